package com.selvora.sdk;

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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class AccountTest extends SdkTestBase {
    private String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    @Test
    public void initMakesTheThemeAndTheUi() {
        assertEquals("WXGZH", YJState.get().getTheme().getThemeName());
        assertEquals("HX", YJState.get().getTheme().parentTheme.getThemeName());
        assertEquals(domain(), YJState.get().getDomain());
        assertSame(activity, HXWxgzhSDK.getInstance().getMainActivity());
        assertTrue(HXWxgzhSDK.getInstance().getOwnerUI() instanceof HXWxgzhUI);
    }

    @Test
    public void userComponentAnswersItsMethodsAndReachesTheSdk() {
        for (String method : new String[]{"login", "logout", "exit", "submitExtraData"}) {
            assertTrue(activity.user.isSupportMethod(method));
        }
        assertFalse(activity.user.isSupportMethod("pay"));
        assertSame(HXWxgzhSDK.getInstance(), activity.user.getActivityListener());
        assertTrue(find(form(), "yj_et_account").isShown());
    }

    @Test
    public void loginPrefillsTheLastAccountWelcomesAndShowsTheFloatView() throws Exception {
        String account = registerNew();
        activity.user.logout();
        activity.user.login();
        idle();
        assertEquals(account, text(form(), "yj_et_account"));
        assertEquals("pw123456", text(form(), "yj_et_password"));
        activity.heard.clear();
        click(form(), "yj_btn_submit");
        waitFor(() -> activity.heard.contains("login " + account));
        assertTrue(ShadowToast.showedCustomToast("欢迎回来，" + account, ResLoader.get(activity).id("yj_tv_welcome")));
        assertTrue(ball().isShown());
        assertTrue(find(activity.getWindow().getDecorView(), "yj_float_red_point").isShown());
        assertTrue(HXWxgzhFloatView.getInstance().getMenuStatus(2001));
        assertNull(form());
    }

    @Test
    public void loginAndRegisterErrorsShowTheServersMessageAndLogNobodyIn() throws Exception {
        String taken = registerNew();
        activity.user.logout();
        activity.user.login();
        idle();
        for (String[] c : new String[][]{{taken, "wrong", "密码错误"}, {taken, "", "请输入密码"}, {"x" + taken, "x", "账号不存在"}}) {
            type(form(), "yj_et_account", c[0]);
            type(form(), "yj_et_password", c[1]);
            click(form(), "yj_btn_submit");
            waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        click(form(), "yj_btn_register");
        type(form(), "yj_et_account", taken);
        type(form(), "yj_et_password", "other");
        click(form(), "yj_btn_submit");
        waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        YJState.get().setDomain("http://127.0.0.1:1");
        click(form(), "yj_btn_submit");
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertNull(HXWxgzhSDK.getInstance().iPresenter.getUserInfo());
        assertEquals("[login " + taken + ", logout]", activity.heard.toString());
    }

    @Test
    public void registerShowsTheAccountDialogThatSavesItsPictureAndClosesAtSixSeconds() throws Exception {
        String account = registerNew();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog instanceof HXAccountShowDialog);
        assertEquals(account, text(root, "yj_tv_account"));
        assertEquals("pw123456", text(root, "yj_tv_password"));
        assertEquals("截图已保存至系统相册，请留意查看！", ShadowToast.getTextOfLatestToast());
        File[] pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(pictures.length == 1 && pictures[0].getName().endsWith(".png") && pictures[0].length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("3 秒后自动关闭", text(root, "hx_wxgzh_show_account_count_close"));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutAndExitResetTheSessionAndTellTheGame() throws Exception {
        registerNew();
        activity.user.submitExtraData(new YJUserExtraData("r1", "Hero", 10, "S1"));
        activity.user.logout();
        assertNull(HXWxgzhSDK.getInstance().iPresenter.getUserInfo());
        assertNull(HXWxgzhSDK.getInstance().getCurrentRole());
        assertNull(ball());
        activity.user.exit();
        idle();
        assertFalse(activity.isFinishing());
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
        activity.user.submitExtraData(null);
        assertSame(role, HXWxgzhSDK.getInstance().getCurrentRole());
        waitFor(() -> "Hero".equals(server.roleOf(account).get("role_name")));
        assertEquals("10", server.roleOf(account).get("role_level"));
    }
}
