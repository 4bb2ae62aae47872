/*
 * Shows a nickname, description, Chen value and Sklansky group in a full-width dialog with no
 * title, and a tap closes it. The values come from the constructor and are written into the layout
 * by position once it is inflated.
 */
package com.eltelio.prokerlib.components.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;

public class NicknameDetailsDialog extends Dialog implements View.OnClickListener {

    private String nickname;
    private String description;
    private int chenValue;
    private int sklanskyGroup;

    public NicknameDetailsDialog(Activity context, String nickname, String description, int chenValue, int sklanskyGroup) {
        super(context);
        this.nickname = nickname;
        this.description = description;
        this.chenValue = chenValue;
        this.sklanskyGroup = sklanskyGroup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nickname_details);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        findViewById(R.id.dialog_view).setOnClickListener(this);
        initilizeContent();
    }

    private void initilizeContent() {
        // The views are found by child index, not by id. Children 1 and 4 of the first row take
        // the Chen value and the group, and children 1 and 2 of dialog_view take the nickname and
        // description, so reordering the layout breaks these casts.
        LinearLayout ll = (LinearLayout) findViewById(R.id.dialog_view);
        LinearLayout ll2 = (LinearLayout) ll.getChildAt(0);
        ((TextView) ll2.getChildAt(1)).setText("" + chenValue);
        // A group of 9 shows the "none" string instead of a number.
        if (sklanskyGroup == 9)
            ((TextView) ll2.getChildAt(4)).setText(R.string.none);
        else
            ((TextView) ll2.getChildAt(4)).setText("" + sklanskyGroup);
        ((TextView) ll.getChildAt(1)).setText(nickname);
        ((TextView) ll.getChildAt(2)).setText(description);
    }

    @Override
    public void onClick(View view) {
        cancel();
    }

}
