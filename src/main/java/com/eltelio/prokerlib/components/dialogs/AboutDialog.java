/*
 * Shows an about screen whose icon, name and disclaimer text depend on
 * MainActivity.IS_PAID_VERSION, along with the installed package's version. A tap on its root view
 * closes it.
 */
package com.eltelio.prokerlib.components.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.MainActivity;

public class AboutDialog extends Dialog implements View.OnClickListener {

    public AboutDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws. The width
        // is widened to the full screen only after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_details);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        ((ImageView) findViewById(R.id.app_icon))
                .setImageResource(MainActivity.IS_PAID_VERSION ? R.drawable.icon : R.drawable.icon_free);
        ((TextView) findViewById(R.id.app_name))
                .setText(MainActivity.IS_PAID_VERSION ? R.string.app_name_long : R.string.app_name_free_long);
        ((TextView) findViewById(R.id.about_disclaimer))
                .setText(getContext().getString(R.string.about_disclaimer_text,
                        MainActivity.IS_PAID_VERSION ? getContext().getString(R.string.app_name)
                                : getContext().getString(R.string.app_name_free)));
        // A tap anywhere on the root view reaches onClick, which cancels the dialog.
        findViewById(R.id.dialog_view).setOnClickListener(this);
        // The version reads as versionName followed by versionCode in parentheses, e.g. "1.4
        // (14)". If the package manager cannot find this package, "?" is shown instead.
        try {
            ((TextView) findViewById(R.id.about_version))
                    .setText(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName + " ("
                            + getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode + ")");
        } catch (NameNotFoundException e) {
            ((TextView) findViewById(R.id.about_version)).setText("?");
        }
    }

    @Override
    public void onClick(View view) {
        cancel();
    }

}
