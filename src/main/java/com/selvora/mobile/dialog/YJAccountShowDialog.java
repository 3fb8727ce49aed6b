/*
 * Builds a title-less dialog from the theme's account-show layout, fills the account and password
 * text views and wires the close button to dismiss. Subclasses receive results through
 * notifyDataChanged and may call snapScreen to get message 111 after showing; actions they send go
 * through the listener given to setActionListener.
 */
package com.selvora.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.sdk.YJSDKActionListener;

/** Shows a new account's name and password. */
public abstract class YJAccountShowDialog extends Dialog implements IActionContainer {
	protected final Context mContext;
	private final String username;
	private final String pwd;
	protected YJSDKActionListener actionListener;

	public YJAccountShowDialog(Context context, String username, String pwd) {
		super(context);
		mContext = context;
		this.username = username;
		this.pwd = pwd;
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root = LayoutInflater.from(context).inflate(
				ResLoader.get(context).layout(YJState.get().getTheme().accountShowLayout()), null);
		setContentView(root);
		// setupView is overridable yet runs inside the base constructor, so a subclass's own
		// fields are still unassigned when its override runs.
		setupView(root);
	}

	protected void setupView(View root) {
		((TextView) root.findViewById(loadId("yj_tv_account"))).setText(username);
		((TextView) root.findViewById(loadId("yj_tv_password"))).setText(pwd);
		root.findViewById(loadId("yj_btn_close")).setOnClickListener(v -> close());
	}

	protected int loadId(String name) {
		return ResLoader.get(mContext).id(name);
	}

	protected String getString(String name) {
		return ResLoader.getString(mContext, name);
	}

	/** Once the dialog shows and is laid out, message 111 "snapScreen" comes to notifyDataChanged. */
	protected void snapScreen() {
		// Setting this replaces any show listener set earlier, and a new main-looper handler is
		// made on each show.
		setOnShowListener(d -> new Handler(Looper.getMainLooper()).post(() -> notifyDataChanged(111, "snapScreen")));
	}

	public void setActionListener(YJSDKActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void close() {
		dismiss();
	}
}
