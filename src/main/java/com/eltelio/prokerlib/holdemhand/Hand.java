/*
 * Turns a card mask into one int, so that hands compare by plain integer comparison, and turns
 * that int back into a hand type or an English description. Evaluate splits the mask into four
 * 13-bit suit words, gets the quad, trip and pair rank sets from their intersections, and tests
 * the hand types from best to worst; withTop and value pack the result, while straightHigh and
 * highest do the bit searches.
 */
package com.eltelio.prokerlib.holdemhand;

/**
 * Hand types and evaluation of card masks. A mask holds one bit per card: clubs 0-12, diamonds
 * 13-25, hearts 26-38, spades 39-51, ranks 2 to A ascending within each suit.
 */
public class Hand
{
	/**
	 * Ordered from worst to best; the ordinals index OddsResult's arrays.
	 */
	public enum HandTypes
	{
		HighCard, Pair, TwoPair, Trips, Straight, Flush, FullHouse, FourOfAKind, StraightFlush, RoyalFlush
	}

	private static final String[] RANK_NAMES = { "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Jack",
			"Queen", "King", "Ace" };
	private static final String[] RANK_PLURALS = { "Twos", "Threes", "Fours", "Fives", "Sixes", "Sevens", "Eights", "Nines", "Tens",
			"Jacks", "Queens", "Kings", "Aces" };

	/**
	 * The type ordinal sits at bit 20 and above, which leaves bits 0-19 for five four-bit ranks.
	 */
	private static final int TYPE_SHIFT = 20;
	private static final int ACE = 12;
	private static final int WHEEL = (1 << ACE) | 0xF;

	public static int BitCount(long mask)
	{
		return Long.bitCount(mask);
	}

	public static HandTypes EvaluateType(long mask)
	{
		return HandTypes.values()[Evaluate(mask) >>> TYPE_SHIFT];
	}

	/**
	 * The value of the best hand in up to seven cards: the type in the high bits, then up to five
	 * ranks of four bits each, most important first, so a greater value is a better hand.
	 */
	static int Evaluate(long mask)
	{
		int[] suits = new int[4];
		int ranks = 0;
		for (int s = 0; s < 4; s++)
		{
			suits[s] = (int) ((mask >>> (13 * s)) & 0x1FFF);
			ranks |= suits[s];
		}
		// The flush is tested before quads and full houses because, in at most seven cards, a
		// flush leaves no room for either: each needs at least three cards outside the flush suit,
		// eight cards in all.
		for (int s = 0; s < 4; s++)
		{
			if (Integer.bitCount(suits[s]) >= 5)
			{
				int high = straightHigh(suits[s]);
				// The straight is looked for within the suit alone, so an ace-high one there is
				// the royal flush.
				if (high == ACE)
					return value(HandTypes.RoyalFlush, high, 1);
				if (high >= 0)
					return value(HandTypes.StraightFlush, high, 1);
				return value(HandTypes.Flush, withTop(0, suits[s], 5), 5);
			}
		}
		// A rank bit survives the ANDs only when that rank is present in every suit of the group:
		// all four suits for quads, some three for atLeastThree, some two for atLeastTwo.
		int quads = suits[0] & suits[1] & suits[2] & suits[3];
		int atLeastThree = (suits[0] & suits[1] & suits[2]) | (suits[0] & suits[1] & suits[3]) | (suits[0] & suits[2] & suits[3])
				| (suits[1] & suits[2] & suits[3]);
		int atLeastTwo = (suits[0] & suits[1]) | (suits[0] & suits[2]) | (suits[0] & suits[3]) | (suits[1] & suits[2])
				| (suits[1] & suits[3]) | (suits[2] & suits[3]);
		int trips = atLeastThree & ~quads;
		int pairs = atLeastTwo & ~atLeastThree;
		if (quads != 0)
		{
			int quad = highest(quads);
			return value(HandTypes.FourOfAKind, withTop(quad, ranks & ~(1 << quad), 1), 2);
		}
		if (trips != 0)
		{
			int trip = highest(trips);
			// A second set of trips can supply the pair; for example, three kings and three nines
			// make kings over nines.
			int rest = (trips & ~(1 << trip)) | pairs;
			if (rest != 0)
				return value(HandTypes.FullHouse, (trip << 4) | highest(rest), 2);
		}
		int straight = straightHigh(ranks);
		if (straight >= 0)
			return value(HandTypes.Straight, straight, 1);
		if (trips != 0)
		{
			int trip = highest(trips);
			return value(HandTypes.Trips, withTop(trip, ranks & ~(1 << trip), 2), 3);
		}
		if (Integer.bitCount(pairs) >= 2)
		{
			int first = highest(pairs);
			int second = highest(pairs & ~(1 << first));
			// The kicker is taken from all the other ranks, so with three pairs the third pair's
			// rank can serve as kicker.
			return value(HandTypes.TwoPair, withTop((first << 4) | second, ranks & ~(1 << first) & ~(1 << second), 1), 3);
		}
		if (pairs != 0)
		{
			int pair = highest(pairs);
			// Worked: a pair of kings with ace, queen and nine packs 0xB, 0xC, 0xA and 0x7 into
			// 0xBCA7, which value shifts left by four and tops with the Pair ordinal at bit 20.
			return value(HandTypes.Pair, withTop(pair, ranks & ~(1 << pair), 3), 4);
		}
		return value(HandTypes.HighCard, withTop(0, ranks, 5), 5);
	}

