/*
 * Rates the selected pocket before any board card is known, using its Sklansky group from
 * PocketHands, and posts a QualityIndicator.Quality to listeners on the UI thread. If the pocket
 * is incomplete or any flop, turn or river card is selected, the pass posts Unknown instead. Every
 * pass ends by waiting for the next change, and handleReset also posts Unknown.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.QualityIndicator;
import com.eltelio.prokerlib.components.models.BoardModel;
import com.eltelio.prokerlib.components.models.PocketModel;
import com.eltelio.prokerlib.holdemhand.PocketHands;
import com.eltelio.prokerlib.threads.interfaces.IMyHandPocketQualityUpdaterListener;

public class MyHandPocketQualityUpdater extends AbstractUpdater<IMyHandPocketQualityUpdaterListener> {

    /**
     * Binds the activity that supplies the cards and registers the first listener.
     */
    public MyHandPocketQualityUpdater(MainActivity activity, IMyHandPocketQualityUpdaterListener listener) {
        setActivity(activity);
        addTypedListener(listener);
    }

    /**
     * Runs only inside runOnUiThread posts, and the listeners lock is held for the whole loop.
     */
    private void notifyListeners(QualityIndicator.Quality quality) {
        synchronized (listeners) {
            for (IMyHandPocketQualityUpdaterListener listener : listeners)
                listener.pocketQualityChanged(quality);
        }
    }


    @Override
    protected void calculateOdds() {
        // Applies only before the flop, so all five board slots must be empty.
        if (activity.getPocket().isSelectionComplete() && !activity.getBoard().isBoardCardSelected(BoardModel.BoardCard.FlopCard1) && !activity.getBoard().isBoardCardSelected(BoardModel.BoardCard.FlopCard2) && !activity.getBoard().isBoardCardSelected(BoardModel.BoardCard.FlopCard3) && !activity.getBoard().isBoardCardSelected(BoardModel.BoardCard.Turn) && !activity.getBoard().isBoardCardSelected(BoardModel.BoardCard.River)) {
            final QualityIndicator.Quality quality;
            long card1 = activity.getPocket().getPocketCard(PocketModel.PocketCard.PocketCard1).getMask();
            long card2 = activity.getPocket().getPocketCard(PocketModel.PocketCard.PocketCard2).getMask();
            // Counts back from the end of the Quality constants: with N constants, group 1 maps to
            // index N-1, the last one, and group g maps to N-g, so a lower group number gives a
            // later constant.
            quality = QualityIndicator.Quality.values()[QualityIndicator.Quality.values().length - PocketHands.getSklanskyGroup(card1 | card2)];
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(quality);
                }
            });
        } else
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(QualityIndicator.Quality.Unknown);
                }
            });

        // Reached from both branches, so each pass ends by waiting for the next change.
        awaitChange(-1L);
    }

    @Override
    protected void handleReset() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyListeners(QualityIndicator.Quality.Unknown);
            }
        });
    }
}
