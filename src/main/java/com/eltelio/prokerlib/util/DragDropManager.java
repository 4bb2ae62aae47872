/*
 * Wraps the window's callback in a dynamic proxy so that, while a drag runs, dispatchTouchEvent
 * goes to onTouch instead of to the views. startDragging adds the drag view to the decor view and
 * sets item, which marks a drag as running. onTouch moves the view and tracks the zone under the
 * finger through findZone; on up or cancel it removes the view, clears item and notifies the
 * listeners. One shared instance holds this state for the activity given to init.
 */
package com.eltelio.prokerlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drags a view over an activity and reports it to drop zones. Once a drag starts, every touch of
 * the window reaches the manager first, even when another view took the touch down: the drag
 * view follows the finger, zones hear when it enters and leaves them and when it is dropped on
 * them, and every zone's listener hears when the drag ends.
 */
public class DragDropManager
{
	public interface DropZoneListener
	{
		void OnDragZoneEntered(View zone, Object item);

		void OnDragZoneLeft(View zone, Object item);

		void OnDropped(View zone, Object item);

		void OnDragFinished();
	}

	public interface IDragDropView
	{
		void setAllowDrop(boolean allowDrop);

		View getView();
	}

	private static DragDropManager instance;

	private Activity activity;
	/**
	 * Insertion order decides which zone wins where zones overlap, because findZone returns the
	 * first one added.
	 */
	private final Map<View, DropZoneListener> zones = new LinkedHashMap<View, DropZoneListener>();
	private View item;
	private IDragDropView dragView;
	private int offsetY;
	private View currentZone;

	public static synchronized DragDropManager getInstance()
	{
		if (instance == null)
			instance = new DragDropManager();
		return instance;
	}

	/**
	 * Binds the manager to the activity whose window the drags run over, and forgets the zones of
	 * any earlier one.
	 */
	public void init(Activity activity)
	{
		this.activity = activity;
		zones.clear();
		item = null;
		final Window window = activity.getWindow();
		final Window.Callback callback = window.getCallback();
		// A window whose callback is already a proxy class is left as it is, so calling init again
		// on it does not wrap the callback twice.
		if (Proxy.isProxyClass(callback.getClass()))
			return;
		window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
				new Class<?>[] { Window.Callback.class }, new InvocationHandler()
				{
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
					{
						// Only touch dispatch is taken, only during a drag, and only for the
						// window of the latest init; every other call goes to the original
						// callback.
						if (method.getName().equals("dispatchTouchEvent") && item != null && DragDropManager.this.activity != null
								&& DragDropManager.this.activity.getWindow() == window)
						{
							// onTouch always returns true, which marks the touch as consumed.
							return onTouch((MotionEvent) args[0]);
						}
						try
						{
							return method.invoke(callback, args);
						}
						catch (InvocationTargetException e)
						{
							// Rethrows the callback's own exception instead of the reflection
							// wrapper.
							throw e.getCause();
						}
					}
				}));
	}

	public void addDropZone(View zone, DropZoneListener listener)
	{
		zones.put(zone, listener);
	}

	public void clearZones()
	{
		zones.clear();
	}

	/**
	 * Starts dragging item: the drag view is shown over the activity where item is, offsetY
	 * pixels below the finger, until the touch ends.
	 */
	public void startDragging(View item, IDragDropView dragView, int offsetY)
	{
		this.item = item;
		this.dragView = dragView;
		this.offsetY = offsetY;
		currentZone = null;
		View view = dragView.getView();
		// A view can have only one parent, so the drag view is detached first.
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		int[] location = new int[2];
		item.getLocationOnScreen(location);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
		view.setTranslationX(location[0]);
		view.setTranslationY(location[1]);
		dragView.setAllowDrop(false);
	}

	private boolean onTouch(MotionEvent event)
	{
		float x = event.getRawX();
		float y = event.getRawY();
		View view = dragView.getView();
		// Only the vertical position follows the finger: the view is centred on it and shifted by
		// offsetY, while horizontally it stays over item.
		view.setTranslationY(y - view.getHeight() / 2 + offsetY);
		View zone = findZone((int) x, (int) y);
		if (zone != currentZone)
		{
			View left = currentZone;
			currentZone = zone;
			// The zone just left may have been removed by clearZones in the meantime, hence the
			// containsKey check.
			if (left != null && zones.containsKey(left))
				zones.get(left).OnDragZoneLeft(left, item);
			if (zone != null)
				zones.get(zone).OnDragZoneEntered(zone, item);
			// setAllowDrop tells the drag view whether the finger is over a zone.
			dragView.setAllowDrop(zone != null);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			Object dropped = item;
			// item is cleared first, so the proxy passes touches through again once this event
			// ends.
			item = null;
			((ViewGroup) view.getParent()).removeView(view);
			// A cancel ends the drag without a drop.
			if (action == MotionEvent.ACTION_UP && currentZone != null && zones.containsKey(currentZone))
				zones.get(currentZone).OnDropped(currentZone, dropped);
			currentZone = null;
			// A listener registered for several zones hears OnDragFinished only once.
			List<DropZoneListener> listeners = new ArrayList<DropZoneListener>();
			for (DropZoneListener listener : zones.values())
				if (!listeners.contains(listener))
					listeners.add(listener);
			for (DropZoneListener listener : listeners)
				listener.OnDragFinished();
		}
		return true;
	}

	/**
	 * The zone under the screen point, or null.
	 */
	private View findZone(int x, int y)
	{
		Rect rect = new Rect();
		int[] location = new int[2];
		for (View zone : new ArrayList<View>(zones.keySet()))
		{
			zone.getLocationOnScreen(location);
			// These are on-screen bounds, comparable with the raw event coordinates.
			rect.set(location[0], location[1], location[0] + zone.getWidth(), location[1] + zone.getHeight());
			if (rect.contains(x, y))
				return zone;
		}
		return null;
	}
}
