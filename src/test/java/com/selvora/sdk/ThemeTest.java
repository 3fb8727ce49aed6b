package com.selvora.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.ViewGroup;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.YJState;
import com.selvora.theme.ThemeController;

import org.junit.Test;

public class ThemeTest extends SdkTestBase {
    @Test
    public void themesAnswerNamesLayoutsMenuModeWindowAndProgressFromTheParent() {
        ThemeController wxgzh = YJState.get().getTheme();
        ThemeController hx = wxgzh.parentTheme;
        assertEquals("hx_wxgzh_theme_login", wxgzh.loginLayout());
        assertEquals("hx_wxgzh_theme_register", wxgzh.registerLayout(100));
        assertEquals("hx_wxgzh_theme_register_phone", wxgzh.registerLayout(101));
        assertEquals("hx_theme_login_by_phone", wxgzh.registerLayout(7));
        assertEquals("hx_theme_findpwd", wxgzh.findPwdLayout());
        assertEquals("hx_theme_register", hx.registerLayout(100));
        assertEquals("hx_view_floatview_menu_dialog", wxgzh.floatViewMenu(3));
        assertEquals(101, wxgzh.getFloatViewMenuMode());
        assertEquals(101, hx.getFloatViewMenuMode());
        assertEquals(Gravity.BOTTOM, wxgzh.getFloatViewWindowGravity());
        int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        assertArrayEquals(new int[]{width, ViewGroup.LayoutParams.WRAP_CONTENT}, wxgzh.getFloatViewWindowSize());
        assertEquals(ResLoader.get(activity).drawable("yj_custom_icon_loading"), wxgzh.getProgressIcon());
        assertEquals(ResLoader.get(activity).drawable("yj_custom_bg_progress"), wxgzh.getProgressBackground());
        assertEquals(android.R.color.white, wxgzh.getProgressTextColor());
        wxgzh.parentTheme = null;
        assertEquals(android.R.color.black, wxgzh.getProgressTextColor());
    }
}
