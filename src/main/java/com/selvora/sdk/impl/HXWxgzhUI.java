/*
 * UI implementation for this variant. It hands the shared float-view instance to the base class
 * and opens this variant's dialogs. The gift and account dialogs both receive the base's owner
 * action listener, so their actions reach the same handler, and the account dialog also takes the
 * caller's dismiss listener. Customer service is passed straight to the base method.
 */
package com.selvora.sdk.impl;

import android.app.Activity;
import android.content.DialogInterface;

import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.sdk.floatview.HXWxgzhFloatView;
import com.selvora.sdk.mobile.HXAccountShowDialog;
import com.selvora.sdk.mobile.HxWxgzhExclusiveGiftDialog;

public class HXWxgzhUI extends YJSDKUIImpl implements IHXWxgzhUI {
    public HXWxgzhUI(IPresenter presenter) {
        super(presenter);
    }

    @Override
    protected HXWxgzhFloatView getFloatView() {
        // Returns the singleton, so every HXWxgzhUI shares one float view.
        return HXWxgzhFloatView.getInstance();
    }

    @Override
    public void showLoginByPhone(Activity activity, String token, IActionContainer actionsRecord) {

    }

    @Override
    public void showExclusiveGiftDialog(Activity activity, String msg) {
        HxWxgzhExclusiveGiftDialog giftDialog = new HxWxgzhExclusiveGiftDialog();
        giftDialog.setContent(msg);
        giftDialog.setActionListener(getOwnerActionListener());
        giftDialog.show(activity);
    }

    @Override
    public void showCustomerServiceDialog(Activity activity) {
        // Delegates to the base with a second argument of 0.
        gotoOnlineCustomerService(activity, 0);
    }

    @Override
    public void showAccountDialog(Activity activity, String account, String password, DialogInterface.OnDismissListener dismissListener) {
        HXAccountShowDialog hxAccountShowDialog = new HXAccountShowDialog(activity, account, password);
        hxAccountShowDialog.setActionListener(getOwnerActionListener());
        hxAccountShowDialog.setOnDismissListener(dismissListener);
        hxAccountShowDialog.show();
    }
}
