/*
 * Builds the SDK's screens from the current theme's layouts and gives each one the owner action
 * listener, so a screen's actions come back to the same handler. The forms share one path,
 * showForm, which packs the layout, the action codes, the button and the field names into a
 * YJFormFragment's arguments. The float-view calls forward to the float view the subclass
 * supplies.
 */
package com.selvora.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvora.common.ResLoader;
import com.selvora.common.ToastUtils;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.mobile.floatView.YJFloatView;
import com.selvora.mobile.fragment.YJFormFragment;
import com.selvora.mobile.fragment.personalcenter.YJMsgFragment;
import com.selvora.sdk.YJSDKActionListener;
import com.selvora.sdk.YJSDKUI;
import com.selvora.theme.ThemeController;

/** Shows the screens in the theme's layouts and drives the float view. */
public abstract class YJSDKUIImpl implements YJSDKUI {
	protected final IPresenter presenter;
	private YJSDKActionListener ownerActionListener;

	public YJSDKUIImpl(IPresenter presenter) {
		this.presenter = presenter;
	}

	protected abstract YJFloatView getFloatView();

	@Override
	public void addActionListener(String name, YJSDKActionListener listener) {
		// Only the last listener is kept; the name is not used.
		ownerActionListener = listener;
	}

	protected YJSDKActionListener getOwnerActionListener() {
		return ownerActionListener;
	}

	private ThemeController theme() {
		return YJState.get().getTheme();
	}

	@Override
	public void showToast(Activity activity, String msg) {
		ToastUtils.toastShow(activity, msg);
	}

	@Override
	public void showLogin(Activity activity) {
		// Login alone passes the history-account action as openAction; the other forms pass 0.
		showForm(activity, theme().loginLayout(), ActionCode.ACTION_LOGIN, ActionCode.ACTION_REQ_HISTORY_ACCOUNT, -2, null,
				"account", "password");
	}

	@Override
	public void showRegister(Activity activity) {
		showForm(activity, theme().registerLayout(100), ActionCode.ACTION_REGISTER, 0, -2, null,
				"account", "password");
	}

	@Override
	public void showBindPhone(Activity activity, int button) {
		showForm(activity, theme().bindPhoneLayout(), ActionCode.ACTION_SUBMIT_BIND_PHONE, 0, button, null, "phone");
	}

	@Override
	public void showRealNameFragment(Activity activity, int button, boolean cancelable, Bundle extra) {
		// The form is returned so cancelable can be set after show.
		showForm(activity, theme().realNameLayout(), ActionCode.ACTION_SUBMIT_REAL_NAME, 0, button, extra,
				"name", "id_no").setCancelable(cancelable);
	}

	private YJFormFragment showForm(Activity activity, String layout, int action, int openAction, int button,
									Bundle extra, String... fields) {
		// A caller's extra bundle is written into and becomes the arguments, so its own keys reach
		// the form alongside these.
		Bundle args = extra != null ? extra : new Bundle();
		args.putString("layout", layout);
		args.putInt("action", action);
		args.putInt("openAction", openAction);
		// The same key the action listener reads for the bind phone button.
		args.putInt("IActionContainer.button", button);
		args.putStringArray("fields", fields);
		YJFormFragment form = new YJFormFragment();
		form.setArguments(args);
		form.setActionListener(getOwnerActionListener());
		form.show(activity);
		return form;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void showWelcome(Activity activity, String account) {
		ResLoader res = ResLoader.get(activity);
		// The welcome text is a format string that takes the account, shown as a short toast with
		// the theme's view.
		View view = LayoutInflater.from(activity).inflate(res.layout(theme().welcomeLayout()), null);
		((TextView) view.findViewById(res.id("yj_tv_welcome")))
				.setText(String.format(ResLoader.getString(activity, "yj_welcome_text"), account));
		Toast toast = new Toast(activity);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void showMessages(Activity activity) {
		YJMsgFragment messages = new YJMsgFragment();
		// The list gets the same listener as the forms.
		messages.setActionListener(getOwnerActionListener());
		messages.show(activity);
	}

	@Override
	public void showExitDialog(Activity activity, Runnable onConfirm) {
		// onConfirm runs only on OK; cancel just closes the dialog.
		new AlertDialog.Builder(activity)
				.setMessage(ResLoader.getString(activity, "yj_exit_tip"))
				.setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	protected void gotoOnlineCustomerService(Activity activity, int type) {
		// For type 2 and game 7 the page is the domain followed by /service.php?type=2&game_id=7.
		Uri page = Uri.parse(YJState.get().getDomain() + "/service.php?type=" + type
				+ "&game_id=" + presenter.getGameId());
		// Opened by any app that handles ACTION_VIEW; with none, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
	}

	@Override
	public void showFloatView(Activity activity) {
		// The float view gets the same owner listener as the screens.
		getFloatView().show(activity, getOwnerActionListener());
	}

	@Override
	public void removeFloatView() {
		getFloatView().remove();
	}

	@Override
	public void setFloatViewVisible(boolean visible) {
		getFloatView().setVisible(visible);
	}

	@Override
	public void setFloatViewRedPoint(boolean show) {
		getFloatView().setRedPointVisible(show);
	}

	@Override
	public void setFloatViewMenuVisible(int menuId, boolean visible) {
		getFloatView().setMenuVisible(menuId, visible);
	}

	@Override
	public void updateFloatViewMenuStatus(int menuId, boolean showTip) {
		getFloatView().setMenuStatus(menuId, showTip);
	}

	@Override
	public void updateFloatViewMenuTipNum(int menuId, int number) {
		getFloatView().setMenuTipNumber(menuId, number);
	}
}
