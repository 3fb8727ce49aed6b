/*
 * Drives the session. init sets the server domain, the presenter, the connector and the two
 * themes, and the UI's screens send their actions back into the login, register, status and
 * message calls. Each call goes through request, which adds the game id and token, runs on the
 * connector and answers on the main thread, first to the SDK's own handler and then to the screen.
 * Login success stores the user and the history, then shows the float view and tells the game. The
 * message list and user status feed the float ball's red point through updateMenuItems, and reset
 * clears the user and the messages.
 */
package com.selvora.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.selvora.common.Log;
import com.selvora.game.sdk.YJSDKListener;
import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IActivityListener;
import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.game.sdk.net.model.BaseResultBean;
import com.selvora.game.sdk.net.model.MessageInfo;
import com.selvora.game.sdk.utils.YJHttpUtils;
import com.selvora.mobile.utils.Utils;
import com.selvora.mobile.utils.YJSharePreferences;
import com.selvora.theme.ThemeController;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The session against the server the game names: login, register, logout, the player's status,
 * messages and role. A channel shapes it through the hooks.
 */
public abstract class YJSDK implements IActivityListener {
	/**
	 * Gson types for the server's answers: one account, or a list of messages.
	 */
	private static final Type ACCOUNT = new TypeToken<BaseResultBean<AccountInfo>>() { }.getType();
	private static final Type MESSAGES = new TypeToken<BaseResultBean<List<MessageInfo>>>() { }.getType();

	protected IPresenter iPresenter;
	protected IConnector iConnector;
	/**
	 * The same object as iPresenter, kept with its own type so setUserInfo can be called.
	 */
	private YJPresenter presenter;
	private Activity mainActivity;
	private YJSDKListener listener;
	/**
	 * The screen that asked for history accounts; it is closed once a login or register succeeds.
	 */
	private IActionContainer loginContainer;
	private boolean showAccountState;
	private List<MessageInfo> messages = new ArrayList<>();

	protected abstract YJSDKUI getOwnerUI();

	protected abstract boolean onPostInit(YJSDKParams params);

	protected abstract void onMsgReadStateChanged();

	/** The theme is the manifest's meta-data YJSDK_THEME, its parent YJSDK_PARENT_THEME. */
	public void init(Activity activity, YJSDKParams params) {
		mainActivity = activity;
		listener = params.listener;
		YJState.get().setDomain(params.domain);
		// The presenter must exist before the themes, whose constructors receive it, and the
		// domain must be set before any request.
		presenter = new YJPresenter(params.gameId);
		iPresenter = presenter;
		iConnector = new YJConnector();
		Bundle metaData = Utils.getMetaData(activity);
		ThemeController theme = newTheme(activity, metaData.getString("YJSDK_THEME"));
		theme.parentTheme = newTheme(activity, metaData.getString("YJSDK_PARENT_THEME"));
		YJState.get().setTheme(theme);
		onPostInit(params);
	}

