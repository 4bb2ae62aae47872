/*
 * Computes how often the selected pocket wins against opponent hands from Sklansky groups 1
 * through 4, using whichever board cards are selected, and reports the result to listeners.
 * calculateOdds is the AbstractUpdater hook for this. It waits while the pocket is incomplete.
 * Otherwise it runs HandAnalysis, stores the OddsResult, maps the percentage to a ten-step Percent
 * bucket and posts both to the UI thread. handleReset posts a -1/null pair instead, and
 * areOddsStabile exposes the inherited stabileOdds flag.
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
 * Odds Updater thread, that updates the odds of my hand against Sklansky groups 1 to 4
 * 
 */
public class MyHandSklansky1to4OddsUpdater extends AbstractUpdater<IMyHandOddsUpdaterListener> implements
		IMyHandOddsUpdater, IContinuousOddsUpdater {

	private HandAnalysis analysis = new HandAnalysis();
	/**
	 * Null until the first pass with a complete pocket, then replaced on every later pass;
	 * getLatestResult hands it out as-is.
	 */
	private OddsResult latestResult;

	@Override
	public OddsType getOddsType() {
		return OddsType.Sklansky1to4;
	}

	/**
	 * Only called from Runnables posted with runOnUiThread in this class, so listeners always hear
	 * on the UI thread; the listeners lock is held for the whole loop.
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

			// Pocket cards sit at indexes 0 and 1 and board cards at 2 to 6, OR-ed into one long
			// mask each, so the array needs at least seven entries.
			final long pocket = cards[0] | cards[1];
			final long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];

			// The player count is read from the activity on each pass, so a change takes effect at
			// the next calculation.
			this.latestResult = analysis.winOddsAgainstPocketList(pocket, PocketHands.GroupRange(GroupTypeEnum.Group1,
					GroupTypeEnum.Group4).list, board, 0, this.activity.getNumPlayers(), 100.0, true);

			final double odds = latestResult.getWinOdds() * 100;
			Percent p = Percent.Unknown;
			// Each later check overrides the earlier one, so p ends at the highest threshold
			// reached: 47.3 passes 5 through 45 and gives Percent50, 95 or more gives Percent100,
			// under 5 stays Unknown.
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
			// p is reassigned above, so a final copy is needed for the anonymous Runnable to
			// capture it.
			final Percent finalP = p;
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyListeners(odds, finalP);
				}
			});
			// Runs on this thread straight after posting, without waiting for the listeners to be
			// told.
			checkIfOddsArePreciseEnough(odds);
		}
		else{
			// Reached while the pocket is incomplete; no cards are read and nothing is posted.
			this.awaitChange(-1);
		}
	}

	@Override
	protected void handleReset() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// calculateOdds starts its bucket at Unknown and never yields a null Percent, so
				// this pair marks a reset rather than a result.
				notifyListeners(-1, null);
			}
		});
	}

	@Override
	public boolean areOddsStabile() {
		return stabileOdds;
	}

}
