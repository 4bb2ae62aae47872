/*
 * Lets the user choose which odds types are shown and reorder them by dragging, and saves the
 * result as a preference string. The string is a comma-separated list of ordinal:enabled pairs.
 * getConfigBeans parses it into beans, initializeUiRows builds one row per bean with its list
 * index as the view id, and saveConfiguration writes the beans back in list order. A touch on a
 * row's last child starts a drag. Entering another row's drop zone moves the bean and rebuilds
 * every row, a drop saves, and a drag that ends without a drop restores the starting position.
 */
package com.eltelio.prokerlib.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltelio.prokerlib.R;
import com.eltelio.prokerlib.activities.beans.OddsConfigBean;
import com.eltelio.prokerlib.util.DragDropManager;

import java.util.ArrayList;
import java.util.List;

public class OddsViewConfigurationActivity extends BaseActivity implements View.OnTouchListener {
    
    /**
     * Preference key for the ordinal:enabled list; MainActivity-side readers can parse it with
     * getConfigBeans.
     */
    public static final String PREF_KEY_ODDS_CONFIG = "pref_odds_config";
    
    private List<OddsConfigBean> beans;
    private LinearLayout scrollViewContent;
    
    // Drag drop vars
    private int viewBeingMovedStartIndex = 0;
    /**
     * Row under the finger. Rows are cached per bean, so after each rebuild its id still gives the
     * bean's current list index.
     */
    private View viewBeingMoved = null;
    
    /**
     * Each constant carries title, name and description string ids. Saved configurations store the
     * ordinal, so reordering or inserting constants changes what existing saved strings mean.
     */
    public enum OddsType {
	RandomHand(R.string.odds_detail_random_title, R.string.odds_detail_random_name, R.string.odds_detail_random_desc), 
	Pair(R.string.odds_detail_pairs_title, R.string.odds_detail_pairs_name, R.string.odds_detail_pairs_desc), 
	Sklansky1to4(R.string.odds_detail_sklansky_1_to_4_title, R.string.odds_detail_sklansky_1_to_4_name, R.string.odds_detail_sklansky_1_to_4_desc), 
	Sklansky5to8(R.string.odds_detail_sklansky_5_to_8_title, R.string.odds_detail_sklansky_5_to_8_name, R.string.odds_detail_sklansky_5_to_8_desc), 
	Sklansky1to8(R.string.odds_detail_sklansky_1_to_8_title, R.string.odds_detail_sklansky_1_to_8_name, R.string.odds_detail_sklansky_1_to_8_desc), 
	Connected(R.string.odds_detail_connected_title, R.string.odds_detail_connected_name, R.string.odds_detail_connected_desc), 
	LowerPair(R.string.odds_detail_lower_pair_title, R.string.odds_detail_lower_pair_name, R.string.odds_detail_lower_pair_desc), 
	TopPair(R.string.odds_detail_top_pair_title, R.string.odds_detail_top_pair_name, R.string.odds_detail_top_pair_desc), 
	Suited(R.string.odds_detail_suited_title, R.string.odds_detail_suited_name, R.string.odds_detail_suited_desc), 
	SuitedConnectors(R.string.odds_detail_suited_connectors_title, R.string.odds_detail_suited_connectors_name, R.string.odds_detail_suited_connectors_desc);
	
	private OddsType(int titleResId, int nameResId, int descResId)
	{
	    this.titleResId = titleResId;
	    this.nameResId = nameResId;
	    this.descResId = descResId;
	}
	
	private int titleResId;
	private int nameResId;
	private int descResId;
	
	public int getTitleResId()
	{
	    return titleResId;
	}
	
	public int getNameResId()
	{
	    return nameResId;
	}
	
	public int getDescResId()
	{
	    return descResId;
	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	setContentView(R.layout.odds_view_configuration);
	
	DragDropManager.getInstance().init(this);
	
	// With nothing saved, only RandomHand is enabled, for example "0:true"; getConfigBeans appends
	// every other type as disabled.
	String config = preferences.getString(PREF_KEY_ODDS_CONFIG, OddsType.RandomHand.ordinal() + ":true");
	
	scrollViewContent = (LinearLayout) findViewById(R.id.odds_view_configuration_scroll_view);
	
	initializeRows(config);
    }
    
    private void initializeRows(String config) {
	beans = getConfigBeans(config);
	
	initializeUiRows();
	
	updateCheckBoxStates();
    }
    
    private void initializeUiRows() {
	// Rows are cached inside the beans and re-added on every rebuild, so they must be detached
	// first; Android refuses to add a view that already has a parent.
	scrollViewContent.removeAllViews();
	
	int id = 0;
	
	for (OddsConfigBean bean : beans) {
	    LinearLayout row = bean.getRowView(getLayoutInflater(), this);
	    // The last child of the row acts as the drag handle; onTouch looks up the row through the
	    // handle's parent.
	    row.getChildAt(row.getChildCount() - 1).setOnTouchListener(this);
	    
	    // The id equals the bean's position in beans; onTouch and the drop listener index the list
	    // with it.
	    row.setId(id++);
	    
	    DragDropManager.getInstance().addDropZone(row, dropZoneListener);
	    
	    scrollViewContent.addView(row);
	}
    }
    
