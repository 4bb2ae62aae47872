/*
 * Displays a hand's name, description and five cards in a full-width dialog with no title. The
 * values are kept from the constructor and only put into the views in onCreate, and a tap on the
 * root view cancels the dialog.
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
import com.eltelio.prokerlib.components.CardImageView;
import com.eltelio.prokerlib.components.enums.Card;

public class HandDescriptionDialog extends Dialog implements View.OnClickListener {

    private String handName;
    private String handDescription;
    /**
     * Held until onCreate, since the CardImageViews do not exist before setContentView; each goes
     * to hand_card1 through hand_card5 in order.
     */
    private Card card1, card2, card3, card4, card5;

    public HandDescriptionDialog(Activity context, String handName, String handDescription, Card card1, Card card2, Card card3, Card card4, Card card5) {
        super(context);
        this.handName = handName;
        this.handDescription = handDescription;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hand_description_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        LinearLayout dialogView = (LinearLayout) findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        ((TextView) findViewById(R.id.hand_name)).setText(handName);
        ((TextView) findViewById(R.id.hand_description)).setText(handDescription);
        ((CardImageView) findViewById(R.id.hand_card1)).setCard(card1);
        ((CardImageView) findViewById(R.id.hand_card2)).setCard(card2);
        ((CardImageView) findViewById(R.id.hand_card3)).setCard(card3);
        ((CardImageView) findViewById(R.id.hand_card4)).setCard(card4);
        ((CardImageView) findViewById(R.id.hand_card5)).setCard(card5);
    }

    /**
     * Any tap on dialog_view closes the dialog through cancel, so a cancel listener, if set, runs
     * as well.
     */
    @Override
    public void onClick(View view) {
        cancel();
    }

}
