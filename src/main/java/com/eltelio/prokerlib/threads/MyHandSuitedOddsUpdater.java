/*
 * Computes how often the selected pocket wins against suited opponent hands and reports it to
 * listeners. calculateOdds is the AbstractUpdater hook. It waits while the pocket is incomplete.
 * Otherwise it runs HandAnalysis against the getSuited list and the selected board, stores the
 * OddsResult, maps the percentage to a Percent bucket and posts both on the UI thread. handleReset
 * posts -1 with a null Percent, and areOddsStabile returns the inherited stabileOdds flag.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity.OddsType;
import com.eltelio.prokerlib.components.PercentIndicator.Percent;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.holdemhand.OddsResult;
import com.eltelio.prokerlib.holdemhand.PocketHands;
import com.eltelio.prokerlib.threads.interfaces.IContinuousOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdaterListener;

/**
 * Odds Updater thread, that updates the odds of my hand against suited hands
 * 
 */
public class MyHandSuitedOddsUpdater extends AbstractUpdater<IMyHandOddsUpdaterListener> implements IMyHandOddsUpdater,
		IContinuousOddsUpdater {

	private HandAnalysis analysis = new HandAnalysis();
	/**
	 * Null until the first complete-pocket pass; replaced by each later one.
	 */
	private OddsResult latestResult;

	@Override
	public OddsType getOddsType() {
		return OddsType.Suited;
	}

	/**
	 * Only run from Runnables posted with runOnUiThread, looping over listeners under their lock.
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

			// Indexes 0 and 1 are the pocket, 2 to 6 the board, each group OR-ed into one long
			// mask; the array needs seven entries.
			final long pocket = cards[0] | cards[1];
			final long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];

			// The final argument is false here; the player count is read from the activity on each
			// pass.
			this.latestResult = analysis.winOddsAgainstPocketList(pocket, PocketHands.getSuited().list, board, 0, this.activity.getNumPlayers(), 100.0, false);

			final double odds = latestResult.getWinOdds() * 100;
			Percent p = Percent.Unknown;
			// Each passed threshold replaces p, so the highest one sticks: 85 gives Percent90,
			// 84.9 gives Percent80, below 5 stays Unknown.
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
			// p is reassigned above, so the Runnable captures this final copy.
			final Percent finalP = p;
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyListeners(odds, finalP);
				}
			});
			// Runs straight after posting, on the worker thread.
			checkIfOddsArePreciseEnough(odds);
		}
		else{
			// Used until both pocket cards are selected; nothing is read or posted.
			this.awaitChange(-1);
		}
	}

	@Override
	protected void handleReset() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// calculateOdds starts at Unknown and never posts a null Percent, so this pair
				// marks a reset.
				notifyListeners(-1, null);
			}
		});
	}

	@Override
	public boolean areOddsStabile() {
		return stabileOdds;
	}

}
