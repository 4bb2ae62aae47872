/*
 * Unit tests of the hold'em engine on 64-bit card masks: ranking and naming hands, counting outs,
 * sampled win odds, pocket lists and pocket ratings. All masks come from m, whose bit layout must
 * match the engine's. The odds checks allow a tolerance because their results come from sampled
 * deals.
 */
package com.eltelio.prokerlib.holdemhand;

import static org.junit.Assert.*;

import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.holdemhand.Hand.HandTypes;
import com.eltelio.prokerlib.holdemhand.PocketHands.GroupTypeEnum;

import org.junit.Test;

public class HandEngineTest
{
	/** Cards like "As Td 2c" as one mask (clubs 0-12, diamonds 13-25, hearts 26-38, spades 39-51). */
	static long m(String cards)
	{
		long mask = 0;
		// Bit index is suit times 13 plus rank, so "As" is 3 * 13 + 12 = 51 and "2c" is 0. A
		// repeated card sets its bit once, and an unknown letter gives index -1 and a wrong bit.
		// An empty string throws, because split still yields one empty token.
		for (String c : cards.split(" "))
			mask |= 1L << ("cdhs".indexOf(c.charAt(1)) * 13 + "23456789TJQKA".indexOf(c.charAt(0)));
		return mask;
	}

	@Test
	public void evaluatesEveryHandType()
	{
		// Seven-card masks: the type comes from the best five cards.
		assertEquals(HandTypes.HighCard, Hand.EvaluateType(m("As Kd 9c 7h 4s 3d 2c")));
		assertEquals(HandTypes.Pair, Hand.EvaluateType(m("As Ad 9c 7h 4s 3d Jc")));
		assertEquals(HandTypes.TwoPair, Hand.EvaluateType(m("Ks Kd 5c 5h 9s 2d 3c")));
		assertEquals(HandTypes.Trips, Hand.EvaluateType(m("7s 7d 7c Ah 9s 2d 3c")));
		// Ace counts low for the wheel, and the straight outranks the pair of kings.
		assertEquals(HandTypes.Straight, Hand.EvaluateType(m("As 2d 3c 4h 5s Kd Kc")));
		assertEquals(HandTypes.Straight, Hand.EvaluateType(m("9s Td Jc Qh Ks 2d 2c")));
		assertEquals(HandTypes.Flush, Hand.EvaluateType(m("Ah 9h 7h 4h 2h Kd Kc")));
		assertEquals(HandTypes.FullHouse, Hand.EvaluateType(m("Ks Kd Kc 5h 5s 5d 2c")));
		assertEquals(HandTypes.FourOfAKind, Hand.EvaluateType(m("9s 9d 9c 9h As Kd Kc")));
		assertEquals(HandTypes.StraightFlush, Hand.EvaluateType(m("Ad 2d 3d 4d 5d Kd Kc")));
		assertEquals(HandTypes.RoyalFlush, Hand.EvaluateType(m("As Ks Qs Js Ts 9s 2c")));
		// Evaluate gives a value where higher wins; here only the first kicker, king against
		// queen, differs.
		assertTrue("higher kicker wins", Hand.Evaluate(m("As Ad Kc 7h 4s")) > Hand.Evaluate(m("Ah Ac Qc 7d 4d")));
		assertTrue("six-high straight beats the wheel", Hand.Evaluate(m("2s 3d 4c 5h 6s")) > Hand.Evaluate(m("As 2d 3c 4h 5s")));
		// The sixth card lies outside the best five, and suits don't matter, so the two values are
		// equal.
		assertEquals(Hand.Evaluate(m("As Ad Kc 7h 4s 2c")), Hand.Evaluate(m("Ah Ac Kd 7d 4d 2d")));
	}

	@Test
	public void describesTheBestHand()
	{
		assertEquals("Two pair, Kings and Fives", Hand.DescriptionFromMask(m("Ks Kd 5c 5h 9s 2d 3c")));
		assertEquals("Full house, Sixes over Twos", Hand.DescriptionFromMask(m("6s 6d 6c 2h 2s")));
		assertEquals("Straight, Five high", Hand.DescriptionFromMask(m("As 2d 3c 4h 5s")));
		assertEquals(4, Hand.BitCount(m("As 2d 3c 4h")));
	}

	@Test
	public void countsOutsWithoutOpponents()
	{
		// Nine hearts make the flush, three aces and three kings a pair; a two, seven or nine only
		// pairs the board and is no out.
		long outs = HandAnalysis.OutsMaskDiscounted(m("Ah Kh"), m("2h 7h 9c"), new long[0]);
		// Nine hearts plus three aces plus three kings make 15.
		assertEquals(15, Hand.BitCount(outs));
		assertTrue((outs & m("3h")) != 0);
		assertEquals(0, outs & m("2c"));
		assertEquals(15, HandAnalysis.OutsDiscounted(m("Ah Kh"), m("2h 7h 9c"), new long[0]));
	}

	@Test
	public void countsOutsAgainstOpponents()
	{
		// Only the two fives left give the trailing pocket trips that beat the pair of aces, so
		// the mask holds exactly those two cards.
		assertEquals(m("5c 5s"), HandAnalysis.OutsMaskDiscounted(m("5h 5d"), m("Ac 7d 2c"), new long[] { m("As Ks") }));
		assertEquals(0, HandAnalysis.OutsDiscounted(m("As Ks"), m("Ac 7d 2c"), new long[] { m("5h 5d") }));
	}

