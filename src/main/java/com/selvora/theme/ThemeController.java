package com.selvora.theme;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.mobile.floatView.IFloatView;

/**
 * A theme names the layouts of the SDK's screens and styles its windows. A theme may fall back to
 * its parentTheme; init sets both from the manifest's meta-data.
 */
public abstract class ThemeController {
	protected final Context context;
	protected final IPresenter presenter;
	public ThemeController parentTheme;

	public ThemeController(Context context, IPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
	}

	public ResLoader getResource() {
		return ResLoader.get(context);
	}

	public IPresenter getPresenter() {
		return presenter;
	}

	public abstract String getThemeName();

	public abstract String loginLayout();

	public abstract int getFloatViewMenuMode();

	// The base has no screens of its own: a theme that shows one names its layout.

	public String registerLayout(int registerMode) {
		return null;
	}

	public String findPwdLayout() {
		return null;
	}

	public String mailLayout() {
		return null;
	}

	public String bindPhoneLayout() {
		return null;
	}

	public String floatViewMenu(int menuList) {
		return null;
	}

	public String welcomeLayout() {
		return null;
	}

	public String accountShowLayout() {
		return null;
	}

	public String realNameLayout() {
		return null;
	}

	public String gzhLayout() {
		return null;
	}

	public String customerServiceLayout() {
		return null;
	}

	public IFloatView getFloatView() {
		return null;
	}

	public int getFloatViewWindowGravity() {
		return Gravity.CENTER;
	}

	public int[] getFloatViewWindowSize() {
		return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT};
	}

	public int getProgressIcon() {
		return android.R.drawable.ic_popup_sync;
	}

	public int getProgressBackground() {
		return android.R.color.transparent;
	}

	public int getProgressTextColor() {
		return android.R.color.black;
	}
}
