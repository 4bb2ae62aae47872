/*
 * Computes how often the selected pocket wins against opponent hands from Sklansky groups 5
 * through 8 and reports it. calculateOdds is the AbstractUpdater hook. While the pocket is
 * incomplete it only waits. Once the pocket is complete it runs HandAnalysis against that group
 * range, stores the OddsResult, turns the percentage into a Percent bucket and posts both to the
 * UI thread. handleReset sends -1 with a null Percent, and areOddsStabile reports the inherited
 * stabileOdds flag.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity.OddsType;
import com.eltelio.prokerlib.components.PercentIndicator.Percent;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.holdemhand.OddsResult;
import com.eltelio.prokerlib.holdemhand.PocketHands;
import com.eltelio.prokerlib.holdemhand.PocketHands.GroupTypeEnum;
import com.eltelio.prokerlib.threads.interfaces.IContinuousOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdaterListener;

/**
 * Odds Updater thread, that updates the odds of my hand against Sklansky groups 5 to 8
 * 
 */
public class MyHandSklansky5to8OddsUpdater extends AbstractUpdater<IMyHandOddsUpdaterListener> implements
		IMyHandOddsUpdater, IContinuousOddsUpdater {

	private HandAnalysis analysis = new HandAnalysis();
	/**
	 * Null before the first complete-pocket pass, then overwritten on each pass.
	 */
	private OddsResult latestResult;

	@Override
	public OddsType getOddsType() {
		return OddsType.Sklansky5to8;
	}

	/**
	 * Runs only inside Runnables posted with runOnUiThread here, iterating listeners under their
	 * lock.
	 */
	private void notifyListeners(final double odds, final Percent p) {
		synchronized (listeners) {
			for (IMyHandOddsUpdaterListener listener : listeners) {
				listener.oddsChanged(this, getOddsType(), odds, p);
			}
		}
	}

	@Override
	public OddsResult getLatestResult() {
		return latestResult;
	}

	@Override
	protected void calculateOdds() {
		if (activity.getPocket().isSelectionComplete()) {
			long[] cards = activity.getSelectedCardsArray();

			// Indexes 0 and 1 hold the pocket and 2 to 6 the board; OR merges each group into one
			// long mask, so seven entries must exist.
			final long pocket = cards[0] | cards[1];
			final long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];

			// The range starts at Group5, so groups 1 to 4 are left out of the opponent list; the
			// player count is re-read each pass.
			this.latestResult = analysis.winOddsAgainstPocketList(pocket, PocketHands.GroupRange(GroupTypeEnum.Group5,
					GroupTypeEnum.Group8).list, board, 0, this.activity.getNumPlayers(), 100.0, true);

			final double odds = latestResult.getWinOdds() * 100;
			Percent p = Percent.Unknown;
			// Each passed threshold replaces p, leaving the highest one reached: 35.0 gives
			// Percent40, 94.9 gives Percent90, below 5 stays Unknown.
			if (odds >= 5) {
				p = Percent.Percent10;
			}
			if (odds >= 15) {
				p = Percent.Percent20;
			}
			if (odds >= 25) {
				p = Percent.Percent30;
			}
			if (odds >= 35) {
				p = Percent.Percent40;
			}
			if (odds >= 45) {
				p = Percent.Percent50;
			}
			if (odds >= 55) {
				p = Percent.Percent60;
			}
			if (odds >= 65) {
				p = Percent.Percent70;
			}
			if (odds >= 75) {
				p = Percent.Percent80;
			}
			if (odds >= 85) {
				p = Percent.Percent90;
			}
			if (odds >= 95) {
				p = Percent.Percent100;
			}
			// The Runnable cannot capture p because it is reassigned, hence this final copy.
			final Percent finalP = p;
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyListeners(odds, finalP);
				}
			});
			// Runs immediately after posting, on this thread, not after the listeners have run.
			checkIfOddsArePreciseEnough(odds);
		}
		else{
			// Used while the pocket is incomplete; no odds are computed or posted.
			this.awaitChange(-1);
		}
	}

	@Override
	protected void handleReset() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null Percent never comes out of calculateOdds, whose bucket starts at Unknown,
				// so listeners can tell a reset from a result.
				notifyListeners(-1, null);
			}
		});
	}

	@Override
	public boolean areOddsStabile() {
		return stabileOdds;
	}

}