	private ThemeController newTheme(Context context, String className) {
		try {
			// Needs a public constructor taking a Context and an IPresenter; a class that can't be
			// found or built stops init with an IllegalStateException naming it.
			return (ThemeController) Class.forName(className).getConstructor(Context.class, IPresenter.class)
					.newInstance(context, iPresenter);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(className, e);
		}
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	Activity getActivity(IActionContainer container) {
		// A detached fragment, or a container that is not a fragment, falls back to the main
		// activity.
		Activity activity = container instanceof Fragment ? ((Fragment) container).getActivity() : null;
		return activity != null ? activity : mainActivity;
	}

	public void login(Activity activity) {
		getOwnerUI().showLogin(activity);
	}

	void reqHistoryAccount(Activity activity, IActionContainer containerInterface) {
		loginContainer = containerInterface;
		reqHistoryAccountResponse(activity, YJSharePreferences.getHistoryAccounts(activity), containerInterface);
	}

	/** Prefills the login screen; with no account here and isAutoCreateGuest() registers a guest. */
	protected void reqHistoryAccountResponse(Activity activity, List<AccountInfo> list, IActionContainer containerInterface) {
		if (list.isEmpty() && isAutoCreateGuest()) {
			Bundle guest = new Bundle();
			// The name adds the current time in milliseconds; the password is a random 64-bit
			// value in hex, up to 16 digits.
			guest.putString("account", "guest" + System.currentTimeMillis());
			guest.putString("password", Long.toHexString(new SecureRandom().nextLong()));
			register(activity, guest, containerInterface);
		} else {
			containerInterface.notifyDataChanged(ActionCode.ACTION_REQ_HISTORY_ACCOUNT, list);
		}
	}

	void login(Activity activity, Bundle fields, IActionContainer container) {
		request("/api/login.php", fields, ACCOUNT, ActionCode.ACTION_LOGIN, container,
				(AccountInfo user) -> onLoginSuccess(activity, user));
	}

	void register(Activity activity, Bundle fields, IActionContainer container) {
		request("/api/register.php", fields, ACCOUNT, ActionCode.ACTION_REGISTER, container, (AccountInfo user) -> {
			// Reported before onLoginSuccess; 100 is the same mode the register form is shown
			// with.
			dispatchRegisterEvent(user.getUserId(), 100);
			onLoginSuccess(activity, user);
		});
	}

	/** Reports a new account; actionType is the register mode. */
	void dispatchRegisterEvent(String userId, int actionType) {
		Log.i("YJSDK", "register " + userId + " mode " + actionType);
	}

	/** Whether the next login shows the account dialog. */
	protected void setShowAccountState(boolean show) {
		showAccountState = show;
	}

	private void onLoginSuccess(Activity activity, AccountInfo user) {
		// The user is set first so the status request below already sends its token.
		presenter.setUserInfo(user);
		YJSharePreferences.addHistoryAccount(activity, user);
		loginContainer.close();
		YJSDKUI ui = getOwnerUI();
		if (isShowWelcome()) {
			ui.showWelcome(activity, user.getAccount());
		}
		if (showAccountState) {
			showAccountState = false;
			// The flag is cleared first, so the dialog shows on one login only.
			ui.showAccountDialog(activity, user.getAccount(), user.getPassword(), null);
		}
		// The float view goes on the main activity, not on the activity that hosted the login.
		ui.showFloatView(mainActivity);
		ui.setFloatViewRedPoint(updateMenuItems());
		if (isReqUserStatus()) {
			// Action 0 with no container means only onUserStatus sees the answer.
			request("/api/user_status.php", new Bundle(), ACCOUNT, 0, null, this::onUserStatus);
		}
		listener.onLoginSuccess(user);
	}

	/** Sends a bind-phone or real-name form; the answer is the player's new status. */
	void updateStatus(String path, Bundle fields, int action, IActionContainer container) {
		request(path, fields, ACCOUNT, action, container, this::onUserStatus);
	}

	/** An answer that comes after logout is dropped. */
	private void onUserStatus(AccountInfo status) {
		AccountInfo user = presenter.getUserInfo();
		// Only bind phone and real name are copied into the current user, so its token and other
		// fields stay.
		if (user != null) {
			user.setBindPhone(status.getBindPhone());
			user.setRealName(status.getRealName());
			onUserStatusChange();
		}
	}

	protected void onUserStatusChange() {
		getOwnerUI().setFloatViewRedPoint(updateMenuItems());
	}

	/** Sets the menu items; returns whether the ball shows its red point. The base items have none. */
	protected boolean updateMenuItems() {
		return false;
	}

	void reqMessages(IActionContainer container) {
		request("/api/messages.php", new Bundle(), MESSAGES, 204, container, (List<MessageInfo> list) -> {
			// The list is the answer's own data, so the screen that gets this answer holds the
			// same objects readMessage later marks.
			messages = list;
			onMessagesChanged();
		});
	}

	void readMessage(Bundle message, IActionContainer container) {
		// The answer's data is not used; code 0 is enough to mark the message read.
		request("/api/read_message.php", message, ACCOUNT, ActionCode.ACTION_READ_MESSAGE, container, data -> {
			for (MessageInfo info : messages) {
				// Read flags only turn on: with ids 3 (unread) and 5 (read), reading 3 leaves both
				// read.
				info.setRead(info.isRead() || info.getId() == message.getInt("id"));
			}
			onMessagesChanged();
		});
	}

	private void onMessagesChanged() {
		onMsgReadStateChanged();
		getOwnerUI().setFloatViewRedPoint(updateMenuItems());
	}

	/**
	 * Counts messages not yet read: three messages with one read give 2.
	 */
	protected int getUnreadMessageCount() {
		int unread = 0;
		for (MessageInfo message : messages) {
			unread += message.isRead() ? 0 : 1;
		}
		return unread;
	}

	/** Sends the role to the server; null sends nothing. */
	public void submitExtraData(Activity activity, YJUserExtraData data) {
		if (data != null) {
			Bundle role = new Bundle();
			role.putString("role_id", data.roleId);
			role.putString("role_name", data.roleName);
			role.putInt("role_level", data.roleLevel);
			role.putString("server", data.serverName);
			// Nothing waits for this answer; it carries the token when a player is logged in.
			request("/api/role.php", role, ACCOUNT, 0, null, null);
		}
	}

	/** Forgets the player and takes the float view away. */
	public void reset() {
		// With no user, later requests carry no token and late status answers are dropped.
		presenter.setUserInfo(null);
		// A new list replaces the old one, so the unread count is zero until messages are fetched
		// again.
		messages = new ArrayList<>();
		getOwnerUI().removeFloatView();
	}

	public void logout() {
		reset();
		listener.onLogout();
	}

	public void exit(Activity activity) {
		getOwnerUI().showExitDialog(activity, () -> {
			// Runs only when the player confirms; logout tells the game before the activity
			// finishes.
			logout();
			activity.finish();
		});
	}

	protected void payResultCallback(int resultCode) {
		Log.i("YJSDK", "pay result " + resultCode);
	}

	protected boolean isReqUserStatus() {
		return false;
	}

	protected boolean isAutoCreateGuest() {
		return true;
	}

	protected boolean isShowWelcome() {
		return false;
	}

	@Override
	public void onResume() {
		getOwnerUI().setFloatViewVisible(true);
	}

	@Override
	public void onPause() {
		getOwnerUI().setFloatViewVisible(false);
	}

	/**
	 * GETs path with the fields, the game id and the player's token. On code 0 onSuccess gets the
	 * data; then the container, if any, gets the answer under action; a failed request is code -1.
	 */
	@SuppressWarnings("unchecked")
	private <T> void request(String path, Bundle fields, Type type, int action, IActionContainer container,
							 Consumer<T> onSuccess) {
		Map<String, Object> params = new HashMap<>();
		// Fields are copied first, so game_id and token overwrite fields of the same name:
		// {account: a} for a player with token t becomes {account: a, game_id: the game's id,
		// token: t}.
		for (String key : fields.keySet()) {
			params.put(key, fields.get(key));
		}
		params.put("game_id", iPresenter.getGameId());
		if (iPresenter.getUserInfo() != null) {
			params.put("token", iPresenter.getUserInfo().getToken());
		}
		iConnector.doRequest(path, () -> Utils.fromJson(
				YJHttpUtils.httpGet(YJState.get().getDomain() + path, params), type), (result, error) -> {
			// A null result, from an exception or an empty reply, becomes code -1 with the error's
			// text as msg, or "null" when there is no error.
			BaseResultBean<T> answer = result != null ? (BaseResultBean<T>) result : new BaseResultBean<>();
			if (result == null) {
				answer.code = -1;
				answer.msg = String.valueOf(error);
			}
			// The SDK's handler runs before the screen is told, so its state is current when the
			// screen redraws; the screen gets failures too.
			if (answer.code == 0 && onSuccess != null) {
				onSuccess.accept(answer.data);
			}
			if (container != null) {
				container.notifyDataChanged(action, answer);
			}
		});
	}
}
