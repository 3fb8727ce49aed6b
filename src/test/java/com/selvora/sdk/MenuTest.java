/*
 * Robolectric tests of the floating ball and its menu against the local sign-in server, using
 * SdkTestBase helpers that look views up by resource name. Most tests first register a fresh
 * account so that the ball appears, then open the menu with openMenu and click items by id.
 * waitFor keeps idling the main looper until the results of server requests show up. Checks read
 * toasts, dialogs, fragments found by tag, and the tip state of the TipRadioButton menu items.
 */
package com.selvora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvora.common.ResLoader;
import com.selvora.example.GameActivity;
import com.selvora.mobile.utils.Constants;
import com.selvora.mobile.widget.TipRadioButton;
import com.selvora.sdk.floatview.HXWxgzhFloatView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MenuTest extends SdkTestBase {
	/** Taps the ball and returns the menu: the dialog's view on the left, the popup's on the right. */
	private View openMenu() {
		((View) ball().getParent()).performClick();
		// The click's posted work must run before the popup or dialog is looked up.
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A popup that exists but is no longer showing is skipped, and the latest dialog is used
		// instead.
		return popup != null && popup.isShowing() ? popup.getContentView() : ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	private TipRadioButton item(View menu, String id) {
		return (TipRadioButton) find(menu, id);
	}

	private void assertIcon(String side) {
		// Compares the resource the ball's current drawable was created from with
		// hx_wxgzh_icon_floatview plus a side suffix; an empty side means the plain icon.
		assertEquals(ResLoader.get(activity).drawable("hx_wxgzh_icon_floatview" + side),
				shadowOf(((ImageView) ball()).getDrawable()).getCreatedFromResId());
	}

	private String toastAfterClick(View menu, String id) {
		click(menu, id);
		// If the click shows no toast of its own, this returns whatever toast came before.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void floatViewDocksShrinksHidesWithTheGameAndOpensTheMenuOnItsSide() throws Exception {
		registerNew();
		View layout = (View) ball().getParent();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// The ball starts a third of the screen height down.
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 3, (int) layout.getY());
		assertIcon("");
		// After 3 idle seconds the ball is expected to dock on the left and switch to the
		// left-side icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertIcon("_left");
		// Pausing the game through its activity listener hides the ball. The test resumes the game
		// before opening the menu.
		activity.user.getActivityListener().onPause();
		assertFalse(layout.isShown());
		activity.user.getActivityListener().onResume();
		click(openMenu(), "yj_float_menu_close");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Docked on the left, the menu is a bottom-aligned dialog, and its close item dismisses
		// it.
		assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
		assertFalse(dialog.isShowing());

		long now = SystemClock.uptimeMillis();
		// A down at x=10, then a move and an up at width-10, all at y=300, drag the ball across to
		// the right edge.
		for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, width - 10}, {MotionEvent.ACTION_UP, width - 10}}) {
			layout.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], e[1], 300, 0));
		}
		assertEquals(10022, HXWxgzhFloatView.getInstance().getGravity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertIcon("_right");
		assertTrue(item(openMenu(), "hx_rbtn_float_bingdingphone").isShown());
		// On the right side the menu opens as a showing popup window instead of a dialog.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void menuItemsShowVisibilityAndTips() throws Exception {
		registerNew();
		View menu = openMenu();
		assertTrue(find(menu, "yj_rbtn_float_msg").isShown() && find(menu, "hx_rbtn_float_idvertify").isShown());
		assertFalse(find(menu, "hx_rbtn_float_activitybulletin_left").isShown());
		// A fresh account has bindPhone 0 on the server, so the bind-phone item shows a tip. The
		// message item has no messages, so it shows none.
		assertTrue(item(menu, "hx_rbtn_float_bingdingphone").isShowTip());
		assertFalse(item(menu, "yj_rbtn_float_msg").isShowTip());
	}

	@Test
	public void bindPhoneBindsOnceAndClearsItsTip() throws Exception {
		registerNew();
		View menu = openMenu();
		click(menu, "hx_rbtn_float_bingdingphone");
		// With no phone typed, the server's require check answers 请输入手机号, which the SDK shows as a
		// toast.
		click(form(), "yj_btn_submit");
		waitFor(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
		type(form(), "yj_et_phone", "13800000000");
		click(form(), "yj_btn_submit");
		// The form closes once the server sets bindPhone to 1. After that the tip is off and a
		// second click only shows a toast.
		waitFor(() -> form() == null);
		assertFalse(item(menu, "hx_rbtn_float_bingdingphone").isShowTip());
		assertEquals("手机号已绑定", toastAfterClick(menu, "hx_rbtn_float_bingdingphone"));
	}

	@Test
	public void realNameVerifiesOnce() throws Exception {
		registerNew();
		View menu = openMenu();
		click(menu, "hx_rbtn_float_idvertify");
		type(form(), "yj_et_name", "张三");
		type(form(), "yj_et_id_no", "110101199001011234");
		click(form(), "yj_btn_submit");
		// Once the server has set realName to 1, the next click shows a toast instead of opening
		// the form again.
		waitFor(() -> form() == null);
		assertEquals("已完成实名认证", toastAfterClick(menu, "hx_rbtn_float_idvertify"));
	}

	@Test
	public void switchAccountLogsOutAndShowsLoginAgain() throws Exception {
		registerNew();
		click(openMenu(), "mh_sdk_loginout");
		assertEquals("logout", activity.heard.get(1));
		// Logging out from the menu tells the game, removes the ball and brings back the login
		// form.
		assertTrue(form() != null && ball() == null);
	}

	@Test
	public void exclusiveGiftShowsItsLinkFromTheMenuOnlyWhenTheGameHasOne() throws Exception {
		String url = "http://127.0.0.1/gift";
		server.setGift(GameActivity.GAME_ID, url);
		startGame();
		// The gift is removed on the server after the game starts and before login. The hide flag
		// is expected to be set, yet the dialog still shows the address given before the start.
		server.setGift(GameActivity.GAME_ID, null);
		registerNew();
		waitFor(() -> HXWxgzhSDK.getInstance().iPresenter.getExtra().getBoolean(Constants.HIDE_EXCLUSIVE_GIFT));
		click(openMenu(), "hx_rbtn_float_activitybulletin_left");
		String tag = "HxWxgzhExclusiveGiftDialog";
		// screen returns null until the fragment exists, so the wait also covers the fragment not
		// yet being added.
		waitFor(() -> screen(tag) != null && find(screen(tag), "yj_tv_msg_content") != null);
		assertEquals(url, ((TextView) find(screen(tag), "yj_tv_msg_content")).getText().toString());
		assertEquals("专属礼包", ((TextView) find(screen(tag), "yj_tv_title")).getText().toString());
		click(screen(tag), "yj_btn_close");
		assertNull(screen(tag));

		// A second start must store the hide flag as false.
		startGame();
		waitFor(() -> HXWxgzhSDK.getInstance().iPresenter.getExtra().containsKey(Constants.HIDE_EXCLUSIVE_GIFT));
		assertFalse(HXWxgzhSDK.getInstance().iPresenter.getExtra().getBoolean(Constants.HIDE_EXCLUSIVE_GIFT));
	}

	@Test
	public void openingAMessageShowsItMarksItReadAndLowersTheCount() throws Exception {
		registerNew();
		String userId = HXWxgzhSDK.getInstance().iPresenter.getUserInfo().getUserId();
		server.postMessage(userId, "公告", "维护通知");
		// Two unread messages for this user, so the message item's tip is expected to show 2.
		server.postMessage(userId, "活动", "新活动");
		TipRadioButton messages = item(openMenu(), "yj_rbtn_float_msg");
		waitFor(() -> messages.getTipNumber() == 2 && messages.isShowTip());
		messages.performClick();
		waitFor(() -> screen("YJMsgFragment") != null && ((ListView) find(screen("YJMsgFragment"), "yj_lv_msg")).getCount() == 2);
		((ListView) find(screen("YJMsgFragment"), "yj_lv_msg")).performItemClick(null, 0, 0);
		waitFor(() -> messages.getTipNumber() == 1);
		assertEquals("维护通知", ((TextView) find(screen("YJMsgFragment"), "yj_tv_msg_content")).getText().toString());
	}

	@Test
	public void customerServiceOpensTheServersPageForType0() {
		// Needs no login: the service button is on the login form. The page it opens carries type
		// 0 and the game id.
		click(form(), "yj_btn_service");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(domain() + "/service.php?type=0&game_id=" + GameActivity.GAME_ID, intent.getDataString());
	}
}
