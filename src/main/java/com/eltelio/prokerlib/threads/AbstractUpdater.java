package com.eltelio.prokerlib.threads;

import android.util.Log;

import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.threads.interfaces.IUpdater;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUpdater<I> implements IUpdater {

  class UpdateThread extends Thread {
    /**
     * Each round runs in a fixed order: compute or wait, then pause, then reset. So a pause or
     * reset that is requested during a calculation takes effect once that round ends.
     */
    public void run() {
      while (!terminate) {
        if (enabled) {
          try {
            calculateOdds();
          } catch (Exception e) {
            Log.d("UPDATER", AbstractUpdater.this.getClass().getSimpleName() + " threw exception: " + e.getMessage(), e);
          }
        } else {
          // While disabled, the thread blocks here instead of spinning, and the notifyChange in
          // setEnabled releases it.
          awaitChange(false);
        }
        if (pause) {
          Log.d("UPDATER", AbstractUpdater.this.getClass().getSimpleName() + " paused");
          // The next notifyChange ends this wait; the one that resume sends clears pause before
          // waking it.
          awaitChange(false);
          Log.d("UPDATER", AbstractUpdater.this.getClass().getSimpleName() + " resumed");
        }
        if (reset) {
          // The flag is cleared before handleReset runs, so a reset requested during handleReset
          // is kept and handled in the following round.
          reset = false;
          Log.d("UPDATER", AbstractUpdater.this.getClass().getSimpleName() + " reset");
          handleReset();
        }
      }
    }
  }

  private UpdateThread updater;
  /**
   * Set by notifyChange and cleared by awaitChange, so one notification releases exactly one wait,
   * even when it came before the wait began.
   */
  protected boolean notified = false;
  /**
   * Keeps Thread.start from being called twice, since a second call would throw
   * IllegalThreadStateException.
   */
  private boolean running = false;
  protected volatile boolean terminate = false;
  private volatile boolean pause = false;
  private volatile boolean reset = false;
  private Object lock = new Object();
  protected List<I> listeners;
  protected MainActivity activity;
  /**
   * Compares odds after formatting them to one decimal, so differences that disappear in that
   * rounding count as no change.
   */
  private DecimalFormat df = new DecimalFormat("#.0");
  private long lastModificationTime;
  /**
   * The stability baseline and its count of matching rounds; notifyChange clears both, so counting
   * starts again after each change.
   */
  private double[] lastOdds;
  private int lastOddsStabilityCounter;
  /**
   * True only while the thread is parked because the odds have settled.
   */
  protected volatile boolean stabileOdds = false;
  private volatile boolean enabled = true;

  /**
   * Creates the thread without starting it; start() launches it, and the daemon flag stops it from
   * keeping the process alive.
   */
  public AbstractUpdater() {
    super();
    listeners = new ArrayList<I>();
    updater = new UpdateThread();
    updater.setDaemon(true);
  }

  public void setActivity(MainActivity activity) {
    this.activity = activity;
  }

  public void addTypedListener(I listener) {
    synchronized (listeners) {
      if (listeners != null) {
        if (!listeners.contains(listener)) {
          listeners.add(listener);
        }
      }
    }
  }

  public void addListener(Object listener) {
    try {
      addTypedListener((I) listener);
    } catch (Exception e) {
    }
  }

  public void removeTypedListener(I listener) {
    synchronized (listeners) {
      if (listeners != null) {
        if (listeners.contains(listener)) {
          listeners.remove(listener);
        }
      }
    }
  }

  public void removeListener(Object listener) {
    try {
      removeTypedListener((I) listener);
    } catch (Exception e) {
    }
  }

  protected boolean isPause() {
    return pause;
  }

  public void start() {
    // Only the first call launches the thread; later calls just set running again.
    if (!running) {
      Log.d("UPDATER", this.getClass().getSimpleName() + " started");
      updater.start();
    }
    running = true;
  }

  public void pause() {
    if (!pause) {
      pause = true;
      notifyChange();
    }
  }

  public void resume() {
    // Before the first start, resume starts the thread. After that it only clears pause and wakes
    // the thread, and does nothing when not paused.
    if (!running) {
      start();
    } else {
      if (pause) {
        pause = false;
        notifyChange();
      }
    }
  }

  public void reset() {
    reset = true;
    notifyChange();
  }

  public void stop() {
    // The loop checks terminate only between rounds, and the notification wakes a blocked wait so
    // that the check can be reached.
    terminate = true;
    notifyChange();
  }

  protected abstract void calculateOdds();

  protected abstract void handleReset();

  public void notifyChange() {
    synchronized (lock) {
      // Every change resets the stability tracking, so odds must settle again on the new input
      // before the thread parks.
      lastModificationTime = System.currentTimeMillis();
      lastOdds = null;
      lastOddsStabilityCounter = 0;
      Log.d("UPDATER", this.getClass().getSimpleName() + " notified");
      notified = true;
      lock.notify();
    }
  }

  private void awaitChange(boolean logOddsMsg) {
    if (logOddsMsg) {
      Log.d("UPDATER", this.getClass().getSimpleName() + ": Odds are stable. It took " + (System.currentTimeMillis() - lastModificationTime) + " milliseconds.");
    }
    awaitChange(-1);

  }

  /**
   * A wait of -1 blocks with no time limit, while any other value is a timeout in milliseconds;
   * after a timeout this returns even though nothing changed. When notified is already set it
   * returns at once, and in every case the flag is cleared.
   */
  protected void awaitChange(long wait) {
    synchronized (lock) {
      if (!notified) {
        if (wait != -1) {
          try {
            lock.wait(wait);
          } catch (InterruptedException e) {
          }
        } else {
          try {
            lock.wait();
          } catch (InterruptedException e) {
          }
        }
      }
      notified = false;
    }
  }

  // Blocks until the next change once the odds have stayed the same for ten rounds.
  protected void checkIfOddsArePreciseEnough(double... odds) {
    // Under the lock, so notifyChange cannot clear the baseline halfway; the wait releases it.
    synchronized (lock) {
      // The first call after a change only records a baseline; counting starts with the next call.
      if (lastOdds == null) {
        lastOdds = odds;
        lastOddsStabilityCounter = 0;
      } else {
        if (sameOdds(lastOdds, odds)) {
          lastOddsStabilityCounter++;
        } else {
          lastOddsStabilityCounter = 0;
          lastOdds = odds;
        }
        // Example: the baseline call plus ten matching calls means the eleventh call since a
        // change parks the thread. Once woken, notifyChange has already reset the baseline.
        if (lastOddsStabilityCounter >= 10) {
          stabileOdds = true;
          awaitChange(true);
          stabileOdds = false;
        }
      }
    }
  }

  /**
   * Arrays of different lengths never match. Example: 42.04 and 41.96 both format to 42.0 and so
   * are equal, while 41.94 formats to 41.9 and is not.
   */
  private boolean sameOdds(double[] previousOdds, double... odds) {
    if (previousOdds.length != odds.length) {
      return false;
    } else {
      for (int i = 0; i < odds.length; i++) {
        String v1 = df.format(previousOdds[i]);
        String v2 = df.format(odds[i]);
        if (!v1.equals(v2)) {
          return false;
        }
      }
      return true;
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (enabled) {
      Log.d("UPDATER", this.getClass().getSimpleName() + " enabled");
    } else {
      Log.d("UPDATER", this.getClass().getSimpleName() + " disabled");
    }
    // The notification is sent in both directions: disabling ends a wait inside calculateOdds, and
    // re-enabling releases the loop's disabled wait.
    notifyChange();
  }
}
