/*
 * Follows the same pass as the connected, pair and random-hand updaters. The pocket and board
 * masks go to HandAnalysis, the OddsResult is kept for getLatestResult, and the percentage is
 * bucketed into a PercentIndicator step and posted to listeners on the UI thread. Each report is
 * tagged OddsType.LowerPair, so listeners such as MyHandPotOddsUpdater can tell its estimates
 * apart. handleReset posts -1 with a null bucket.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.components.PercentIndicator;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.holdemhand.OddsResult;
import com.eltelio.prokerlib.holdemhand.PocketHands;
import com.eltelio.prokerlib.threads.interfaces.IContinuousOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdaterListener;

/**
 * Estimates the win odds of the selected pocket against the hands in PocketHands.LowerPairs. Each
 * estimate goes to listeners on the UI thread.
 */
public class MyHandLowerPairOddsUpdater extends AbstractUpdater<IMyHandOddsUpdaterListener> implements IMyHandOddsUpdater, IContinuousOddsUpdater {

    private HandAnalysis analysis = new HandAnalysis();

    @Override
    public OddsViewConfigurationActivity.OddsType getOddsType() {
        return OddsViewConfigurationActivity.OddsType.LowerPair;
    }

    /**
     * Callers post this through runOnUiThread, and the listeners lock is held so the list cannot
     * change mid-loop under code synchronized on it.
     */
    private void notifyListeners(final double odds, final PercentIndicator.Percent p) {
        synchronized (listeners) {
            for (IMyHandOddsUpdaterListener listener : listeners)
                listener.oddsChanged(this, getOddsType(), odds, p);
        }
    }

    /**
     * Stays null until a pass runs with a complete pocket.
     */
    private OddsResult latestResult;

    @Override
    public OddsResult getLatestResult() {
        return latestResult;
    }

    @Override
    protected void calculateOdds() {
        if (activity.getPocket().isSelectionComplete()) {
            long[] cards = activity.getSelectedCardsArray();
            // Cards 0 and 1 are the pocket and cards 2 to 6 the board, and each group is merged by
            // OR-ing the card masks.
            long pocket = cards[0] | cards[1];
            long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];
            // The opponent list is built anew from PocketHands.LowerPairs on every pass instead of
            // coming from a shared getter.
            latestResult = analysis.winOddsAgainstPocketList(pocket, new PocketHands(PocketHands.LowerPairs).list, board, 0, activity.getNumPlayers(), 100, false);
            // The thresholds below are in percent, hence the factor of 100.
            final double odds = latestResult.getWinOdds() * 100;

            // Each passing test overwrites p, so the last threshold met wins: 88 passes 85 but not
            // 95 and yields Percent90, and odds below 5 leave Unknown.
            PercentIndicator.Percent p = PercentIndicator.Percent.Unknown;
            if (odds >= 5)
                p = PercentIndicator.Percent.Percent10;
            if (odds >= 15)
                p = PercentIndicator.Percent.Percent20;
            if (odds >= 25)
                p = PercentIndicator.Percent.Percent30;
            if (odds >= 35)
                p = PercentIndicator.Percent.Percent40;
            if (odds >= 45)
                p = PercentIndicator.Percent.Percent50;
            if (odds >= 55)
                p = PercentIndicator.Percent.Percent60;
            if (odds >= 65)
                p = PercentIndicator.Percent.Percent70;
            if (odds >= 75)
                p = PercentIndicator.Percent.Percent80;
            if (odds >= 85)
                p = PercentIndicator.Percent.Percent90;
            if (odds >= 95)
                p = PercentIndicator.Percent.Percent100;

            // A copy is needed because p is reassigned and the Runnable can capture only
            // effectively final locals.
            final PercentIndicator.Percent finalP = p;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(odds, finalP);
                }
            });
            // No wait follows a finished pass; only the branch where the pocket is incomplete
            // waits for a change.
            checkIfOddsArePreciseEnough(odds);
        } else
            awaitChange(-1L);

    }

    /**
     * The -1 odds and null bucket tell listeners that no estimate is available.
     */
    @Override
    protected void handleReset() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyListeners(-1, null);
            }
        });
    }

    /**
     * Returns the stabileOdds flag inherited from the base class.
     */
    @Override
    public boolean areOddsStabile() {
        return stabileOdds;
    }

}
