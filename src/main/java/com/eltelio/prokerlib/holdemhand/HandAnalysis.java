/*
 * Estimates equity by random deals until a time budget runs out, and counts outs by trying every
 * unseen card. restart keeps the totals in fields keyed on the last inputs, so the two odds
 * methods share one set of counters and an instance serves one caller at a time. pick and
 * randomCards draw cards that avoid a mask of cards already in use.
 */
package com.eltelio.prokerlib.holdemhand;

import java.util.Arrays;
import java.util.Random;

/**
 * Odds by random deals, and outs. An instance remembers the inputs of its last call: while they
 * stay the same, each call adds its deals to the totals, so the estimate settles; any change
 * starts afresh.
 */
public class HandAnalysis
{
	private static final int TYPES = Hand.HandTypes.values().length;
	private static final int PICK_TRIES = 200;

	private final Random random = new Random();

	private long[] lastInputs;
	private long[] lastList;
	private long[] candidates;
	private long trials;
	private double[] shares;
	private long[] wins;
	private long[] ties;
	private long[] loses;

	/**
	 * Plays random deals for about millis ms. Opponents' hole cards come from list, skipping those
	 * that collide with known or dealt cards; with allFromList false only the first opponent's
	 * do, and the others get random cards. The board is completed at random.
	 */
	public OddsResult winOddsAgainstPocketList(long pocket, long[] list, long board, long dead, int opponents, double millis,
			boolean allFromList)
	{
		long known = pocket | board | dead;
		// The opponent count and the flag travel as longs so that all scalar inputs compare in one
		// array. When they change, candidates is rebuilt from the list, dropping pockets that
		// touch known cards.
		if (restart(new long[] { pocket, board, dead, opponents, allFromList ? 1 : 0 }, list, 1))
		{
			int count = 0;
			candidates = new long[list.length];
			for (long hand : list)
				if ((hand & known) == 0)
					candidates[count++] = hand;
			candidates = Arrays.copyOf(candidates, count);
		}
		long end = System.nanoTime() + (long) (millis * 1000000);
		// The do-while plays at least one deal, even when millis is zero or negative.
		do
		{
			long used = known;
			int best = -1;
			int bestCount = 0;
			boolean dealt = true;
			long[] hands = new long[opponents];
			for (int i = 0; i < opponents && dealt; i++)
			{
				hands[i] = allFromList || i == 0 ? pick(used) : randomCards(used, 2);
				dealt = hands[i] != 0;
				used |= hands[i];
			}
			// In a do-while, continue jumps to the time check, so a deal with no free pocket costs
			// time but adds no trial.
			if (!dealt)
				continue;
			long fullBoard = board | randomCards(used, 5 - Hand.BitCount(board));
			int mine = Hand.Evaluate(pocket | fullBoard);
			for (long hand : hands)
			{
				int value = Hand.Evaluate(hand | fullBoard);
				if (value > best)
				{
					best = value;
					bestCount = 1;
				}
				else if (value == best)
					bestCount++;
			}
			trials++;
			int myType = mine >>> 20;
			// Worked tie share: a tie with two opponents earns a third of the pot. Wins and ties
			// are counted under my hand type, losses under the best opponent's type.
			if (mine > best)
			{
				shares[0] += 1;
				wins[myType]++;
			}
			else if (mine == best)
			{
				shares[0] += 1.0 / (bestCount + 1);
				ties[myType]++;
			}
			else
				loses[best >>> 20]++;
		}
		while (System.nanoTime() < end);
		// trials only counts dealt hands, so max guards the division when every deal failed.
		return new OddsResult(Math.max(trials, 1), shares[0] / Math.max(trials, 1), wins, ties, loses);
	}

