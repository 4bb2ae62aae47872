/*
 * Builds lists of two-card masks: all 1326 pockets, pockets named in short text such as "AKs", or
 * subsets found by filtering or intersecting lists. The static GROUPS table drives both GroupRange
 * and getSklanskyGroup through the named constructor. getChenValue scores one pocket from its
 * ranks and suitedness, and getPocketNickname matches nickname entries against two cards.
 */
package com.eltelio.prokerlib.holdemhand;

import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.enums.Suit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A list of pocket masks (two cards each) and the starting-hand ratings that go with them.
 */
public class PocketHands
{
	/**
	 * The Sklansky-Malmuth starting hand groups.
	 */
	public enum GroupTypeEnum
	{
		/**
		 * The ordinals index the rows of GROUPS.
		 */
		Group1, Group2, Group3, Group4, Group5, Group6, Group7, Group8
	}

	public static final String[] TopPairs = { "AA", "KK", "QQ", "JJ", "TT" };
	public static final String[] LowerPairs = { "99", "88", "77", "66", "55", "44", "33", "22" };

	private static final String RANKS = "23456789TJQKA";

	/**
	 * Row i holds the names of group i + 1.
	 */
	private static final String[][] GROUPS = {
			{ "AA", "KK", "QQ", "JJ", "AKs" },
			{ "TT", "AQs", "AJs", "KQs", "AKo" },
			{ "99", "JTs", "QJs", "KJs", "ATs", "AQo" },
			{ "T9s", "KQo", "88", "QTs", "98s", "J9s", "AJo", "KTs" },
			{ "77", "87s", "Q9s", "T8s", "KJo", "QJo", "JTo", "76s", "97s", "A9s", "A8s", "A7s", "A6s", "A5s", "A4s", "A3s", "A2s",
					"65s" },
			{ "66", "ATo", "55", "86s", "KTo", "QTo", "54s", "K9s", "J8s", "75s" },
			{ "44", "J9o", "64s", "T9o", "53s", "33", "98o", "43s", "22", "K8s", "K7s", "K6s", "K5s", "K4s", "K3s", "K2s", "T7s",
					"Q8s" },
			{ "87o", "A9o", "Q9o", "76o", "42s", "32s", "96s", "85s", "J8o", "J7s", "65o", "54o", "74s", "K9o", "T8o" } };

	private static final PocketHands ALL = new PocketHands();

	public long[] list;

	private Random random = new Random();

	/**
	 * All 1326 pockets.
	 */
	public PocketHands()
	{
		// Taking j above i lists each unordered pair once: 52 × 51 / 2 = 1326.
		List<Long> pockets = new ArrayList<Long>();
		for (int i = 0; i < 52; i++)
			for (int j = i + 1; j < 52; j++)
				pockets.add((1L << i) | (1L << j));
		list = toArray(pockets);
	}

	/**
	 * The pockets named like "AA", "AKs" (suited), "AKo" (offsuit) or "AK" (all suits).
	 */
	public PocketHands(String... names)
	{
		List<Long> pockets = new ArrayList<Long>();
		for (String name : names)
		{
			int rank1 = RANKS.indexOf(Character.toUpperCase(name.charAt(0)));
			int rank2 = RANKS.indexOf(Character.toUpperCase(name.charAt(1)));
			// An empty suffix admits every suit pairing, "s" only equal suits, and any other
			// suffix only differing suits.
			String kind = name.substring(2).toLowerCase();
			for (int s1 = 0; s1 < 4; s1++)
				for (int s2 = 0; s2 < 4; s2++)
				{
					// Suit pairs come in both orders, so a pair name like "AA" tries 16
					// combinations: four fold to a single card and are rejected, and each of the
					// remaining pockets is found twice, leaving six after the duplicate check.
					long pocket = (1L << (13 * s1 + rank1)) | (1L << (13 * s2 + rank2));
					boolean suited = s1 == s2;
					if (Long.bitCount(pocket) == 2 && (kind.isEmpty() || suited == kind.equals("s")) && !pockets.contains(pocket))
						pockets.add(pocket);
				}
		}
		list = toArray(pockets);
	}

