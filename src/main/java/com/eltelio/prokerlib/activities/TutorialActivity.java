/*
 * Shows tutorial pages in a DraggableLayout. Tapping the first child of a page moves to the next
 * page, a tap on the last page finishes, and Back always finishes.
 */
package com.eltelio.prokerlib.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.DraggableLayout;
import com.eltelio.prokerlib.components.DraggableView;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {
    
    private DraggableLayout dl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.tutorial);
	
	dl = (DraggableLayout) findViewById(R.id.tutorial_scroller);
	
	// Expects the scroller's first child to be a LinearLayout containing only DraggableViews,
	// otherwise the cast throws.
	LinearLayout content = (LinearLayout) dl.getChildAt(0);
	for (int i = 0; i < content.getChildCount(); i++) {
	    DraggableView view = (DraggableView) content.getChildAt(i);
	    view.getChildAt(0).setOnClickListener(this);
	}
    }
    
    @Override
    public void onClick(View v) {
	if (dl.getSelectedView() < dl.getNumberOfViews() - 1) {
	    dl.setSelectedView(dl.getSelectedView() + 1, true);
	} else {
	    finish();
	}
    }
    
    @Override
    public void onBackPressed() {
	finish();
    }
}
