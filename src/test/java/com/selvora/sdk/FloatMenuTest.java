package com.selvora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selvora.common.ResLoader;
import com.selvora.mobile.widget.TipRadioButton;
import com.selvora.sdk.floatview.HXWxgzhFloatView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FloatMenuTest extends SdkTestBase {
    /** Taps the ball and returns the menu's view: the dialog's on the left, the popup's on the right. */
    private View openMenu() {
        ((View) ball().getParent()).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView()
                : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private TipRadioButton item(View menu, String id) {
        return (TipRadioButton) find(menu, id);
    }

    private int icon(String side) {
        return ResLoader.get(activity).drawable("hx_wxgzh_icon_floatview" + side);
    }

    private int icon() {
        return shadowOf(((ImageView) ball()).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void floatViewDocksShrinksHidesWithTheGameAndOpensTheMenuOnItsSide() throws Exception {
        registerNew();
        HXWxgzhFloatView floatView = HXWxgzhFloatView.getInstance();
        View layout = (View) ball().getParent();
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 3, (int) layout.getY());
        assertEquals(icon(""), icon());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(icon("_left"), icon());
        activity.user.getActivityListener().onPause();
        assertFalse(layout.isShown());
        activity.user.getActivityListener().onResume();
        assertTrue(layout.isShown());

        View menu = openMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        int[] size = {activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels};
        assertEquals(Math.min(size[0], size[1]), dialog.getWindow().getAttributes().width);
        find(menu, "yj_float_menu_close").performClick();
        idle();
        assertFalse(dialog.isShowing());

        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, size[0] - 10}, {MotionEvent.ACTION_UP, size[0] - 10}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], e[1], 300, 0));
        }
        assertEquals(10022, floatView.getGravity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(icon("_right"), icon());
        View popup = openMenu();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(item(popup, "hx_rbtn_float_bingdingphone").isShown());
    }

    @Test
    public void menuItemsShowVisibilityAndTipsAndTheBallItsRedPoint() throws Exception {
        String account = registerNew();
        View menu = openMenu();
        for (String id : new String[]{"yj_rbtn_float_homepage", "yj_rbtn_float_msg", "hx_rbtn_float_idvertify", "hx_rbtn_float_bingdingphone"}) {
            assertEquals(id, View.VISIBLE, find(menu, id).getVisibility());
        }
        assertEquals(View.GONE, find(menu, "hx_rbtn_float_activitybulletin_left").getVisibility());
        assertTrue(item(menu, "hx_rbtn_float_bingdingphone").isShowTip());
        assertFalse(item(menu, "yj_rbtn_float_msg").isShowTip());
        assertTrue(find(activity.getWindow().getDecorView(), "yj_float_red_point").isShown());
    }

    @Test
    public void bindPhoneBindsOnceAndClearsItsTip() throws Exception {
        registerNew();
        View menu = openMenu();
        find(menu, "hx_rbtn_float_bingdingphone").performClick();
        idle();
        click(form(), "yj_btn_submit");
        waitFor(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
        type(form(), "yj_et_phone", "13800000000");
        click(form(), "yj_btn_submit");
        waitFor(() -> form() == null);
        assertEquals(1, HXWxgzhSDK.getInstance().iPresenter.getUserInfo().getBindPhone());
        assertFalse(item(menu, "hx_rbtn_float_bingdingphone").isShowTip());
        find(menu, "hx_rbtn_float_bingdingphone").performClick();
        idle();
        assertEquals("手机号已绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameVerifiesOnce() throws Exception {
        registerNew();
        View menu = openMenu();
        find(menu, "hx_rbtn_float_idvertify").performClick();
        idle();
        type(form(), "yj_et_name", "张三");
        click(form(), "yj_btn_submit");
        waitFor(() -> "请输入身份证号".equals(ShadowToast.getTextOfLatestToast()));
        type(form(), "yj_et_id_no", "110101199001011234");
        click(form(), "yj_btn_submit");
        waitFor(() -> HXWxgzhSDK.getInstance().iPresenter.userRealNameVerified());
        find(menu, "hx_rbtn_float_idvertify").performClick();
        idle();
        assertEquals("已完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountLogsOutAndShowsLoginAgain() throws Exception {
        String account = registerNew();
        View menu = openMenu();
        find(menu, "mh_sdk_loginout").performClick();
        idle();
        assertEquals("[login " + account + ", logout]", activity.heard.toString());
        assertNotNull(form());
        assertTrue(ball() == null);
    }
}