	private PocketHands(long[] list)
	{
		this.list = list;
	}

	public static PocketHands getAllHands()
	{
		return ALL;
	}

	public static PocketHands getPair()
	{
		return filter(ALL, Kind.Pair);
	}

	public static PocketHands getSuited()
	{
		return filter(ALL, Kind.Suited);
	}

	/**
	 * Pockets of two ranks one apart, A2 included.
	 */
	public static PocketHands getConnected()
	{
		return filter(ALL, Kind.Connected);
	}

	/**
	 * The pockets in both lists.
	 */
	public static PocketHands and(PocketHands a, PocketHands b)
	{
		List<Long> pockets = new ArrayList<Long>();
		// The result follows the order of a, and the inner break keeps one copy per pocket of a.
		for (long pocket : a.list)
			for (long other : b.list)
				if (pocket == other)
				{
					pockets.add(pocket);
					break;
				}
		return new PocketHands(toArray(pockets));
	}

	/**
	 * The pockets of the groups from one to another, both included.
	 */
	public static PocketHands GroupRange(GroupTypeEnum from, GroupTypeEnum to)
	{
		List<String> names = new ArrayList<String>();
		// Both ends are inclusive; a from that comes after to gives an empty list.
		for (int group = from.ordinal(); group <= to.ordinal(); group++)
			for (String name : GROUPS[group])
				names.add(name);
		return new PocketHands(names.toArray(new String[names.size()]));
	}

	/**
	 * The Sklansky-Malmuth group (1 to 8) of a pocket, 9 when it is in none.
	 */
	public static int getSklanskyGroup(long mask)
	{
		// Each call builds every group's pockets anew until one matches.
		for (int group = 0; group < GROUPS.length; group++)
			for (long pocket : new PocketHands(GROUPS[group]).list)
				if (pocket == mask)
					return group + 1;
		return 9;
	}

	/**
	 * Bill Chen's points for a pocket, rounded up.
	 */
	public static int getChenValue(long mask)
	{
		int high = rankOf(mask, true);
		int low = rankOf(mask, false);
		// Ace scores 10, king 8, queen 7, jack 6, and lower cards half their face value; the rank
		// index plus two is the face value, so a ten (index 8) scores 5.
		double points = high == 12 ? 10 : high == 11 ? 8 : high == 10 ? 7 : high == 9 ? 6 : (high + 2) / 2.0;
		if (high == low)
			return (int) Math.ceil(Math.max(5, points * 2));
		if (isSuited(mask))
			points += 2;
		int gap = high - low - 1;
		// The gap counts the ranks between the two cards; penalties run 0, 1, 2 and 4, then 5 for
		// a gap of four or more.
		points -= gap == 0 ? 0 : gap == 1 ? 1 : gap == 2 ? 2 : gap == 3 ? 4 : 5;
		if (gap <= 1 && high < 10)
			points += 1;
		// Worked: 76 offsuit scores 3.5, has no gap penalty and gains 1 for connecting below a
		// queen, giving 4.5, which rounds up to 5.
		return (int) Math.ceil(points);
	}

	/**
	 * A random nickname whose pocket field matches the two cards (ranks in either order, and any
	 * suit qualifier), or null when none does.
	 */
	public NickName getPocketNickname(Card card1, Card card2)
	{
		List<NickName> matches = new ArrayList<NickName>();
		for (String entry : NickName.nicknames)
		{
			// Entries without a semicolon are skipped before parsing.
			if (entry.indexOf(';') < 0)
				continue;
			NickName nick = new NickName(entry);
			// Both card orders are tried, so "AK" also matches a king followed by an ace.
			if (matches(nick.getCategory(), card1, card2) || matches(nick.getCategory(), card2, card1))
				matches.add(nick);
		}
		return matches.isEmpty() ? null : matches.get(random.nextInt(matches.size()));
	}

