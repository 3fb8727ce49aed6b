/*
 * On its first call, show fixes the context, a main-looper handler, the decor view and the screen
 * size, then adds the layout from createView; later calls reuse these and only re-add a detached
 * layout and make it visible. Touch events tell drags from taps by the touch slop: a drag moves
 * the ball and, on release, picks the nearer side and docks; a tap runs the click path, which
 * hands the ball and its side to the subclass's click listener. The handler's messages shrink the
 * icon and redock after the menu closes. The three menu maps are written by the setters, each
 * refreshing an open menu, and read by YJMenu through IFloatView.
 */
package com.selvora.mobile.floatView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvora.common.ResLoader;
import com.selvora.mobile.floatView.listener.IFloatViewClickListener;
import com.selvora.mobile.utils.Constants;
import com.selvora.mobile.utils.ScreenUtils;
import com.selvora.sdk.YJSDKActionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The ball over the game's activity: it docks to its side, shrinks to that side's icon after a
 * while, can be dragged, and opens the menu when tapped. It keeps what the menu items show.
 */
public abstract class YJFloatView implements IFloatView {
	protected Context context;
	protected Handler mHandler;
	/** The activity's decor view the ball sits on. */
	protected View parentView;
	protected YJSDKActionListener actionListener;
	/**
	 * Measured once on the first show; docking on the right uses screenWidth.
	 */
	protected int screenWidth;
	protected int screenHeight;
	/**
	 * Set by the subclass; it must exist before the first dock, since setIcon writes to it.
	 */
	protected ImageView floatView;
	/**
	 * Must be set by the subclass before the first tap, which hides it.
	 */
	protected View animationGuide;
	/** The menu opened last, refreshed while it shows. */
	YJMenu menu;
	private View floatLayout;
	private View redPoint;
	/**
	 * Starts on the left and changes only when a drag ends.
	 */
	private int gravity = Constants.HANDLER_POSITION_LEFT;
	/**
	 * Raw screen coordinates of the touch down, against which the drag distance is measured.
	 */
	private float downX;
	private float downY;
	/**
	 * Latches true once the finger passes the slop, so moving back near the start still counts as
	 * a drag.
	 */
	private boolean moved;
	/**
	 * Keyed by menu id; an id never set reads as hidden, without tip and with number 0.
	 */
	private final Map<Integer, Boolean> menuVisible = new HashMap<>();
	private final Map<Integer, Boolean> menuStatus = new HashMap<>();
	private final Map<Integer, Integer> menuTipNumber = new HashMap<>();

	protected abstract View createView();

	protected abstract void initFloatViewRedPoint();

	protected abstract void onBackgroundChanged(int floatViewId);

	protected abstract int getInitialY();

	protected abstract int getNormalIconId();

	protected abstract int getLeftToolBarIconId();

	protected abstract int getRightToolBarIconId();

	public abstract IFloatViewClickListener getFloatViewClickListener();

	public void show(Activity activity, YJSDKActionListener listener) {
		actionListener = listener;
		// Only the first call fixes context, handler, parent view and screen size, so later calls
		// with another activity keep the first one's.
		if (floatLayout == null) {
			context = activity;
			// handleMessage is the callback, so HANDLER_FLOAT_SMALL and HANDLER_POPDISMISS sent to
			// this handler are handled on the main thread.
			mHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
			parentView = activity.getWindow().getDecorView();
			screenWidth = ScreenUtils.getScreenWidth(activity);
			screenHeight = ScreenUtils.getScreenHeight(activity);
			initVisibleMenu();
		}
		// After remove the parent is null, so createView runs again and its result is wired up and
		// added.
		if (floatLayout == null || floatLayout.getParent() == null) {
			floatLayout = createView();
			redPoint = floatLayout.findViewById(ResLoader.get(context).id("yj_float_red_point"));
			// Runs after redPoint is found, so a subclass can size and move it with
			// updateRedPointView here.
			initFloatViewRedPoint();
			floatLayout.setOnClickListener(v -> onFloatViewClick());
			// onTouch consumes every event, so the click listener is reached only through
			// performClick on a tap.
			floatLayout.setOnTouchListener(this::onTouch);
			((ViewGroup) parentView).addView(floatLayout);
			floatLayout.setY(getInitialY());
			// Sets X from the current side and schedules the shrink.
			dock();
		}
		setVisible(true);
	}

	/** Takes the ball off; the next show puts the same layout back. */
	public void remove() {
		if (floatLayout != null && floatLayout.getParent() != null) {
			// Pending shrink and redock messages are dropped so they do not act on the detached
			// layout.
			mHandler.removeCallbacksAndMessages(null);
			((ViewGroup) parentView).removeView(floatLayout);
		}
	}

