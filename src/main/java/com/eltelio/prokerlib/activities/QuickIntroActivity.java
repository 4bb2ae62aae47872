/*
 * Shows intro pages in a DraggableLayout. Tapping the first child of any page advances to the next
 * page, and a tap on the last page closes the activity. The intent extra under
 * KEY_ALLOW_CLOSE_ON_BACK_PRESSED, true when absent, decides whether Back closes it.
 */
package com.eltelio.prokerlib.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.DraggableLayout;
import com.eltelio.prokerlib.components.DraggableView;

public class QuickIntroActivity extends BaseActivity implements View.OnClickListener {
    
    public static String KEY_ALLOW_CLOSE_ON_BACK_PRESSED = "allow.close.on.back.pressed";
    
    private DraggableLayout dl;
    private boolean allowCloseOnBackPressed;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.quick_intro);
	
	allowCloseOnBackPressed = getIntent().getBooleanExtra(KEY_ALLOW_CLOSE_ON_BACK_PRESSED, true);
	
	dl = (DraggableLayout) findViewById(R.id.intro_scroller);
	
	// Expects the scroller's first child to be a LinearLayout whose children are all
	// DraggableViews; any other child type fails the cast.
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
	// super is not called, so when the flag is false Back does nothing at all.
	if (allowCloseOnBackPressed)
	    finish();
    }
}
