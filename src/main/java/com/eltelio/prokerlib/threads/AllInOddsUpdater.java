/*
 * Computes each all-in player's equity against the selected board and sends the percentages, plus
 * a ten-step indicator level per player, to listeners on the UI thread. Each round reads the
 * pockets and the selected cards from the activity, runs the analysis and posts the results. It
 * then passes the odds to the stability check, which parks the thread once they stop changing.
 * When any pocket is incomplete, it publishes placeholder values and waits for the next change.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.PercentIndicator;
import com.eltelio.prokerlib.components.models.PocketModel;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.threads.interfaces.IAllInOddsUpdaterListener;

public class AllInOddsUpdater extends AbstractUpdater<IAllInOddsUpdaterListener> {

  private HandAnalysis analysis;

  public AllInOddsUpdater(MainActivity activity, IAllInOddsUpdaterListener listener) {
    super();
    setActivity(activity);
    addTypedListener(listener);
    analysis = new HandAnalysis();
  }

  private void notifyListeners(final double[] odds, final PercentIndicator.Percent[] p) {
    synchronized (listeners) {
      for (final IAllInOddsUpdaterListener listener : listeners) {
        listener.oddsChanged(this, odds, p);
      }
    }
  }

  public void resume() {
    super.resume();

  }

  @Override
  protected void calculateOdds() {
    final PocketModel[] allInPockets = activity.getAllInPocketModels();
    if (allPocketsAreComplete(allInPockets)) {
      long[] cards = activity.getSelectedCardsArray();
      // Slots 2 through 6 of the selected-cards array are OR-ed together as the board mask; slots
      // 0 and 1 are left out here.
      long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];

      // The equities come back in the same order as the pockets and are used as fractions, then
      // scaled to percentages below.
      final double[] equities = analysis.winOddsAllIn(getPocketMasks(allInPockets), board, 0L, 100.0);
      final double[] odds = new double[equities.length];
      final PercentIndicator.Percent[] p = new PercentIndicator.Percent[odds.length];

      // Each threshold that is reached overwrites the one before, so the last one wins and the
      // value is rounded to the nearest ten. Examples: 47.3 gives Percent50, 4.9 gives Unknown and
      // 95 or more gives Percent100.
      for (int i = 0; i < odds.length; i++) {
        odds[i] = equities[i] * 100.0;
        p[i] = PercentIndicator.Percent.Unknown;
        if (odds[i] >= 5) {
          p[i] = PercentIndicator.Percent.Percent10;
        }
        if (odds[i] >= 15) {
          p[i] = PercentIndicator.Percent.Percent20;
        }
        if (odds[i] >= 25) {
          p[i] = PercentIndicator.Percent.Percent30;
        }
        if (odds[i] >= 35) {
          p[i] = PercentIndicator.Percent.Percent40;
        }
        if (odds[i] >= 45) {
          p[i] = PercentIndicator.Percent.Percent50;
        }
        if (odds[i] >= 55) {
          p[i] = PercentIndicator.Percent.Percent60;
        }
        if (odds[i] >= 65) {
          p[i] = PercentIndicator.Percent.Percent70;
        }
        if (odds[i] >= 75) {
          p[i] = PercentIndicator.Percent.Percent80;
        }
        if (odds[i] >= 85) {
          p[i] = PercentIndicator.Percent.Percent90;
        }
        if (odds[i] >= 95) {
          p[i] = PercentIndicator.Percent.Percent100;
        }
      }
      // The arrays are new each round, so the posted Runnable never sees values that a later round
      // has changed.
      activity.runOnUiThread(new Runnable() {
        public void run() {
          notifyListeners(odds, p);
        }
      });
      // This can block until the next notifyChange once the equities have stayed the same to one
      // decimal.
      checkIfOddsArePreciseEnough(odds);
    } else {
      handleReset();
      // Without this wait the loop would recompute and republish the placeholders again and again
      // until a change arrives.
      awaitChange(-1);
    }
  }

  /**
   * All pockets must be complete; an empty array counts as complete.
   */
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
   * Only cards that are set and carry a suit add their bits, so a pocket with neither gives a zero
   * mask.
   */
  private long[] getPocketMasks(PocketModel[] allInPockets) {
    long[] oppHands = new long[allInPockets.length];
    for (int i = 0; i < allInPockets.length; i++) {
      PocketModel model = allInPockets[i];
      long oppPocket = 0;
      if (model.getPocketCard(PocketModel.PocketCard.PocketCard1) != null && model.getPocketCard(PocketModel.PocketCard.PocketCard1).isCardWithSuit()) {
        oppPocket |= model.getPocketCard(PocketModel.PocketCard.PocketCard1).getMask();
      }
      if (model.getPocketCard(PocketModel.PocketCard.PocketCard2) != null && model.getPocketCard(PocketModel.PocketCard.PocketCard2).isCardWithSuit()) {
        oppPocket |= model.getPocketCard(PocketModel.PocketCard.PocketCard2).getMask();
      }
      oppHands[i] = oppPocket;
    }
    return oppHands;
  }

  protected void handleReset() {
    // The length follows the activity's current pocket models, and -1 marks each player's odds as
    // unknown to listeners.
    final double[] odds = new double[activity.getAllInPocketModels().length];
    final PercentIndicator.Percent[] p = new PercentIndicator.Percent[odds.length];
    for (int i = 0; i < odds.length; i++) {
      odds[i] = -1;
      p[i] = PercentIndicator.Percent.Unknown;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        notifyListeners(odds, p);
      }
    });
  }

}
