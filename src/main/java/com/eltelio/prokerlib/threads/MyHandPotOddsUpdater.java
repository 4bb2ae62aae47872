/*
 * Turns the chosen odds or outs percentage into a share of the current pot and posts it to its own
 * listeners. It listens to the odds updaters and the outs updater and keeps each one's latest
 * percentage in a map keyed by the reporting object, with OUTS_KEY used for outs.
 * setCurrentOddsUpdater picks which entry counts. Each report or change of selection calls
 * notifyChange unless paused, and calculateOdds then recomputes from the pot held by the activity.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.components.PercentIndicator;
import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.holdemhand.Hand;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOutsUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IMyHandPotOddsUpdaterListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MyHandPotOddsUpdater extends AbstractUpdater<IMyHandPotOddsUpdaterListener> implements IMyHandOddsUpdaterListener, IMyHandOutsUpdaterListener {

    /**
     * Map key for the outs percentage; passing it to setCurrentOddsUpdater bases pot odds on outs.
     */
    public static final Object OUTS_KEY = new Object();
    /**
     * Filled by listener callbacks and read by calculateOdds, so a concurrent map is used.
     */
    private Map<Object, Double> odds = new ConcurrentHashMap<>();
    /**
     * While null, calculateOdds publishes nothing.
     */
    private Object currentOddsUpdater = null;

    public MyHandPotOddsUpdater(MainActivity activity, IMyHandPotOddsUpdaterListener listener) {
        setActivity(activity);
        addListener(listener);
    }

    private void notifyListeners(final int potOdds) {
        synchronized (listeners) {
            for (IMyHandPotOddsUpdaterListener listener : listeners)
                listener.potOddsChanged(potOdds);
        }
    }

    @Override
    public void reset() {
        odds.clear();
        super.reset();
        notifyListeners(-1);

    }

    @Override
    protected void calculateOdds() {

        // -1 is what the updaters report on reset, so it means no value and nothing is published.
        // The map is read once, since the UI thread may clear it meanwhile.
        Double o = currentOddsUpdater != null ? odds.get(currentOddsUpdater) : null;
        if (o != null && o != -1) {
            final int pot = activity.getPot();
            // The percentage is rounded to a whole number first: a pot of 250 with o = 37.6 uses
            // 38 and gives 250 * 0.38 = 95.
            final int potOdds = (int) Math.round(pot * (Math.round(o) / 100.0));

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(potOdds);
                }
            });
        }

        // Waits after every pass, whether or not a value was posted.
        awaitChange(-1L);

    }

    public void setCurrentOddsUpdater(Object currentOddsUpdater) {
        this.currentOddsUpdater = currentOddsUpdater;
        if (!isPause())
            notifyChange();
    }

    @Override
    public void oddsChanged(Object updater, OddsViewConfigurationActivity.OddsType oddsType, double odds, PercentIndicator.Percent p) {
        this.odds.put(updater, odds);
        if (!isPause())
            notifyChange();
    }

    @Override
    protected void handleReset() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyListeners(-1);
            }
        });
    }

    @Override
    public void outsChanged(int outs, double percent, List<Card> cards) {
        // Keeps only the percentage, which is -1 after a reset; the outs count and card list are
        // dropped.
        this.odds.put(OUTS_KEY, percent);
        if (!isPause())
            notifyChange();
    }

    /**
     * Hand descriptions play no part in pot odds, so this does nothing.
     */
    @Override
    public void currentHandChanged(String currentHand, Hand.HandTypes handType) {

    }
}
