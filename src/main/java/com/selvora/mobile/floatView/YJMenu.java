/*
 * The constructor reads the presenter's extra from the theme, inflates the layout (the subclass's
 * dialog layout in mode 101, otherwise the theme's side layout), maps item ids to views, wires
 * clicks, applies the float view's state, and becomes either a popup's content or a dialog's. It
 * registers itself as the float view's menu so later setter calls refresh its items. Clicking the
 * message item sends ACTION_SHOW_MESSAGES; the close button always closes it and any click does
 * while autoClose is on. showAtLocation, isShowing and close act on the dialog when there is one.
 */
package com.selvora.mobile.floatView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.mobile.utils.Constants;
import com.selvora.mobile.widget.TipRadioButton;
import com.selvora.theme.ThemeController;
import com.selvora.sdk.YJSDKActionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The float view's menu: a popup beside the ball, or in dialog mode (101) a dialog placed by the
 * theme. Its items show as the float view says: visible or not, with a tip or a number.
 */
public abstract class YJMenu extends PopupWindow implements IMenu, IActionContainer, View.OnClickListener {
	protected final Context context;
	protected final IFloatView floatView;
	protected final int floatGravity;
	private final int floatMode;
	protected View mBtnClose;
	protected View mRbtnHomepage;
	protected View mRbtnMsg;
	protected View layoutAccountId;
	protected final Bundle extra;
	private final Map<Integer, View> menus;
	private final Dialog dialog;
	private YJSDKActionListener actionListener;
	private boolean autoClose = true;

	public YJMenu(Context context, OnDismissListener listener, IFloatView floatView, int floatGravity) {
		// Mode 100 is the popup.
		this(context, listener, floatView, floatGravity, 100);
	}

	public YJMenu(Context context, OnDismissListener listener, IFloatView floatView, int floatGravity, int floatMode) {
		super(context);
		this.context = context;
		this.floatView = floatView;
		this.floatGravity = floatGravity;
		this.floatMode = floatMode;
		// The theme and its presenter must be set before any menu is built.
		extra = YJState.get().getTheme().getPresenter().getExtra();
		// getRightMenuView falls back to getLeftMenuView unless a subclass overrides it.
		View view = floatGravity == Constants.HANDLER_POPSHOW_RIGHT ? getRightMenuView() : getLeftMenuView();
		// Order matters: initMenus needs the views found while inflating, and setupView and
		// disposeItems need the map.
		menus = initMenus();
		setupView();
		disposeItems();
		if (floatMode == 101) {
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(view);
			// The dialog's dismissal goes to the same listener the popup would use, so the caller
			// hears the close in either mode.
			dialog.setOnDismissListener(d -> listener.onDismiss());
		} else {
			dialog = null;
			setContentView(view);
			setFocusable(true);
			setOnDismissListener(listener);
		}
		// Only a YJFloatView keeps the reference; any other IFloatView is not told about this
		// menu.
		if (floatView instanceof YJFloatView) {
			((YJFloatView) floatView).menu = this;
		}
	}

	protected abstract int getColumnCount();

	protected abstract String getDialogLayoutName();

	/** Inflates the menu's layout and finds the base items in it. */
	protected View getLeftMenuView() {
		ResLoader res = ResLoader.get(context);
		ThemeController theme = YJState.get().getTheme();
		String layout = floatMode == 101 ? getDialogLayoutName() : theme.floatViewMenu(floatGravity);
		View view = LayoutInflater.from(context).inflate(res.layout(layout), null);
		mBtnClose = view.findViewById(res.id("yj_float_menu_close"));
		mRbtnHomepage = view.findViewById(res.id("yj_rbtn_float_homepage"));
		mRbtnMsg = view.findViewById(res.id("yj_rbtn_float_msg"));
		layoutAccountId = view.findViewById(res.id("yj_layout_account_id"));
		((GridLayout) view.findViewById(res.id("yj_float_menu_grid"))).setColumnCount(getColumnCount());
		return view;
	}

	protected View getRightMenuView() {
		return getLeftMenuView();
	}

	protected Map<Integer, View> initMenus() {
		Map<Integer, View> menus = new HashMap<>();
		// 30 and 32 are the ids the float view's maps use; a subclass adds items by extending this
		// map.
		menus.put(30, mRbtnHomepage);
		menus.put(32, mRbtnMsg);
		return menus;
	}

	protected void setupView() {
		mBtnClose.setOnClickListener(this);
		mRbtnHomepage.setOnClickListener(this);
		mRbtnMsg.setOnClickListener(this);
	}

	/**
	 * Runs in the constructor and from the float view whenever its state changes while this menu
	 * shows.
	 */
	protected void disposeItems() {
		initItem(30);
		initItem(32);
	}

	protected void initItem(int menuId) {
		View item = menus.get(menuId);
		// Every id passed must be in the map, since a missing one gives null here.
		item.setVisibility(floatView.isMenuVisible(menuId) ? View.VISIBLE : View.GONE);
		// Only tip buttons show the status flag; other views only follow visibility.
		if (item instanceof TipRadioButton) {
			((TipRadioButton) item).changeTipStatus(floatView.getMenuStatus(menuId));
		}
	}

	/** Shows number on the item's tip; 0 hides it. */
	protected void setTipNumber(int menuId, int number) {
		// The item must be a TipRadioButton or the cast fails; number 3 shows 3 with the tip on.
		TipRadioButton item = (TipRadioButton) menus.get(menuId);
		item.setTipNumberText(number, 0, 0, 0, 0);
		item.changeTipStatus(number > 0);
	}

	public void setActionListener(YJSDKActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	protected void sendAction(int action, Bundle bundle) {
		// The listener must be set before any click that sends an action.
		actionListener.handleAction(action, this, bundle);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// In dialog mode the position arguments are ignored; the theme gives gravity and size.
		if (dialog == null) {
			super.showAtLocation(parent, gravity, x, y);
			return;
		}
		ThemeController theme = YJState.get().getTheme();
		Window window = dialog.getWindow();
		window.setGravity(theme.getFloatViewWindowGravity());
		// getAnimationStyle returns what setAnimationStyle stored, so the click listener's
		// animation also applies to the dialog.
		window.setWindowAnimations(getAnimationStyle());
		dialog.show();
		int[] size = theme.getFloatViewWindowSize();
		// The size, width then height, is applied after show so it acts on the shown dialog's
		// window.
		window.setLayout(size[0], size[1]);
	}

	@Override
	public boolean isShowing() {
		// The float view's refresh checks this, so in dialog mode it must report the dialog and
		// not the unused popup.
		return dialog != null ? dialog.isShowing() : super.isShowing();
	}

	@Override
	public void close() {
		if (dialog != null) {
			dialog.dismiss();
		} else {
			dismiss();
		}
	}

	/** The items follow the float view, which refreshes them. */
	@Override
	public void notifyDataChanged(int messageType, Object msgObj) {
	}

	@Override
	public void onClick(View v) {
		if (v == mRbtnMsg) {
			sendAction(ActionCode.ACTION_SHOW_MESSAGES, null);
		}
		// With autoClose on, a click closes the menu even after sending an action.
		if (v == mBtnClose || autoClose) {
			close();
		}
	}
}
