/*
 * Shows as card images the cards that HandAnalysis.OutsMaskDiscounted reports from the pocket,
 * board and opponent masks. Card sizes depend on the measured size of the outs container, so the
 * work runs from a global layout listener rather than onCreate, guarded by a flag so it happens
 * once. Cards go in one centered row, or alternate over two rows when that gives larger cards. A
 * tap on the root view cancels the dialog.
 */
package com.eltelio.prokerlib.components.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.components.CardImageView;
import com.eltelio.prokerlib.components.enums.Card;
import com.eltelio.prokerlib.components.models.BoardModel;
import com.eltelio.prokerlib.components.models.BoardModel.BoardCard;
import com.eltelio.prokerlib.components.models.PocketModel;
import com.eltelio.prokerlib.holdemhand.HandAnalysis;
import com.eltelio.prokerlib.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class OutsDialog extends Dialog implements View.OnClickListener {

    /**
     * Set after the first layout pass, even when no cards were shown, so later passes never
     * rebuild the card rows.
     */
    private boolean alreadyLaidOut = false;
    private PocketModel pocket;
    private BoardModel board;
    private long[] opponentMasks;

    public OutsDialog(Activity context, PocketModel pocket, BoardModel board,
                      long[] opponentMasks) {
        super(context);
        this.pocket = pocket;
        this.board = board;
        this.opponentMasks = opponentMasks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.outs_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        LinearLayout dialogView = (LinearLayout) findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        // The container's width and height are zero until layout, and the sizing below divides
        // them, so building waits for this callback. The listener stays registered and fires again
        // on later layouts.
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        initializeOuts();
                    }
                });
    }

    private void initializeOuts() {
        //Need to do this because in some cases layout gets called more then once, so we risk having cards added many times
        if (!alreadyLaidOut) {
            LinearLayout outsCards = (LinearLayout) findViewById(R.id.layout_outs_cards);
            outsCards.removeAllViews();
            List<Card> cards = new ArrayList<Card>();
            // Outs are computed only when both pocket cards are chosen, the flop is on the board
            // and the river is not yet set. Otherwise the list stays empty and nothing is added.
            if (pocket.isSelectionComplete() && board.isFlopSelected() && board.getBoardCard(BoardCard.River) == null) {
                long outsMask = HandAnalysis.OutsMaskDiscounted(pocket.getPocketMask(), board.getBoardMask(), opponentMasks);
                for (Card c : Card.values()) {
                    if (c.isCardWithSuit()) {
                        // A card counts only if every bit of its own mask is in outsMask; cards
                        // without a suit are skipped.
                        if ((c.getMask() & outsMask) == c.getMask()) {
                            cards.add(c);
                        }
                    }
                }
            }
            for (Card c : cards) {
                Log.d("OutsDialog", "Displaying out: " + c);
            }
            if (cards != null && cards.size() > 0) {
                // Width shares the container among all cards less 4dp each, capped at 26dp, and
                // height is 1.5 times width. If that height is below half of the container height
                // less 10, two rows of that half-height are used instead. For example, with 4dp =
                // 4px, a 300 by 100 pixel container and 10 cards give width 26 and height 39,
                // which is below 45, so the cards become two rows of 30 by 45.
                int width = outsCards.getWidth() / cards.size() - UIUtil.dpToPx(4, getContext());
                int max = UIUtil.dpToPx(26, getContext());
                if (width > max)
                    width = max;
                int height = (int) (width * 1.5);
                boolean twoRows = false;
                if (height < (outsCards.getHeight() - 10) / 2) {
                    height = (outsCards.getHeight() - 10) / 2;
                    width = (int) (height / 1.5);
                    twoRows = true;
                }
                LinearLayout ll1, ll2 = null;
                LayoutParams llp1, llp2 = null;
                if (twoRows) {
                    ll1 = new LinearLayout(getContext());
                    ll1.setOrientation(LinearLayout.HORIZONTAL);
                    llp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    llp1.gravity = Gravity.CENTER;
                    ll2 = new LinearLayout(getContext());
                    ll2.setOrientation(LinearLayout.HORIZONTAL);
                    llp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    llp2.gravity = Gravity.CENTER;
                } else {
                    ll1 = new LinearLayout(getContext());
                    ll1.setOrientation(LinearLayout.HORIZONTAL);
                    llp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    llp1.gravity = Gravity.CENTER;
                }
                // Cards alternate between the rows starting with the top one, so with an odd count
                // the top row holds one more.
                boolean useTopRow = true;
                for (Card c : cards) {
                    LayoutInflater inflater = (LayoutInflater) getContext()
                            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    CardImageView civ = (CardImageView) inflater.inflate(R.layout.card, null);
                    civ.setCard(c);
                    civ.setClickable(false);
                    LayoutParams params = new LayoutParams(width, height);
                    params.bottomMargin = 2;
                    params.rightMargin = 2;
                    params.topMargin = 2;
                    params.leftMargin = 2;
                    // Each card gets a 2-pixel margin on every side and sits at the bottom of its
                    // row.
                    params.gravity = Gravity.BOTTOM;
                    if (twoRows) {
                        if (useTopRow)
                            ll1.addView(civ, params);
                        else
                            ll2.addView(civ, params);
                        if (useTopRow) {
                            useTopRow = false;
                        } else {
                            useTopRow = true;
                        }
                    } else
                        ll1.addView(civ, params);
                }
                // Rows are added top first; the second row exists only in two-row mode, where ll2
                // is non-null.
                outsCards.addView(ll1, llp1);
                if (twoRows)
                    outsCards.addView(ll2, llp2);
                outsCards.invalidate();
            }
        }
        alreadyLaidOut = true;
    }

    @Override
    public void onClick(View view) {
        cancel();
    }

}