	/**
	 * Each pocket's share of the pot, ties split, over random completions of the board.
	 */
	public double[] winOddsAllIn(long[] pockets, long board, long dead, double millis)
	{
		// The return value is ignored; only the clearing of the totals matters here.
		restart(new long[] { board, dead }, pockets, pockets.length);
		long used = board | dead;
		for (long pocket : pockets)
			used |= pocket;
		long end = System.nanoTime() + (long) (millis * 1000000);
		int[] values = new int[pockets.length];
		do
		{
			long fullBoard = board | randomCards(used, 5 - Hand.BitCount(board));
			int best = -1;
			int bestCount = 0;
			for (int i = 0; i < pockets.length; i++)
			{
				values[i] = Hand.Evaluate(pockets[i] | fullBoard);
				if (values[i] > best)
				{
					best = values[i];
					bestCount = 1;
				}
				else if (values[i] == best)
					bestCount++;
			}
			for (int i = 0; i < pockets.length; i++)
				if (values[i] == best)
					shares[i] += 1.0 / bestCount;
			trials++;
		}
		while (System.nanoTime() < end);
		double[] result = new double[pockets.length];
		for (int i = 0; i < result.length; i++)
			result[i] = shares[i] / trials;
		return result;
	}

	public static int OutsDiscounted(long pocket, long board, long[] opponents)
	{
		return Hand.BitCount(OutsMaskDiscounted(pocket, board, opponents));
	}

	/**
	 * The unseen cards that, dealt next, improve the pocket. With no opponents a card counts when
	 * it raises the hand type above both the current type and the type the board plus that card
	 * makes alone; with opponents, when it makes the pocket beat every one of them while it does
	 * not beat them all now.
	 */
	public static long OutsMaskDiscounted(long pocket, long board, long[] opponents)
	{
		// Zero entries in opponents are empty seats: they are skipped here and below, and add no
		// seen cards.
		long seen = pocket | board;
		boolean hasOpponents = false;
		boolean beatsAll = true;
		int mine = Hand.Evaluate(pocket | board);
		for (long opponent : opponents)
		{
			if (opponent == 0)
				continue;
			hasOpponents = true;
			seen |= opponent;
			beatsAll &= mine > Hand.Evaluate(opponent | board);
		}
		// When the pocket is already ahead of every opponent, no card can improve its standing, so
		// there are no outs.
		if (hasOpponents && beatsAll)
			return 0;
		int type = mine >>> 20;
		long outs = 0;
		for (int i = 0; i < 52; i++)
		{
			long card = 1L << i;
			if ((card & seen) != 0)
				continue;
			int value = Hand.Evaluate(pocket | board | card);
			boolean out;
			if (hasOpponents)
			{
				out = true;
				for (long opponent : opponents)
					out &= opponent == 0 || value > Hand.Evaluate(opponent | board | card);
			}
			else
			{
				int newType = value >>> 20;
				// A card that only improves the board does not count: pairing a board card also
				// makes a pair for the board plus that card, so newType is not above it.
				out = newType > type && newType > (Hand.Evaluate(board | card) >>> 20);
			}
			if (out)
				outs |= card;
		}
		return outs;
	}

	/**
	 * Clears the totals when the inputs differ from the last call's; true when they did.
	 */
	private boolean restart(long[] inputs, long[] list, int shareCount)
	{
		// Identity is checked first, so passing the same array again is cheap.
		if (Arrays.equals(inputs, lastInputs) && (list == lastList || Arrays.equals(list, lastList)))
			return false;
		lastInputs = inputs;
		lastList = list;
		trials = 0;
		shares = new double[shareCount];
		wins = new long[TYPES];
		ties = new long[TYPES];
		loses = new long[TYPES];
		return true;
	}

	/**
	 * A random candidate pocket free of the used cards, or 0 when none is found.
	 */
	private long pick(long used)
	{
		// With no candidates, the zero result makes the deal fail.
		if (candidates.length == 0)
			return 0;
		for (int i = 0; i < PICK_TRIES; i++)
		{
			long hand = candidates[random.nextInt(candidates.length)];
			if ((hand & used) == 0)
				return hand;
		}
		// After the random tries comes a full scan, so 0 means no candidate is free at all.
		for (long hand : candidates)
			if ((hand & used) == 0)
				return hand;
		return 0;
	}

	private long randomCards(long used, int count)
	{
		long cards = 0;
		while (count > 0)
		{
			// Rejection sampling: count must not exceed the number of free cards or the loop never
			// ends, and a count of zero or less returns no cards.
			long card = 1L << random.nextInt(52);
			if (((used | cards) & card) == 0)
			{
				cards |= card;
				count--;
			}
		}
		return cards;
	}
}
