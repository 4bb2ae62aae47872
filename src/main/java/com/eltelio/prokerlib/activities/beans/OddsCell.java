/*
 * Drives one odds cell on the main screen. It shows the assigned updater's name and latest
 * percentage, or a plus button that opens the odds configuration screen. The cell listens to
 * whichever updater is assigned and ignores callbacks from any other. Visibility also turns the
 * updater on or off, and a separate flag with a bar marks the cell as the pot odds base.
 */
package com.eltelio.prokerlib.activities.beans;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.MainActivity;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.components.CustomButton;
import com.eltelio.prokerlib.components.PercentIndicator;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdaterListener;

public class OddsCell implements IMyHandOddsUpdaterListener {
    
    private LinearLayout layout;
    private boolean visible;
    private IMyHandOddsUpdater currentUpdater;
    private boolean potOddsBase;
    
    public OddsCell(LinearLayout layout, final MainActivity activity) {
	this.layout = layout;
	this.visible = false;
	this.currentUpdater = null;
	
	((CustomButton) layout.findViewById(R.id.odds_cell_button_add)).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		activity.showOddsViewConfigurationActivity();
	    }
	});
    }
    
    public boolean isVisible() {
	return visible;
    }
    
    /**
     * Visible shows the odds content. Hidden with showPlusButton shows only the add button. Hidden
     * without it uses INVISIBLE, which keeps the cell's space in the layout. The updater is
     * enabled only while the cell is visible.
     */
    public void setVisible(boolean visible, boolean showPlusButton) {
	this.visible = visible;
	
	if (currentUpdater != null) {
	    currentUpdater.setEnabled(visible);
	}
	
	if (visible) {
	    layout.setVisibility(View.VISIBLE);
	    layout.findViewById(R.id.odds_cell_content).setVisibility(View.VISIBLE);
	    layout.findViewById(R.id.odds_cell_button_add_container).setVisibility(View.GONE);
	} else {
	    if (showPlusButton) {
		layout.setVisibility(View.VISIBLE);
		layout.findViewById(R.id.odds_cell_content).setVisibility(View.GONE);
		layout.findViewById(R.id.odds_cell_button_add_container).setVisibility(View.VISIBLE);
	    } else {
		// Hide completely
		layout.setVisibility(View.INVISIBLE);
	    }
	}
    }
    
    public IMyHandOddsUpdater getCurrentUpdater() {
	return currentUpdater;
    }
    
    /**
     * Detaches from the previous updater first so its callbacks stop reaching this cell. A null
     * updater leaves no listener and shows "???" as the name.
     */
    public void setCurrentUpdater(IMyHandOddsUpdater currentUpdater) {
	if (this.currentUpdater != null) {
	    this.currentUpdater.removeListener(this);
	}
	
	this.currentUpdater = currentUpdater;
	
	if (currentUpdater != null) {
	    currentUpdater.addListener(this);
	    
	    ((TextView) layout.findViewById(R.id.odds_cell_name)).setText(currentUpdater.getOddsType().getNameResId());
	} else {
	    ((TextView) layout.findViewById(R.id.odds_cell_name)).setText("???");
	}
    }
    
    private void setPercent(double percent, PercentIndicator.Percent indicatorLevel) {
	// A negative value means unknown: the text is cleared and the indicator set to Unknown.
	// Otherwise the value is rounded to a whole percent, for example 42.6 shows "43%".
	if (percent < 0) {
	    ((TextView) layout.findViewById(R.id.odds_cell_percent_value)).setText("");
	    ((PercentIndicator) layout.findViewById(R.id.odds_cell_percent_indicator)).setPercent(PercentIndicator.Percent.Unknown);
	} else {
	    ((TextView) layout.findViewById(R.id.odds_cell_percent_value)).setText(String.format("%.0f%%", percent));
	    ((PercentIndicator) layout.findViewById(R.id.odds_cell_percent_indicator)).setPercent(indicatorLevel);
	}
    }
    
    public void selectAsPotOddsBase() {
	potOddsBase = true;
	
	// Show indicator
	layout.findViewById(R.id.odds_cell_pot_odds_selection_bar).setVisibility(View.VISIBLE);
    }
    
    public void unselectAsPotOddsBase() {
	potOddsBase = false;
	
	// Hide indicator
	layout.findViewById(R.id.odds_cell_pot_odds_selection_bar).setVisibility(View.INVISIBLE);
    }
    
    public boolean isPotOddsBase() {
	return potOddsBase;
    }
    
    @Override
    public void oddsChanged(Object updater, OddsViewConfigurationActivity.OddsType oddsType, double odds, PercentIndicator.Percent indicatorLevel) {
	// Updater instances are shared per odds type, so this filter keeps a cell from showing odds
	// meant for a different updater.
	if (currentUpdater != null && currentUpdater.equals(updater)) {
	    setPercent(odds, indicatorLevel);
	}
    }
    
}
