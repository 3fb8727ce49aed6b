/*
 * Gives the HX theme its login, register, customer service and password recovery layout names,
 * white progress text, and a loading icon and background looked up by drawable name.
 */
package com.selvora.theme;

import android.content.Context;

import com.selvora.game.sdk.base.IPresenter;

public class HXTheme extends ThemeController {

    public HXTheme(Context context, IPresenter presenter) {
        super(context, presenter);
    }

    @Override
    public String getThemeName() {
        return "HX";
    }

    @Override
    public String loginLayout() {
        return "hx_theme_login";
    }

    @Override
    public String registerLayout(int registerMode) {
        // Only mode 100 gets the register layout; 101 and every other mode get the phone login
        // layout.
        if(registerMode == 100) {
            return "hx_theme_register";
        } else if (registerMode == 101) {
            return "hx_theme_login_by_phone";
        }
        return "hx_theme_login_by_phone";
    }

    @Override
    public int getProgressIcon() {
        // Resolves the drawable's resource id by name through getResource each time it is called.
        return getResource().drawable("yj_custom_icon_loading");
    }

    @Override
    public int getProgressBackground() {
        return getResource().drawable("yj_custom_bg_progress");
    }

    @Override
    public int getProgressTextColor() {
        return android.R.color.white;
    }

    @Override
    public String customerServiceLayout() {
        return "hx_theme_service";
    }

    @Override
    public String findPwdLayout() {
        return "hx_theme_findpwd";
    }

    @Override
    public int getFloatViewMenuMode() {
        return 101;
    }
}
