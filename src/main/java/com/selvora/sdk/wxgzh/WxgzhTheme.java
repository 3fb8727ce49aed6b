/*
 * Supplies the WXGZH look: fixed layout names for the login, mail, phone binding, welcome, account
 * display, real-name and public-account screens, plus the shared HXWxgzhFloatView instance as the
 * float view, anchored at the bottom of the screen. Progress styling, password recovery and
 * unrecognised register modes defer to parentTheme when one is set, and otherwise to the
 * ThemeController defaults.
 */
package com.selvora.sdk.wxgzh;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.selvora.game.sdk.base.IPresenter;
import com.selvora.mobile.floatView.IFloatView;
import com.selvora.mobile.utils.ScreenUtils;
import com.selvora.sdk.floatview.HXWxgzhFloatView;
import com.selvora.theme.ThemeController;

public class WxgzhTheme extends ThemeController {

    @Override
    public String getThemeName() {
        return "WXGZH";
    }

    public WxgzhTheme(Context context, IPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public IFloatView getFloatView() {
        return HXWxgzhFloatView.getInstance();
    }

    @Override
    public int getFloatViewMenuMode() {
        return 101;
    }

    @Override
    public int getFloatViewWindowGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int[] getFloatViewWindowSize() {
        int height = getFloatView().getMenuHeight();
        // On a 1920x1080 screen, both orientations give a width of 1080.
        int screenW = ScreenUtils.getScreenWidth(context);
        int screenH = ScreenUtils.getScreenHeight(context);
        // width follows the shorter screen side
        int width = Math.min(screenW, screenH);
        // A menu height of 0 becomes WRAP_CONTENT, so the window takes its content's height; any
        // other value is passed through unchanged.
        height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        return new int[]{width, height};
    }

    @Override
    public int getProgressIcon() {
        // Returns the parent theme's icon when one is set, so this theme inherits progress styling
        // instead of defining its own.
        return parentTheme != null ? parentTheme.getProgressIcon() : super.getProgressIcon();
    }

    @Override
    public int getProgressBackground() {
        return parentTheme != null ? parentTheme.getProgressBackground() : super.getProgressBackground();
    }

    @Override
    public int getProgressTextColor() {
        return parentTheme != null ? parentTheme.getProgressTextColor() : super.getProgressTextColor();
    }

    @Override
    public String loginLayout() {
        return "hx_wxgzh_theme_login";
    }

    @Override
    public String registerLayout(int registerMode) {
        // Modes 100 and 101 get this theme's own layouts; any other mode falls through to the
        // parent theme or the base default.
        if(registerMode == 100) {
            return "hx_wxgzh_theme_register";
        } else if (registerMode == 101) {
            return "hx_wxgzh_theme_register_phone";
        }
        return parentTheme != null ? parentTheme.registerLayout(registerMode) : super.registerLayout(registerMode);
    }

    @Override
    public String findPwdLayout() {
        return parentTheme != null ? parentTheme.findPwdLayout() : super.findPwdLayout();
    }

    @Override
    public String mailLayout() {
        return "hx_wxgzh_msg";
    }

    @Override
    public String bindPhoneLayout() {
        return "hx_wxgzh_bindingphone";
    }

    @Override
    public String floatViewMenu(int menuList) {
        return "hx_view_floatview_menu_dialog";
    }

    @Override
    public String welcomeLayout() {
        return "hx_wxgzh_login_main";
    }

    @Override
    public String accountShowLayout() {
        return "hx_view_account_show";
    }

    @Override
    public String realNameLayout() {
        return "hx_wxgzh_fcm";
    }

    @Override
    public String gzhLayout() {
        return "hx_wxgzh_view_gzh";
    }
}
