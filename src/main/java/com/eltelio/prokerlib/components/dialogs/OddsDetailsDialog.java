/*
 * Shows win, tie and lose percentages per row from an odds updater that may still be running,
 * refreshing them about every half second until the updater reports stable odds. onCreate starts a
 * ContentUpdater task whose background loop polls areOddsStabile and publishes progress. Each
 * progress step and the final result run updateContent on the UI thread, which reads the latest
 * OddsResult. onStop cancels the task so polling ends once the dialog is gone.
 */
package com.eltelio.prokerlib.components.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.PercentIndicator;
import com.eltelio.prokerlib.components.PercentIndicator.Percent;
import com.eltelio.prokerlib.holdemhand.OddsResult;
import com.eltelio.prokerlib.threads.interfaces.IContinuousOddsUpdater;

public class OddsDetailsDialog extends Dialog implements View.OnClickListener {

    private String title;
    private IContinuousOddsUpdater updater;
    private ContentUpdater contentUpdater;

    public OddsDetailsDialog(Activity context, String title, IContinuousOddsUpdater updater) {
        super(context);
        this.title = title;
        this.updater = updater;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.odds_details);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        LinearLayout ll = (LinearLayout) findViewById(R.id.dialog_view);
        ll.setOnClickListener(this);
        ((TextView) ll.getChildAt(0)).setText(title);
        // The task ends when areOddsStabile() returns true or when the dialog closes.
        contentUpdater = new ContentUpdater();
        contentUpdater.execute();
    }

    @Override
    protected void onStop() {
        // Passing false lets a sleep in progress finish; the loop then sees isCancelled and exits.
        // Because the task was cancelled, onPostExecute is skipped.
        contentUpdater.cancel(false);
        super.onStop();
    }

    private void updateContent() {
        OddsResult odds = updater.getLatestResult();
        TableLayout tl = (TableLayout) findViewById(R.id.table_view);

        // Row i of the result sits at table child i * 2 + 2, so the types fill rows 2, 4, 6 and so
        // on. Within a row, children 2, 4 and 6 are the win, tie and lose cells, each a label
        // followed by a PercentIndicator.
        for (int i = 0; i < odds.getWinOddsPrType().length; i++) {
            TableRow tr = (TableRow) tl.getChildAt(i * 2 + 2);
            LinearLayout winCell = (LinearLayout) tr.getChildAt(2);
            LinearLayout tieCell = (LinearLayout) tr.getChildAt(4);
            LinearLayout loseCell = (LinearLayout) tr.getChildAt(6);
            // A fraction becomes a whole percent, e.g. 0.456 gives 46. A value that rounds to 0
            // hides both label and indicator with INVISIBLE, which keeps the cell's space in the
            // row.
            long roundedWin = Math.round(odds.getWinOddsPrType()[i] * 100.0);
            if (roundedWin > 0) {
                ((TextView) winCell.getChildAt(0)).setText(roundedWin + "%");
                ((PercentIndicator) winCell.getChildAt(1)).setPercent(getPercent(roundedWin));
                winCell.getChildAt(0).setVisibility(View.VISIBLE);
                winCell.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                winCell.getChildAt(0).setVisibility(View.INVISIBLE);
                winCell.getChildAt(1).setVisibility(View.INVISIBLE);
            }
            long roundedTie = Math.round(odds.getTieOddsPrType()[i] * 100.0);
            if (roundedTie > 0) {
                ((TextView) tieCell.getChildAt(0)).setText(roundedTie + "%");
                ((PercentIndicator) tieCell.getChildAt(1)).setPercent(getPercent(roundedTie));
                tieCell.getChildAt(0).setVisibility(View.VISIBLE);
                tieCell.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                tieCell.getChildAt(0).setVisibility(View.INVISIBLE);
                tieCell.getChildAt(1).setVisibility(View.INVISIBLE);
            }
            long roundedLose = Math.round(odds.getLoseOddsPrType()[i] * 100.0);
            if (roundedLose > 0) {
                ((TextView) loseCell.getChildAt(0)).setText(roundedLose + "%");
                ((PercentIndicator) loseCell.getChildAt(1)).setPercent(getPercent(roundedLose));
                loseCell.getChildAt(0).setVisibility(View.VISIBLE);
                loseCell.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                loseCell.getChildAt(0).setVisibility(View.INVISIBLE);
                loseCell.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        LinearLayout ll = (LinearLayout) findViewById(R.id.dialog_view);
        // The last child of dialog_view is the status line, worded as done or in progress and
        // filled with the trial count.
        if (updater.areOddsStabile())
            ((TextView) ll.getChildAt(ll.getChildCount() - 1)).setText(getContext().getString(R.string.odds_detail_simulation_done, odds.getTrials()));
        else
            ((TextView) ll.getChildAt(ll.getChildCount() - 1)).setText(getContext().getString(R.string.odds_detail_simulation_in_progress, odds.getTrials()));
    }

    /**
     * Maps a percent to the nearest tenth step, with halves rounding up. For example, 4 gives
     * Unknown, 5 to 14 give Percent10, 46 gives Percent50 and anything from 95 gives Percent100,
     * because each later test overrides the earlier ones.
     */
    private Percent getPercent(long roundedPercent) {
        Percent p = Percent.Unknown;
        if (roundedPercent >= 5)
            p = Percent.Percent10;
        if (roundedPercent >= 15)
            p = Percent.Percent20;
        if (roundedPercent >= 25)
            p = Percent.Percent30;
        if (roundedPercent >= 35)
            p = Percent.Percent40;
        if (roundedPercent >= 45)
            p = Percent.Percent50;
        if (roundedPercent >= 55)
            p = Percent.Percent60;
        if (roundedPercent >= 65)
            p = Percent.Percent70;
        if (roundedPercent >= 75)
            p = Percent.Percent80;
        if (roundedPercent >= 85)
            p = Percent.Percent90;
        if (roundedPercent >= 95)
            p = Percent.Percent100;
        return p;
    }

    @Override
    public void onClick(View view) {
        cancel();
    }

    class ContentUpdater extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            // If the odds are already stable at the first check, no progress is published and
            // onPostExecute does the only update. Each pass sleeps 500 ms, and an interrupt is
            // only printed before the loop goes on.
            while (!updater.areOddsStabile() && !isCancelled()) {
                publishProgress();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return 0;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread, which is why the views can be changed here rather than in
            // doInBackground.
            updateContent();
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Final refresh after the loop ends on stable odds, so the status line switches to the
            // done text.
            updateContent();
        }

    }

}
