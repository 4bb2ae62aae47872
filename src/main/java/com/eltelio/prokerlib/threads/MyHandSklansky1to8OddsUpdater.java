/*
 * Computes how often the selected pocket wins against opponent hands from Sklansky groups 1
 * through 8 and reports the result to listeners. calculateOdds is the AbstractUpdater hook that
 * does the work. It waits while the pocket is incomplete. Otherwise it runs HandAnalysis, keeps
 * the OddsResult, buckets the percentage into a Percent step and posts odds and bucket to the UI
 * thread. handleReset posts -1 with a null Percent, and areOddsStabile returns the inherited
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
 * Odds Updater thread, that updates the odds of my hand against Sklansky groups 1 to 8
 * 
 */
public class MyHandSklansky1to8OddsUpdater extends AbstractUpdater<IMyHandOddsUpdaterListener> implements
		IMyHandOddsUpdater, IContinuousOddsUpdater {

	private HandAnalysis analysis = new HandAnalysis();
	/**
	 * Stays null until a pass runs with a complete pocket; each later pass replaces it.
	 */
	private OddsResult latestResult;

	@Override
	public OddsType getOddsType() {
		return OddsType.Sklansky1to8;
	}

	/**
	 * Both callers post this through runOnUiThread, so listener callbacks run on the UI thread
	 * while the listeners lock is held.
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

			// Entries 0 and 1 are the pocket, 2 to 6 the board; each group is OR-ed into a single
			// long mask, so at least seven entries are read.
			final long pocket = cards[0] | cards[1];
			final long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];

			// Same call as the groups 1 to 4 updater except the range ends at Group8 and the final
			// argument is false rather than true.
			this.latestResult = analysis.winOddsAgainstPocketList(pocket, PocketHands.GroupRange(GroupTypeEnum.Group1,
					GroupTypeEnum.Group8).list, board, 0, this.activity.getNumPlayers(), 100.0, false);

			final double odds = latestResult.getWinOdds() * 100;
			Percent p = Percent.Unknown;
			// The checks run in rising order and each can overwrite p, so the last threshold
			// passed wins: 62 gives Percent60, 4.9 leaves Unknown, 95 or more gives Percent100.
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
			// Needed because p changes above and the Runnable can only capture an effectively
			// final local.
			final Percent finalP = p;
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyListeners(odds, finalP);
				}
			});
			// Called on the worker thread right after posting; the UI update may not have run yet.
			checkIfOddsArePreciseEnough(odds);
		}
		else{
			// Taken whenever the pocket selection is incomplete, before any card array is read.
			this.awaitChange(-1);
		}
	}

	@Override
	protected void handleReset() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The null Percent never comes from calculateOdds, whose bucket starts at Unknown,
				// so it signals a reset.
				notifyListeners(-1, null);
			}
		});
	}

	@Override
	public boolean areOddsStabile() {
		return stabileOdds;
	}

}