    /**
     * Limits selection to between one and four types. With exactly one checked, that checkbox is
     * disabled so it cannot be unticked, and the others stay enabled. With four checked, only the
     * checked ones stay enabled, so no fifth can be added. The warning text shows once more than
     * two are checked.
     */
    private void updateCheckBoxStates() {
	
	int numChecked = 0;
	
	for (OddsConfigBean bean : beans) {
	    if (bean.isEnabled()) {
		numChecked++;
	    }
	}
	
	if (numChecked == 1) {
	    for (OddsConfigBean bean : beans) {
		bean.setCheckBoxEnabled(!bean.isEnabled());
	    }
	} else if (numChecked == 4) {
	    for (OddsConfigBean bean : beans) {
		bean.setCheckBoxEnabled(bean.isEnabled());
	    }
	} else {
	    for (OddsConfigBean bean : beans) {
		bean.setCheckBoxEnabled(true);
	    }
	}
	
	if (numChecked > 2) {
	    ((TextView) findViewById(R.id.odds_view_configuration_warning)).setText(R.string.odds_view_configuration_warning);
	} else {
	    ((TextView) findViewById(R.id.odds_view_configuration_warning)).setText("");
	}
    }
    
    /**
     * Example: "3:true,0:false" gives Sklansky5to8 enabled, then RandomHand disabled, then the
     * remaining eight types appended as disabled. A token without a colon, a non-numeric ordinal
     * or an ordinal outside the enum throws. A repeated ordinal produces two beans.
     */
    public static List<OddsConfigBean> getConfigBeans(String config) {
	List<OddsConfigBean> beans = new ArrayList<OddsConfigBean>();
	
	List<OddsType> addedTypes = new ArrayList<OddsType>();
	
	String[] tokens = config.split(",");
	for (String s : tokens) {
	    String[] pair = s.split(":");
	    
	    int ordinal = Integer.parseInt(pair[0]);
	    boolean enabled = "true".equals(pair[1]);
	    
	    OddsType type = OddsType.values()[ordinal];
	    
	    OddsConfigBean bean = new OddsConfigBean(type, enabled);
	    beans.add(bean);
	    
	    addedTypes.add(type);
	}
	
	// We might be adding types, that weren't available when the config was saved
	// so check which types are missing and add them
	for (OddsType type : OddsType.values()) {
	    // Types absent from the saved string are appended disabled, after the saved ones, so the
	    // list always covers every type.
	    if (!addedTypes.contains(type)) {
		OddsConfigBean bean = new OddsConfigBean(type, false);
		beans.add(bean);
		addedTypes.add(type);
	    }
	}
	
	return beans;
    }
    
    public void saveConfiguration() {
	// Writes in current list order, for example "2:true,0:false", which is how drag reordering
	// persists.
	StringBuffer buf = new StringBuffer();
	
	for (OddsConfigBean bean : beans) {
	    if (buf.length() > 0) {
		buf.append(",");
	    }
	    buf.append(bean.getType().ordinal() + ":" + bean.isEnabled());
	}
	
	preferences.edit().putString(PREF_KEY_ODDS_CONFIG, buf.toString()).commit();
	
	// Refreshes the checkbox limits, because this also runs after each checkbox change.
	updateCheckBoxStates();
    }
    
    /**
     * dirty records that a row was moved since the last drop, so OnDragFinished can tell a
     * cancelled drag from a completed one.
     */
    DragDropManager.DropZoneListener dropZoneListener = new DragDropManager.DropZoneListener() {
	private boolean dirty = false;
	
	@Override
	public void OnDropped(View zone, Object item) {
	    
	    // The view was dropped onto this zone, update layout values
	    
	    saveConfiguration();
	    
	    // Resetting here keeps OnDragFinished from undoing a drag that ended with a drop.
	    dirty = false;
	}
	
	@Override
	public void OnDragFinished() {
	    
	    // The drag ended outside any zone after moving rows, so the list goes back to where the
	    // drag started.
	    if (dirty) {
		undoDragDrop();
	    }
	}
	
	@Override
	public void OnDragZoneLeft(View zone, Object item) {
	    
	}
	
	@Override
	public void OnDragZoneEntered(View zone, Object item) {
	    
	    dirty = true;
	    
	    // Move
	    OddsConfigBean bean = beans.remove(viewBeingMoved.getId());
	    // Remove then insert at the zone's index. For [A,B,C], moving A (id 0) onto zone 2 gives
	    // [B,C] and then [B,C,A].
	    beans.add(zone.getId(), bean);
	    
	    // initializeUiRows registers every row again as a drop zone, so the old registrations are
	    // cleared first to avoid duplicates.
	    DragDropManager.getInstance().clearZones();
	    
	    initializeUiRows();
	}
    };
    
    private void undoDragDrop() {
	// Takes the bean from wherever the drag left it and reinserts it at the index recorded on
	// ACTION_DOWN.
	OddsConfigBean bean = beans.remove(viewBeingMoved.getId());
	beans.add(viewBeingMovedStartIndex, bean);
	
	DragDropManager.getInstance().clearZones();
	
	initializeUiRows();
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
	boolean handled = false;
	
	if (event.getAction() == MotionEvent.ACTION_DOWN) {
	    // v is the handle, so its parent is the row whose id indexes beans.
	    View row = (View) v.getParent();
	    viewBeingMovedStartIndex = row.getId();
	    viewBeingMoved = row;
	    
	    OddsConfigBean bean = beans.get(row.getId());
	    
	    DragDropManager.getInstance().startDragging(row, bean.getDragDropView(getLayoutInflater(), this), 0);
	    
	    handled = true;
	}
	
	// Only ACTION_DOWN is consumed; later move and up events are not handled here.
	return handled;
    }
}
