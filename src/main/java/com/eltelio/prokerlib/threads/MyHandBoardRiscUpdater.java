/*
 * Estimates how often the user's own pocket loses to a flush, straight, full house or straight
 * flush. It adds these into one percentage, maps the sum to a risk level with a text naming the
 * main threats, and sends them to listeners on the UI thread when the level changes. Risk is
 * computed only once the board has at least three cards; smaller boards give Unknown. Without a
 * complete pocket it publishes Unknown with empty text. Every round then waits for the next
 * change.
 */
package com.eltelio.prokerlib.threads;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.components.RiscIndicator;
import com.eltelio.prokerlib.holdemhand.Hand;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.holdemhand.OddsResult;
import com.eltelio.prokerlib.holdemhand.PocketHands;
import com.eltelio.prokerlib.threads.interfaces.IMyHandBoardRiscUpdaterListener;
import com.eltelio.prokerlib.threads.interfaces.IUpdater;

public class MyHandBoardRiscUpdater extends AbstractUpdater<IMyHandBoardRiscUpdaterListener> implements IUpdater {

  private HandAnalysis analysis;

  public MyHandBoardRiscUpdater(MainActivity activity, IMyHandBoardRiscUpdaterListener listener) {
    super();
    setActivity(activity);
    addTypedListener(listener);
    analysis = new HandAnalysis();
  }

  private void notifyListeners(final RiscIndicator.Risc risc, final String description) {
    synchronized (listeners) {
      for (final IMyHandBoardRiscUpdaterListener listener : listeners) {
        listener.boardRiscChanged(this, risc, description);
      }
    }
  }

  @Override
  protected void calculateOdds() {
    if (activity.getPocket().isSelectionComplete()) {
      long[] cards = activity.getSelectedCardsArray();
      // Slots 0 and 1 hold the user's pocket, and slots 2 through 6 are combined as the board.
      long pocket = cards[0] | cards[1];
      long board = cards[2] | cards[3] | cards[4] | cards[5] | cards[6];

      final RiscIndicator.Risc risc;
      String description = "";
      if (Hand.BitCount(board) >= 3) {
        OddsResult result = analysis.winOddsAgainstPocketList(pocket, PocketHands.getAllHands().list, board, 0L, activity.getNumPlayers(), 200.0, false);
        // The lose shares are indexed by hand-type ordinal and scaled from fractions to
        // percentages.
        double loseToFlushOdds = result.getLoseOddsPrType()[Hand.HandTypes.Flush.ordinal()] * 100.0;
        double loseToStraightOdds = result.getLoseOddsPrType()[Hand.HandTypes.Straight.ordinal()] * 100.0;
        double loseToFullHouse = result.getLoseOddsPrType()[Hand.HandTypes.FullHouse.ordinal()] * 100.0;
        double loseToStraightFlush = result.getLoseOddsPrType()[Hand.HandTypes.StraightFlush.ordinal()] * 100.0;
        double combinedRisc = loseToFlushOdds + loseToStraightOdds + loseToFullHouse + loseToStraightFlush;
        // Example: flush 20 plus straight 12 makes 32, which gives Medium. The text then names
        // both straight and flush, since each is above 10, but not full house. Straight flush adds
        // to the sum but never appears in the text.
        if (combinedRisc > 35) {
          risc = RiscIndicator.Risc.High;
        } else if (combinedRisc > 25) {
          risc = RiscIndicator.Risc.Medium;
        } else if (combinedRisc > 15) {
          risc = RiscIndicator.Risc.Low;
        } else {
          risc = RiscIndicator.Risc.Unknown;
        }

        if (combinedRisc > 15) {
          if (loseToStraightOdds > 10) {
            description += activity.getString(R.string.board_risc_straight) + "\n";
          }
          if (loseToFlushOdds > 10) {
            description += activity.getString(R.string.board_risc_flush) + "\n";
          }
          if (loseToFullHouse > 7) {
            description += activity.getString(R.string.board_risc_full_house) + "\n";
          }
        }
        // Trimming removes the trailing newline left by the last line added.
        description = description.trim();
      } else {
        risc = RiscIndicator.Risc.Unknown;
      }

      // Listeners are only told when the risk level differs from the activity's current one,
      // whatever the board size. A new description with the same level is not sent.
      final boolean shouldUpdate = risc != activity.getCurrentBoardRisc();

      // A final copy is needed because the anonymous Runnable cannot capture description, which is
      // reassigned.
      final String finalDescription = description;
      activity.runOnUiThread(new Runnable() {
        public void run() {
          if (shouldUpdate) {
            notifyListeners(risc, finalDescription);
          }
        }
      });

    } else {
      // Unlike a normal round, the reset always notifies, whatever the current risk level.
      handleReset();
    }
    awaitChange(-1L);
  }

  /**
   * Reads the base-class flag, which is true only while checkIfOddsArePreciseEnough has the thread
   * parked.
   */
  public boolean areOddsStabile() {
    return stabileOdds;
  }

  protected void handleReset() {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        notifyListeners(RiscIndicator.Risc.Unknown, "");
      }
    });
  }
}