	private static boolean matches(String category, Card first, Card second)
	{
		if (category.length() < 2 || RANKS.indexOf(Character.toUpperCase(category.charAt(0))) + 2 != first.getCardvalue()
				|| RANKS.indexOf(Character.toUpperCase(category.charAt(1))) + 2 != second.getCardvalue())
			return false;
		// The qualifier is lower-cased, so it matches in any case.
		String qualifier = category.substring(2).toLowerCase();
		if (qualifier.isEmpty())
			return true;
		if (qualifier.equals("suited"))
			return first.getSuit() == second.getSuit();
		if (qualifier.equals("offsuit"))
			return first.getSuit() != second.getSuit();
		if (qualifier.equals("reds"))
			return first.getColor() == Suit.Red && second.getColor() == Suit.Red;
		if (qualifier.equals("blacks"))
			return first.getColor() == Suit.Black && second.getColor() == Suit.Black;
		if (qualifier.equals("blackred"))
			return first.getColor() != second.getColor();
		// Suit names: one name for both cards ("Spades"), or one for each card in order
		// ("SpadeDiamond", "SpadesDiamonds").
		List<Suit> suits = new ArrayList<Suit>();
		String rest = qualifier;
		while (!rest.isEmpty())
		{
			Suit found = null;
			for (Suit suit : new Suit[] { Suit.Clubs, Suit.Diamonds, Suit.Hearts, Suit.Spades })
			{
				String name = suit.name().toLowerCase();
				// Dropping the last letter gives the singular, so both "spade" and "spades" match,
				// and the longer form is consumed when present; "spadesdiamonds" yields spades,
				// then diamonds.
				String singular = name.substring(0, name.length() - 1);
				if (rest.startsWith(singular))
				{
					found = suit;
					rest = rest.substring(rest.startsWith(name) ? name.length() : singular.length());
					break;
				}
			}
			// Any unrecognised text rejects the whole category.
			if (found == null)
				return false;
			suits.add(found);
		}
		// One suit name applies to both cards, two names apply in card order, and more never
		// match.
		if (suits.size() == 1)
			return first.getSuit() == suits.get(0) && second.getSuit() == suits.get(0);
		return suits.size() == 2 && first.getSuit() == suits.get(0) && second.getSuit() == suits.get(1);
	}

	private enum Kind
	{
		Pair, Suited, Connected
	}

	private static PocketHands filter(PocketHands source, Kind kind)
	{
		List<Long> pockets = new ArrayList<Long>();
		for (long pocket : source.list)
		{
			int high = rankOf(pocket, true);
			int low = rankOf(pocket, false);
			boolean keep = kind == Kind.Pair ? high == low : kind == Kind.Suited ? isSuited(pocket) : high - low == 1
					|| (high == 12 && low == 0);
			if (keep)
				pockets.add(pocket);
		}
		return new PocketHands(toArray(pockets));
	}

	private static int rankOf(long mask, boolean highest)
	{
		int first = Long.numberOfTrailingZeros(mask);
		int second = 63 - Long.numberOfLeadingZeros(mask);
		// The lowest and highest set bits are the two cards, and mod 13 gives their ranks.
		return highest ? Math.max(first % 13, second % 13) : Math.min(first % 13, second % 13);
	}

	private static boolean isSuited(long mask)
	{
		// The bit index divided by 13 is the suit, so equal quotients mean the pocket is suited.
		return Long.numberOfTrailingZeros(mask) / 13 == (63 - Long.numberOfLeadingZeros(mask)) / 13;
	}

	private static long[] toArray(List<Long> pockets)
	{
		long[] array = new long[pockets.size()];
		for (int i = 0; i < array.length; i++)
			array[i] = pockets.get(i);
		return array;
	}
}
