/*
 * Click listener that builds HXWxgzhMenu popups for the floating button. The left menu receives
 * the show mode from getShowMode and an auto-close flag, while the right menu uses the constructor
 * without a mode and never calls setAutoClose. Both menus get the shared action listener and take
 * this object as their dismiss listener.
 */
package com.selvora.sdk.floatview.listener;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.selvora.common.ResLoader;
import com.selvora.mobile.floatView.IFloatView;
import com.selvora.mobile.floatView.IMenu;
import com.selvora.mobile.floatView.listener.YJFloatMenuOnClickListener;
import com.selvora.mobile.utils.Constants;
import com.selvora.sdk.floatview.HXWxgzhMenu;

public class HXWxgzhFloatMenuClickListener extends YJFloatMenuOnClickListener {

    public HXWxgzhFloatMenuClickListener(Context context, Handler handler, IFloatView floatView, View parentView) {
        super(context, handler, floatView, parentView);
    }

    @Override
    protected IMenu getLeftMenu() {
        // 初始化菜单
        HXWxgzhMenu menuLeft = new HXWxgzhMenu(mContext, this, mFloatView, Constants.HANDLER_POPSHOW_LEFT, getShowMode());
        // getShowMode is fixed at 101 and isAutoClose compares it with 100, so this flag is always
        // false.
        menuLeft.setAutoClose(isAutoClose());
        menuLeft.setActionListener(mActionListener);
        return menuLeft;
    }

    @Override
    protected IMenu getRightMenu() {
        // 初始化菜单
        HXWxgzhMenu menuRight = new HXWxgzhMenu(mContext, this, mFloatView, Constants.HANDLER_POPSHOW_RIGHT);
        menuRight.setActionListener(mActionListener);
        return menuRight;
    }

    @Override
    public boolean isSupportDialogMode() {
        return true;
    }

    @Override
    protected int getShowMode() {
        return 101;
    }

    @Override
    public boolean isAutoClose() {
        return getShowMode() == 100;
    }

    @Override
    protected int getMenuAnim(int floatGravity) {
        // Returns the same animation style for both sides; floatGravity is not used.
        return ResLoader.get(mContext).style("hx_wxgzh_menu_anim");
    }
}
