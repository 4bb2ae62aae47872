/*
 * Counts the outs of the selected pocket on a flop or turn board and describes the hand made so
 * far, then posts both to listeners on the UI thread. Each pass of calculateOdds reads the cards
 * as bitmasks and asks HandAnalysis for a discounted outs count and mask. It turns the count into
 * a percentage of unseen cards, lists the matching Card constants, and always waits for the next
 * change at the end. MyHandPotOddsUpdater implements the listener interface and stores that
 * percentage under its OUTS_KEY.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.models.BoardModel;
import com.eltelio.prokerlib.components.models.ModelHelper;
import com.eltelio.prokerlib.holdemhand.Hand;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOutsUpdaterListener;

import java.util.ArrayList;
import java.util.List;

public class MyHandOutsUpdater extends AbstractUpdater<IMyHandOutsUpdaterListener> {

    /**
     * Binds the activity the cards are read from and registers the first listener.
     */
    public MyHandOutsUpdater(MainActivity activity, IMyHandOutsUpdaterListener listener) {
        setActivity(activity);
        addTypedListener(listener);
    }

    /**
     * Each listener gets outsChanged before currentHandChanged, and callers run this only from
     * runOnUiThread posts.
     */
    private void notifyListeners(final int outs, final double percent, final List<Card> cards, final String currentHand, final Hand.HandTypes handType) {
        synchronized (listeners) {
            for (IMyHandOutsUpdaterListener listener : listeners) {
                listener.outsChanged(outs, percent, cards);
                listener.currentHandChanged(currentHand, handType);
            }
        }
    }


    @Override
    protected void calculateOdds() {
        if (activity.getPocket().isSelectionComplete()) {
            long[] cards = activity.getSelectedCardsArray();
            long pocket = cards[0] | cards[1];
            long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];

            // Stays -1, with 0 percent and an empty list, unless the board holds a flop but no
            // river.
            int outs = -1;
            double chanceToImprove = 0;
            List<Card> outCards = new ArrayList<>();

            // With a river there is no card left to come, and before the flop there is no board to
            // count outs on.
            if (activity.getBoard().isFlopSelected() && activity.getBoard().getBoardCard(BoardModel.BoardCard.River) == null) {
                outs = HandAnalysis.OutsDiscounted(pocket, board, new long[0]);
                // Unseen cards are 52 minus all selected pocket and board cards, and the double
                // cast avoids integer division: 9 outs after a flop with 5 cards selected gives
                // 100 * 9 / 47, about 19.1.
                chanceToImprove = 100 * (outs / (double) (52 - ModelHelper.getNumSelectedCards(activity.getPocket(), activity.getBoard())));
                long outsMask = HandAnalysis.OutsMaskDiscounted(pocket, board, new long[0]);
                // A Card counts as an out only when every bit of its mask lies in outsMask, and
                // constants without a suit are skipped.
                for (Card c : Card.values())
                    if (c.isCardWithSuit() && (c.getMask() & outsMask) == c.getMask())
                        outCards.add(c);
            }
            // The made hand is evaluated on every pass with a complete pocket, including before
            // the flop.
            final Hand.HandTypes handType = Hand.EvaluateType(pocket | board);
            final String currentHand = Hand.DescriptionFromMask(pocket | board);
            final int finalOuts = outs;
            final double finalPercent = chanceToImprove;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(finalOuts, finalPercent, outCards, currentHand, handType);
                }
            });
        }
        // Unlike the odds updaters, this waits after every pass, including one that published.
        awaitChange(-1L);
    }

    @Override
    protected void handleReset() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resets the display to the none-label from resources, with -1 outs and percent
                // and null cards and hand type.
                notifyListeners(-1, -1, null, activity.getString(R.string.lbl_current_hand_none), null);
            }
        });
    }

}