	@Test
	public void estimatesKnownOdds()
	{
		OddsResult aces = new HandAnalysis().winOddsAgainstPocketList(m("As Ah"), PocketHands.getAllHands().list, 0, 0, 1, 300, false);
		// Pocket aces win about 85% here; a tolerance of three points covers the sampling.
		assertEquals(0.85, aces.getWinOdds(), 0.03);
		double[] equity = new HandAnalysis().winOddsAllIn(new long[] { m("As Ah"), m("Ks Kh") }, 0, 0, 300);
		assertEquals(0.82, equity[0], 0.03);
		// Shares always sum to one, so ties are divided between the hands rather than dropped.
		assertEquals(1.0, equity[0] + equity[1], 1e-9);
		// Against a pair the pocket only loses to a pair or better.
		OddsResult vsPairs = new HandAnalysis().winOddsAgainstPocketList(m("7c 2d"), PocketHands.getPair().list, 0, 0, 1, 100, true);
		assertEquals(0, vsPairs.getLoseOddsPrType()[HandTypes.HighCard.ordinal()], 0);
	}

	@Test
	public void refinesWhileInputsStayTheSame()
	{
		// With no time to spend each call plays a single deal.
		HandAnalysis analysis = new HandAnalysis();
		long[] all = PocketHands.getAllHands().list;
		// Trial counts build up over calls with equal inputs. The clone on the third call still
		// continues the count, so the list is not matched by reference.
		assertEquals(1, analysis.winOddsAgainstPocketList(m("Qs Qh"), all, 0, 0, 2, 0, false).getTrials());
		assertEquals(2, analysis.winOddsAgainstPocketList(m("Qs Qh"), all, 0, 0, 2, 0, false).getTrials());
		assertEquals(3, analysis.winOddsAgainstPocketList(m("Qs Qh"), all.clone(), 0, 0, 2, 0, false).getTrials());
		assertEquals("a change starts afresh", 1, analysis.winOddsAgainstPocketList(m("Qs Qh"), all, 0, 0, 3, 0, false).getTrials());
	}

	@Test
	public void buildsPocketLists()
	{
		// All two-card pockets: 52 * 51 / 2 = 1326.
		assertEquals(1326, new PocketHands().list.length);
		assertEquals(78, PocketHands.getPair().list.length);
		assertEquals(312, PocketHands.getSuited().list.length);
		// 13 rank pairs, one more than the 12 from deuce-trey to king-ace, times 16 suit combos.
		assertEquals(13 * 16, PocketHands.getConnected().list.length);
		assertEquals(13 * 4, PocketHands.and(PocketHands.getConnected(), PocketHands.getSuited()).list.length);
		// 6 combos of AA, 4 of AKs and 12 of KQo, which are the 16 KQ combos less the 4 suited.
		assertEquals(6 + 4 + 12, new PocketHands("AA", "AKs", "KQo").list.length);
		assertEquals(30, new PocketHands(PocketHands.TopPairs).list.length);
		// Group 1: AA, KK, QQ, JJ (6 each) and AKs (4).
		assertEquals(28, PocketHands.GroupRange(GroupTypeEnum.Group1, GroupTypeEnum.Group1).list.length);
	}

	@Test
	public void ratesPockets()
	{
		assertEquals(20, PocketHands.getChenValue(m("As Ah")));
		assertEquals(12, PocketHands.getChenValue(m("As Ks")));
		assertEquals(9, PocketHands.getChenValue(m("Js Ts")));
		assertEquals(5, PocketHands.getChenValue(m("2s 2h")));
		assertEquals(-1, PocketHands.getChenValue(m("7s 2h")));
		assertEquals(1, PocketHands.getSklanskyGroup(m("As Ah")));
		assertEquals(2, PocketHands.getSklanskyGroup(m("As Kh")));
		assertEquals(5, PocketHands.getSklanskyGroup(m("As 5s")));
		// An unrated pocket is put in group 9.
		assertEquals(9, PocketHands.getSklanskyGroup(m("7s 2h")));
	}

	@Test
	public void matchesNicknameQualifiers()
	{
		PocketHands hands = new PocketHands();
		// Repeated because either the plain or the qualified category may come back; the order of
		// the two cards in each call doesn't matter.
		for (int i = 0; i < 200; i++)
		{
			String blackAces = hands.getPocketNickname(Card.Spades_a, Card.Clubs_a).getCategory();
			assertTrue(blackAces, blackAces.equals("AA") || blackAces.equals("AABlacks"));
			String diamonds = hands.getPocketNickname(Card.Diamonds_k, Card.Diamonds_a).getCategory();
			assertTrue(diamonds, diamonds.equals("AK") || diamonds.equals("AKDiamonds"));
			String heartsOffsuit = hands.getPocketNickname(Card.Hearts_a, Card.Spades_k).getCategory();
			assertTrue(heartsOffsuit, heartsOffsuit.equals("AK") || heartsOffsuit.equals("AKOffsuit"));
		}
	}
}
