/*
 * Holds one odds type's enabled flag for the configuration screen and lazily builds its two views:
 * a row with checkbox, name and description, and a drag image. A static map binds each OddsType to
 * one updater created at class load, so all beans of a type share that updater. Ticking the
 * checkbox updates the flag and then asks the activity to save, which reads isEnabled from every
 * bean. Both views are cached per bean, so the same row object is reused across rebuilds.
 */
package com.eltelio.prokerlib.activities.beans;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity;
import com.eltelio.prokerlib.activities.OddsViewConfigurationActivity.OddsType;
import com.eltelio.prokerlib.threads.MyHandConnectedOddsUpdater;
import com.eltelio.prokerlib.threads.MyHandLowerPairOddsUpdater;
import com.eltelio.prokerlib.threads.MyHandPairOddsUpdater;
import com.eltelio.prokerlib.threads.MyHandRandomHandOddsUpdater;
import com.eltelio.prokerlib.threads.MyHandSklansky1to4OddsUpdater;
import com.eltelio.prokerlib.threads.MyHandSklansky1to8OddsUpdater;
import com.eltelio.prokerlib.threads.MyHandSklansky5to8OddsUpdater;
import com.eltelio.prokerlib.threads.MyHandSuitedConnectorsOddsUpdater;
import com.eltelio.prokerlib.threads.MyHandSuitedOddsUpdater;
import com.eltelio.prokerlib.threads.MyHandTopPairOddsUpdater;
import com.eltelio.prokerlib.threads.interfaces.IMyHandOddsUpdater;
import com.eltelio.prokerlib.util.DragDropManager;

import java.util.HashMap;
import java.util.Map;

public class OddsConfigBean
{
    /**
     * One updater instance per type, shared by every bean and by anything else reading this map.
     */
    public static Map<OddsType, IMyHandOddsUpdater> updaters = new HashMap<OddsType, IMyHandOddsUpdater>();

    static
    {
        updaters.put(OddsType.RandomHand, new MyHandRandomHandOddsUpdater());
        updaters.put(OddsType.Pair, new MyHandPairOddsUpdater());
        updaters.put(OddsType.Sklansky1to4, new MyHandSklansky1to4OddsUpdater());
        updaters.put(OddsType.Sklansky5to8, new MyHandSklansky5to8OddsUpdater());
        updaters.put(OddsType.Sklansky1to8, new MyHandSklansky1to8OddsUpdater());
        updaters.put(OddsType.Connected, new MyHandConnectedOddsUpdater());
        updaters.put(OddsType.LowerPair, new MyHandLowerPairOddsUpdater());
        updaters.put(OddsType.TopPair, new MyHandTopPairOddsUpdater());
        updaters.put(OddsType.Suited, new MyHandSuitedOddsUpdater());
        updaters.put(OddsType.SuitedConnectors, new MyHandSuitedConnectorsOddsUpdater());
    }

    private OddsType type;
    private boolean enabled;
    private LinearLayout row = null;
    private DragDropOddsConfig dragDropRow = null;
    private CheckBox checkBox;
    private IMyHandOddsUpdater updater;

    public OddsConfigBean(OddsType type, boolean enabled)
    {
        this.type = type;
        this.enabled = enabled;
        // Looked up once; a type missing from the map would leave this null.
        this.updater = updaters.get(type);
    }

    /**
     * @return the type
     */
    public OddsType getType()
    {
        return type;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * @return the updater
     */
    public IMyHandOddsUpdater getUpdater()
    {
        return updater;
    }

    public void setCheckBoxEnabled(boolean enabled)
    {
        // A no-op until getRowView has built the checkbox.
        if (checkBox != null)
            checkBox.setEnabled(enabled);
    }

    public LinearLayout getRowView(LayoutInflater inflater, final OddsViewConfigurationActivity activity)
    {
        if (row == null)
        {
            // Inflated once with no parent; the activity attaches it itself.
            row = (LinearLayout) inflater.inflate(R.layout.odds_view_configuration_row, null);
            checkBox = ((CheckBox) row.findViewById(R.id.odds_config_row_check_enabled));
            // Set before the listener is attached, so restoring the saved state does not trigger a
            // save.
            checkBox.setChecked(enabled);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    enabled = isChecked;
                    // With a null activity the flag still changes but nothing is saved.
                    if (activity != null)
                        activity.saveConfiguration();
                }
            });
            ((TextView) row.findViewById(R.id.odds_config_row_name)).setText(type.getNameResId());
            ((TextView) row.findViewById(R.id.odds_config_row_desc)).setText(type.getDescResId());
        }

        return row;
    }

    public DragDropOddsConfig getDragDropView(LayoutInflater inflater, OddsViewConfigurationActivity activity)
    {
        if (dragDropRow == null)
        {
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.odds_view_configuration_row, null);
            // Hides the row's first and last children, keeping the name and description text
            // visible in the drag image.
            ll.getChildAt(0).setVisibility(View.INVISIBLE);
            ll.getChildAt(ll.getChildCount() - 1).setVisibility(View.INVISIBLE);
            ((TextView) ll.findViewById(R.id.odds_config_row_name)).setText(type.getNameResId());
            ((TextView) ll.findViewById(R.id.odds_config_row_desc)).setText(type.getDescResId());

            dragDropRow = new DragDropOddsConfig(ll);
        }

        return dragDropRow;
    }

    /**
     * Adapter that hands the drag image to DragDropManager and shows whether a drop is allowed by
     * swapping its background gradient.
     */
    public class DragDropOddsConfig implements DragDropManager.IDragDropView
    {
        private LinearLayout ll;

        public DragDropOddsConfig(LinearLayout ll)
        {
            this.ll = ll;
            // Starts in the allowed style.
            setAllowDrop(true);
        }

        @Override
        public void setAllowDrop(boolean allowDrop)
        {
            ll.setBackgroundResource(allowDrop ? R.drawable.gradient_black_selected : R.drawable.gradient_black_error);
        }

        @Override
        public View getView()
        {
            return ll;
        }
    }
}
