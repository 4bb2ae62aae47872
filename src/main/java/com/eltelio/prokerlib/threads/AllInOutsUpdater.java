/*
 * For each all-in pocket, finds the discounted outs, the chance to improve on the next card and a
 * description of the current hand, then posts them to listeners on the UI thread. Every round does
 * one pass and then blocks until the next change. Outs are computed only when all pockets are
 * complete, the flop is selected and no river is set; otherwise -1 and 0 are sent. An incomplete
 * pocket also gets an empty description.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.models.BoardModel;
import com.eltelio.prokerlib.components.models.ModelHelper;
import com.eltelio.prokerlib.components.models.PocketModel;
import com.eltelio.prokerlib.holdemhand.Hand;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.threads.interfaces.IAllInOutsUpdaterListener;

public class AllInOutsUpdater extends AbstractUpdater<IAllInOutsUpdaterListener> {

  public AllInOutsUpdater(MainActivity activity, IAllInOutsUpdaterListener listener) {
    super();
    setActivity(activity);
    addTypedListener(listener);
  }

  private void notifyListeners(final int[] outs, final double[] percent, final String currentHands[]) {
    synchronized (listeners) {
      for (final IAllInOutsUpdaterListener listener : listeners) {
        listener.outsChanged(outs, percent);
        listener.currentHandChanged(currentHands);
      }
    }
  }

  @Override
  protected void calculateOdds() {

    long[] cards = activity.getSelectedCardsArray();
    long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];
    final PocketModel[] allInPockets = activity.getAllInPocketModels();

    final int[] outs = new int[allInPockets.length];
    final double[] chanceToImprove = new double[allInPockets.length];
    final String[] currentHands = new String[allInPockets.length];

    for (int i = 0; i < allInPockets.length; i++) {
      PocketModel model = allInPockets[i];
      if (model.isSelectionComplete()) {

        long pocket = model.getPocketMask();

        if (allPocketsAreComplete(allInPockets) && activity.getBoard().isFlopSelected() && activity.getBoard().getBoardCard(BoardModel.BoardCard.River) == null) {
          outs[i] = HandAnalysis.OutsDiscounted(pocket, board, getOpponentHands(allInPockets, i));
          // Outs over unseen cards, as a percent; the 52.0 keeps the division in floating point so
          // it does not truncate to zero. Example: with 8 cards selected, 9 outs give 100 × 9 / 44
          // ≈ 20.5.
          chanceToImprove[i] = 100.0 * (outs[i] / (52.0 - ModelHelper.getSelectedCards(activity.getPocket(), activity.getBoard(), allInPockets).size()));
        } else {
          outs[i] = -1;
          chanceToImprove[i] = 0.0;
        }

        // The description is built from pocket plus board at every street, even when outs are not
        // computed.
        currentHands[i] = Hand.DescriptionFromMask(pocket | board);
      } else {
        currentHands[i] = "";
        outs[i] = -1;
        chanceToImprove[i] = 0.0;
      }
    }
    activity.runOnUiThread(new Runnable() {
      public void run() {
        notifyListeners(outs, chanceToImprove, currentHands);
      }
    });
    // Each change leads to a single pass; no stability check is used here.
    awaitChange(-1);
  }

  private boolean allPocketsAreComplete(PocketModel[] allInPockets) {
    boolean result = true;
    for (PocketModel model : allInPockets) {
      if (!model.isSelectionComplete()) {
        result = false;
        break;
      }
    }
    return result;
  }

  /**
   * Returns one mask per other pocket, in the original order and skipping myIndex, with unselected
   * cards adding no bits. myIndex has to be a valid index and the array cannot be empty, or
   * writing or sizing the result array throws.
   */
  public static long[] getOpponentHands(PocketModel[] allInPockets, int myIndex) {
    long[] oppHands = new long[allInPockets.length - 1];
    int index = 0;
    for (int i = 0; i < allInPockets.length; i++) {
      if (i != myIndex) {
        PocketModel model = allInPockets[i];
        long oppPocket = 0;
        if (model.isPocketCardSelected(PocketModel.PocketCard.PocketCard1)) {
          oppPocket |= model.getPocketCard(PocketModel.PocketCard.PocketCard1).getMask();
        }
        if (model.isPocketCardSelected(PocketModel.PocketCard.PocketCard2)) {
          oppPocket |= model.getPocketCard(PocketModel.PocketCard.PocketCard2).getMask();
        }
        oppHands[index++] = oppPocket;
      }
    }
    return oppHands;
  }

  protected void handleReset() {
    // Sends the same placeholders that an incomplete pocket gets: an empty description, -1 outs
    // and a 0 chance.
    final int[] outs = new int[activity.getAllInPocketModels().length];
    final double[] chanceToImprove = new double[outs.length];
    final String[] currentHands = new String[outs.length];

    for (int i = 0; i < outs.length; i++) {
      currentHands[i] = "";
      outs[i] = -1;
      chanceToImprove[i] = 0.0;
    }
    activity.runOnUiThread(new Runnable() {
      public void run() {
        notifyListeners(outs, chanceToImprove, currentHands);
      }
    });
  }
}