	/**
	 * An English description of the best hand in the mask, e.g. "Two pair, Kings and Fives".
	 */
	public static String DescriptionFromMask(long mask)
	{
		int value = Evaluate(mask);
		int first = (value >>> 16) & 0xF;
		int second = (value >>> 12) & 0xF;
		switch (HandTypes.values()[value >>> TYPE_SHIFT])
		{
		case RoyalFlush:
			return "Royal flush";
		case StraightFlush:
			return "Straight flush, " + RANK_NAMES[first] + " high";
		case FourOfAKind:
			return "Four of a kind, " + RANK_PLURALS[first];
		case FullHouse:
			return "Full house, " + RANK_PLURALS[first] + " over " + RANK_PLURALS[second];
		case Flush:
			return "Flush, " + RANK_NAMES[first] + " high";
		case Straight:
			return "Straight, " + RANK_NAMES[first] + " high";
		case Trips:
			return "Three of a kind, " + RANK_PLURALS[first];
		case TwoPair:
			return "Two pair, " + RANK_PLURALS[first] + " and " + RANK_PLURALS[second];
		case Pair:
			return "One pair, " + RANK_PLURALS[first];
		default:
			// An empty mask evaluates as high card of rank 0, which would read as a two, so it
			// yields an empty string instead.
			return mask == 0 ? "" : "High card, " + RANK_NAMES[first];
		}
	}

	/**
	 * The rank of the highest straight's top card in a 13-bit rank set, 3 (the five) for
	 * A-2-3-4-5, or -1 when there is none.
	 */
	private static int straightHigh(int ranks)
	{
		// Each shift moves lower ranks up, so a bit stays set only at a rank whose four ranks
		// below are also present, and the highest such bit is the top card; ten to ace leaves bit
		// 12.
		int run = ranks & (ranks << 1) & (ranks << 2) & (ranks << 3) & (ranks << 4);
		if (run != 0)
			return highest(run);
		return (ranks & WHEEL) == WHEEL ? 3 : -1;
	}

	private static int highest(int bits)
	{
		// Gives -1 for zero bits, which withTop avoids by checking first.
		return 31 - Integer.numberOfLeadingZeros(bits);
	}

	/**
	 * Appends the count highest ranks of the set to packed ranks, four bits each; a rank missing
	 * from a short hand appends 0.
	 */
	private static int withTop(int packed, int bits, int count)
	{
		for (int i = 0; i < count; i++)
		{
			int rank = bits == 0 ? 0 : highest(bits);
			bits &= ~(1 << rank);
			packed = (packed << 4) | rank;
		}
		return packed;
	}

	/**
	 * The type in the high bits, then count packed ranks from bit 16 down.
	 */
	private static int value(HandTypes type, int ranks, int count)
	{
		// The ranks are left-aligned so that the first packed rank always lands in bits 16-19,
		// whatever the count.
		return (type.ordinal() << TYPE_SHIFT) | (ranks << (4 * (5 - count)));
	}
}
