/*
 * Shows an untitled, full-width popup with a title, a message and an optional single button,
 * filled from the constructor values when onCreate runs. A button tap passes the click to the
 * optional listener and then cancels the dialog. A tap on the root layout only cancels it. The
 * setter returns the dialog, so calls can be chained.
 */
package com.eltelio.prokerlib.components.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.CustomButton;

public class PopupDialog extends Dialog implements
        View.OnClickListener{

    private String title;
    private String text;
    private String buttonText;
    private View.OnClickListener listener;

    public PopupDialog(Context context, String title, String text, String buttonText) {
        super(context);
        this.title = title;
        this.text = text;
        this.buttonText = buttonText;
    }

    public PopupDialog setOnButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_dialog);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Stretches the window to the screen width; the changed attributes take effect only once
        // they are set back on the window.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);

        LinearLayout dialogView = (LinearLayout) findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);

        ((TextView)findViewById(R.id.popup_title)).setText(title);
        ((TextView)findViewById(R.id.popup_text)).setText(text);

        // Null or empty text, e.g. "", hides the button, so no click can ever reach the listener.
        if(buttonText != null && buttonText.length()>0) {
            ((CustomButton) findViewById(R.id.popup_button)).setText(buttonText);
            findViewById(R.id.popup_button).setOnClickListener(this);
        } else {
            findViewById(R.id.popup_button).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v != null && v.equals(findViewById(R.id.popup_button)) && listener != null)
            listener.onClick(findViewById(R.id.popup_button));
        // Runs on every click, after the listener, so the listener cannot keep the dialog open.
        cancel();
    }
}
