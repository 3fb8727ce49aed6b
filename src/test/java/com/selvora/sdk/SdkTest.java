/*
 * Robolectric tests of SDK start-up, login, registration, logout, exit, role submission and theme
 * lookups, run against the local sign-in server through SdkTestBase. Each test starts from a
 * freshly built game activity whose heard list records what the game is told. Tests count or index
 * that list to see which callbacks arrived. Failures are checked by the server's msg text showing
 * up as a toast.
 */
package com.selvora.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.sdk.floatview.HXWxgzhFloatView;
import com.selvora.sdk.impl.HXWxgzhUI;
import com.selvora.sdk.mobile.HXAccountShowDialog;
import com.selvora.theme.ThemeController;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class SdkTest extends SdkTestBase {
	private String text(View root, String id) {
		return ((TextView) find(root, id)).getText().toString();
	}

	private HXWxgzhSDK sdk() {
		return HXWxgzhSDK.getInstance();
	}

	@Test
	public void initMakesTheThemeAndTheUi() {
		// The active theme is WXGZH, and HX is its parent.
		assertEquals("HX", YJState.get().getTheme().parentTheme.getThemeName());
		assertEquals(domain(), YJState.get().getDomain());
		assertSame(activity, sdk().getMainActivity());
		assertTrue(sdk().getOwnerUI() instanceof HXWxgzhUI);
	}

	@Test
	public void userComponentAnswersItsMethodsAndReachesTheSdk() {
		assertTrue(activity.user.isSupportMethod("submitExtraData"));
		assertFalse(activity.user.isSupportMethod("pay"));
		assertSame(sdk(), activity.user.getActivityListener());
		// Before any login, the login form is on screen.
		assertTrue(find(form(), "yj_et_account").isShown());
	}

	@Test
	public void loginPrefillsTheLastAccountWelcomesAndShowsTheFloatView() throws Exception {
		String account = registerNew();
		activity.user.logout();
		activity.user.login();
		idle();
		// After a logout and a new login, the last registered account must be filled in.
		assertEquals(account, text(form(), "yj_et_account"));
		click(form(), "yj_btn_submit");
		waitFor(() -> activity.heard.size() == 3);
		// The welcome is a custom toast with the account in its yj_tv_welcome view. The ball and
		// its red point must be showing, and the login form gone.
		assertTrue(ShadowToast.showedCustomToast("欢迎回来，" + account, ResLoader.get(activity).id("yj_tv_welcome")));
		assertTrue(ball().isShown() && find(activity.getWindow().getDecorView(), "yj_float_red_point").isShown());
		assertTrue(HXWxgzhFloatView.getInstance().getMenuStatus(2001));
		assertNull(form());
	}

	@Test
	public void loginAndRegisterErrorsShowTheServersMessageAndLogNobodyIn() throws Exception {
		String taken = registerNew();
		activity.user.logout();
		activity.user.login();
		idle();
		// Both messages match the ones the server's login handler returns. Each toast is awaited
		// before the next attempt.
		for (String[] c : new String[][]{{"wrong", "密码错误"}, {"", "请输入密码"}}) {
			type(form(), "yj_et_password", c[0]);
			click(form(), "yj_btn_submit");
			waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
		}
		click(form(), "yj_btn_register");
		type(form(), "yj_et_account", taken);
		type(form(), "yj_et_password", "other");
		click(form(), "yj_btn_submit");
		waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
		// Port 1 on localhost is expected to refuse the connection, so the toast carries the
		// exception name.
		YJState.get().setDomain("http://127.0.0.1:1");
		click(form(), "yj_btn_submit");
		waitFor(() -> ShadowToast.getTextOfLatestToast().contains("ConnectException"));
		assertNull(sdk().iPresenter.getUserInfo());
		// No failed attempt may log anyone in: the user info stays null and heard keeps its two
		// earlier entries.
		assertEquals(2, activity.heard.size());
	}

	@Test
	public void registerShowsTheAccountDialogThatSavesItsPictureAndClosesAtSixSeconds() throws Exception {
		String account = registerNew();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		assertTrue(dialog instanceof HXAccountShowDialog);
		assertEquals(account, text(root, "yj_tv_account"));
		// pw123456 is the password that registerNew always uses.
		assertEquals("pw123456", text(root, "yj_tv_password"));
		File[] pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		// The dialog saves a non-empty PNG of the account into the app's external Pictures folder.
		assertTrue(pictures[0].getName().endsWith(".png") && pictures[0].length() > 0);
		// After 2.1 seconds the countdown reads 3. Four more seconds bring the total to 6.1, past
		// six, so the dialog has closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals("3 秒后自动关闭", text(root, "hx_wxgzh_show_account_count_close"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void logoutAndExitResetTheSessionAndTellTheGame() throws Exception {
		registerNew();
		activity.user.submitExtraData(new YJUserExtraData("r1", "Hero", 10, "S1"));
		activity.user.logout();
		assertNull(sdk().iPresenter.getUserInfo());
		// Logout clears the user, the submitted role and the ball.
		assertNull(sdk().getCurrentRole());
		assertNull(ball());
		activity.user.exit();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertEquals("logout", activity.heard.get(2));
	}

	@Test
	public void submittedRoleReachesTheServerAndIsKept() throws Exception {
		String account = registerNew();
		YJUserExtraData role = new YJUserExtraData("r1", "Hero", 10, "S1");
		activity.user.submitExtraData(role);
		// Submitting null must not replace the role that is kept.
		activity.user.submitExtraData(null);
		assertSame(role, sdk().getCurrentRole());
		// The server stores every role field as a string, so level 10 comes back as "10".
		waitFor(() -> "10".equals(server.roleOf(account).get("role_level")));
	}

	@Test
	public void themesAnswerLayoutsMenuModeWindowAndProgressFromTheParent() {
		ThemeController wxgzh = YJState.get().getTheme();
		assertEquals("WXGZH", wxgzh.getThemeName());
		assertEquals("hx_wxgzh_theme_register", wxgzh.registerLayout(100));
		assertEquals("hx_theme_login_by_phone", wxgzh.registerLayout(7));
		assertEquals("hx_theme_findpwd", wxgzh.findPwdLayout());
		assertEquals(101, wxgzh.parentTheme.getFloatViewMenuMode());
		int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
		// The expected window is as wide as the shorter screen side, with -2 as its height.
		assertArrayEquals(new int[]{width, -2}, wxgzh.getFloatViewWindowSize());
		assertEquals(ResLoader.get(activity).drawable("yj_custom_icon_loading"), wxgzh.getProgressIcon());
		wxgzh.parentTheme = null;
		// With the parent cleared, the progress text color is expected to be black.
		assertEquals(android.R.color.black, wxgzh.getProgressTextColor());
	}
}
