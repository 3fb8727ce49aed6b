/*
 * Contract for this UI variant: it adds three menu ids to the base UI interfaces, plus the
 * phone-login call and the exclusive-gift dialog call.
 */
package com.selvora.sdk.impl;

import android.app.Activity;

import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IUI;
import com.selvora.sdk.YJSDKUI;

public interface IHXWxgzhUI extends IUI, YJSDKUI {
    /**
     * HXWxgzhMenu maps ids 2000 to 2002 to its entry views; HXWxgzhFloatView makes only the first
     * two visible.
     */
    public static final int MENU_ITEM_FCM = 2000;//实名认证疲劳游戏
    public static final int MENU_ITEM_BINDPHONE = 2001;
    public static final int MENU_ITEM_EXGIFT = 2002;//游戏专属礼包

    public void showLoginByPhone(Activity activity, String token, IActionContainer actionsRecord);

    /**
     * 专属礼包弹框
     *
     * @param activity
     * @param message  给出消息信息
     */
    @Override
    void showExclusiveGiftDialog(Activity activity, String message);
}
