/*
 * Subclasses supply only the content view; the base styles an optional progress block in it from
 * the theme and offers helpers that look up resources through the activity, read typed arguments,
 * set up the title, close button and logo, and place and size the dialog window from the theme.
 * sendAction hands the action, with this screen as its container, to the action listener, which
 * must be set before any action is sent.
 */
package com.selvora.mobile.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.mobile.utils.Utils;
import com.selvora.sdk.YJSDKActionListener;
import com.selvora.theme.ThemeController;

/**
 * A screen of the SDK, shown as a dialog over the game. Its actions go to the action listener,
 * whose results come back to notifyDataChanged.
 */
public abstract class YJBaseFragment extends DialogFragment implements IActionContainer {
	private YJSDKActionListener actionListener;

	protected abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme 0 keeps the default dialog theme, now without a title bar.
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = getContentView(inflater, container, savedInstanceState);
		// A layout without gr_ll_login_progress skips the styling; one that has it must also
		// contain yj_iv_progress and yj_tv_progress.
		View progress = view.findViewById(loadId("gr_ll_login_progress"));
		if (progress != null) {
			ThemeController theme = getSDKTheme();
			progress.setBackgroundResource(theme.getProgressBackground());
			((ImageView) progress.findViewById(loadId("yj_iv_progress"))).setImageResource(theme.getProgressIcon());
			((TextView) progress.findViewById(loadId("yj_tv_progress")))
					.setTextColor(getResources().getColor(theme.getProgressTextColor(), null));
		}
		return view;
	}

	public void setActionListener(YJSDKActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void show(Activity activity) {
		// The class's simple name is the fragment tag, so each screen type has its own tag.
		show(activity.getFragmentManager(), getClass().getSimpleName());
	}

	protected void sendAction(int action, Bundle bundle) {
		// The listener gets this screen as container, through which it can send results back to
		// notifyDataChanged or close it.
		actionListener.handleAction(action, this, bundle);
	}

	@Override
	public void close() {
		dismiss();
	}

	protected ThemeController getSDKTheme() {
		return YJState.get().getTheme();
	}

	protected int loadLayout(String name) {
		// These lookups go through getActivity, so they work only while the fragment is attached.
		return ResLoader.get(getActivity()).layout(name);
	}

	protected int loadId(String name) {
		return ResLoader.get(getActivity()).id(name);
	}

	protected String loadString(String name) {
		return ResLoader.getString(getActivity(), name);
	}

	@SuppressWarnings("unchecked")
	protected <T> T getArguments(String key, T def) {
		Bundle args = getArguments();
		Object value = args == null ? null : args.get(key);
		return value == null ? def : (T) value;
	}

	protected void setTitleText(View root, String title) {
		((TextView) root.findViewById(loadId("yj_tv_title"))).setText(title);
	}

	/** The screen's close button; it shows for button -2, the usual one, and hides otherwise. */
	protected View getCloseButton(View root, int button) {
		// The layout must contain yj_btn_close.
		View close = root.findViewById(loadId("yj_btn_close"));
		close.setVisibility(button == -2 ? View.VISIBLE : View.GONE);
		return close;
	}

	protected boolean isHideLogo() {
		// Only a meta-data value of 1 hides the logo.
		return Utils.getIntFromMetaData(getActivity(), "YJSDK_HIDE_LOGO") == 1;
	}

	protected void showLogo(View root, boolean show) {
		root.findViewById(loadId("yj_iv_logo")).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	protected void updateWindowGravity() {
		// Needs the fragment's dialog, so call it only after that dialog has been created.
		getDialog().getWindow().setGravity(getSDKTheme().getFloatViewWindowGravity());
	}

	protected void resetWindowSize() {
		// size[0] is the width and size[1] the height, as in YJMenu's dialog mode.
		int[] size = getSDKTheme().getFloatViewWindowSize();
		getDialog().getWindow().setLayout(size[0], size[1]);
	}
}