	public void setVisible(boolean visible) {
		if (floatLayout != null) {
			floatLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setRedPointVisible(boolean visible) {
		if (redPoint != null) {
			redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	protected View getFloatLayout() {
		return floatLayout;
	}

	public int getGravity() {
		return gravity;
	}

	protected void initVisibleMenu() {
		// Only menu 30, the homepage item in YJMenu's map, starts visible; other ids stay hidden
		// until setMenuVisible.
		setMenuVisible(30, true);
	}

	/** Moves the red point x px left and y px down from the ball's top right corner. */
	protected void updateRedPointPosition(int x, int y) {
		redPoint.setTranslationX(-x);
		redPoint.setTranslationY(y);
	}

	/** Makes the red point size dp wide, then moves it. */
	protected void updateRedPointView(int size, int x, int y) {
		ViewGroup.LayoutParams params = redPoint.getLayoutParams();
		// Converts dp to px with the display density, for width and height alike: size 8 at
		// density 2.0 gives 16 px.
		params.width = params.height = (int) (size * context.getResources().getDisplayMetrics().density);
		redPoint.setLayoutParams(params);
		updateRedPointPosition(x, y);
	}

	public void setMenuVisible(int menuId, boolean visible) {
		menuVisible.put(menuId, visible);
		// Each setter refreshes an open menu at once, so its items change while it shows.
		refreshMenu();
	}

	public void setMenuStatus(int menuId, boolean showTip) {
		menuStatus.put(menuId, showTip);
		refreshMenu();
	}

	public void setMenuTipNumber(int menuId, int number) {
		menuTipNumber.put(menuId, number);
		refreshMenu();
	}

	@Override
	public int getMenuTipNumber(int menuId) {
		return menuTipNumber.getOrDefault(menuId, 0);
	}

	@Override
	public boolean isMenuVisible(int menuId) {
		return menuVisible.getOrDefault(menuId, false);
	}

	@Override
	public boolean getMenuStatus(int menuId) {
		return menuStatus.getOrDefault(menuId, false);
	}

	@Override
	public int getMenuHeight() {
		return 0;
	}

	private void refreshMenu() {
		// A closed menu is left alone, since a new YJMenu reads the maps in its constructor.
		if (menu != null && menu.isShowing()) {
			menu.disposeItems();
		}
	}

	private void onFloatViewClick() {
		// A tap hides the guide, cancels a pending shrink and restores the full icon before the
		// menu opens.
		animationGuide.setVisibility(View.GONE);
		mHandler.removeMessages(Constants.HANDLER_FLOAT_SMALL);
		setIcon(getNormalIconId());
		getFloatViewClickListener().onFloatViewClick(floatLayout, gravity);
	}

	private boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = event.getRawX();
			downY = event.getRawY();
			moved = false;
		} else if (action == MotionEvent.ACTION_MOVE) {
			// With a slop of 16 px, a move of 10 px right and 10 px down (about 14.1 px) is still
			// a tap, while 12 and 12 (about 17 px) starts a drag.
			moved |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY)
					> ViewConfiguration.get(context).getScaledTouchSlop();
			if (moved) {
				// Centres the ball under the finger in raw screen coordinates.
				view.setX(event.getRawX() - view.getWidth() / 2f);
				view.setY(event.getRawY() - view.getHeight() / 2f);
			}
		} else if (action == MotionEvent.ACTION_UP) {
			if (!moved) {
				// A release without a drag counts as a click; performClick runs the click listener
				// set in show.
				return view.performClick();
			}
			// On a 1080 px wide screen, a release at x 539 docks left and one at 540 docks right.
			gravity = event.getRawX() < screenWidth / 2f ? Constants.HANDLER_POSITION_LEFT : Constants.HANDLER_POSITION_RIGHT;
			dock();
		}
		return true;
	}

	/** Puts the ball against its side with the normal icon; it shrinks 3 s later. */
	private void dock() {
		// On the right the left edge sits at screenWidth minus the layout's width, so the right
		// edge meets the screen edge.
		floatLayout.setX(gravity == Constants.HANDLER_POSITION_LEFT ? 0 : screenWidth - floatLayout.getWidth());
		setIcon(getNormalIconId());
		// Removing first keeps a single pending shrink and restarts the 3 s count on each dock.
		mHandler.removeMessages(Constants.HANDLER_FLOAT_SMALL);
		mHandler.sendEmptyMessageDelayed(Constants.HANDLER_FLOAT_SMALL, 3000);
	}

	private void setIcon(int iconId) {
		floatView.setImageResource(iconId);
		onBackgroundChanged(iconId);
	}

	private boolean handleMessage(Message msg) {
		if (msg.what == Constants.HANDLER_FLOAT_SMALL) {
			// The shrunken icon is the tool-bar icon of the side the ball is on.
			setIcon(gravity == Constants.HANDLER_POSITION_LEFT ? getLeftToolBarIconId() : getRightToolBarIconId());
		} else if (msg.what == Constants.HANDLER_POPDISMISS) {
			// Sent when the menu closes: the ball returns to full size and the shrink timer
			// restarts.
			dock();
		}
		return true;
	}
}
