/*
 * Customises the base SDK for this channel as a lazily created singleton. onPostInit builds the
 * UI, registers the action listener with it, and starts a request for the exclusive gift. The
 * reply writes a flag and a URL into the presenter's extras. updateMenuItems later reads that flag
 * to show or hide the gift menu item, alongside the message badge and the bind-phone dot. The role
 * last submitted through submitExtraData is cached until reset.
 */
package com.selvora.sdk;

import android.app.Activity;

import com.selvora.common.Log;
import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.mobile.utils.Constants;
import com.selvora.mobile.utils.YJSharePreferences;
import com.selvora.sdk.http.HxWxgzhHttp;
import com.selvora.sdk.http.bean.HxExclusiveGiftBean;
import com.selvora.sdk.impl.HXWxgzhUI;
import com.selvora.sdk.impl.IHXWxgzhUI;

import java.util.List;

class HXWxgzhSDK extends YJSDK {

    private static HXWxgzhSDK instance;
    private HXWxgzhActionListener actionListener;
    private IHXWxgzhUI ui;
    private YJUserExtraData userExtraData;

    public static HXWxgzhSDK getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new HXWxgzhSDK();
        }
        return instance;
    }

    @Override
    protected void reqHistoryAccountResponse(Activity activity, List<AccountInfo> list,
                                             IActionContainer containerInterface) {
        super.reqHistoryAccountResponse(activity, list, containerInterface);
    }

    @Override
    void dispatchRegisterEvent(String userId, int actionType) {
        super.dispatchRegisterEvent(userId, actionType);
        // Runs after the superclass has dispatched the register event.
        setShowAccountState(true);
    }

    @Override
    protected void onMsgReadStateChanged() {
        int unread = getUnreadMessageCount();
        // Menu item 32 carries the unread message count; updateMenuItems also makes it visible.
        getOwnerUI().updateFloatViewMenuTipNum(32, unread);

    }

    //HX特殊处理
    @Override
    protected boolean isReqUserStatus() {
        return true;
    }

    @Override
    protected boolean isAutoCreateGuest() {
        return false;//不自动创建游客
    }

    @Override
    protected boolean isShowWelcome() {
        return true;
    }

    @Override
    protected boolean onPostInit(YJSDKParams params) {
        // The UI must exist before the listener is built, since getOwnerUI returns this field; the
        // listener is registered under its simple class name.
        this.ui = new HXWxgzhUI(iPresenter);
        this.actionListener = new HXWxgzhActionListener(this, iPresenter, iConnector, getOwnerUI());
        this.ui.addActionListener(actionListener.getClass().getSimpleName(), actionListener);
        // True under HIDE_EXCLUSIVE_GIFT shows menu item 2002, which sends the gift's link.
        new HxWxgzhHttp(iPresenter, iConnector).getExclusiveGift((result, error) -> {
            HxExclusiveGiftBean gift = (HxExclusiveGiftBean) result;
            // The callback runs only when the reply arrives, so a menu update before then reads
            // whatever the extras held earlier. The URL is stored whenever a reply object exists,
            // even when code is not 0.
            iPresenter.getExtra().putBoolean(Constants.HIDE_EXCLUSIVE_GIFT, gift != null && gift.code == 0);
            iPresenter.getExtra().putString(Constants.EXCLUSIVE_GIFT_URL, gift == null ? null : gift.data);
        });
        return true;
    }

    @Override
    protected IHXWxgzhUI getOwnerUI() {
        return this.ui;
    }

    @Override
    protected boolean updateMenuItems() {
        boolean isShowFloatRedPoint = super.updateMenuItems();
        getOwnerUI().setFloatViewMenuVisible(32, true);
        getOwnerUI().updateFloatViewMenuTipNum(32, getUnreadMessageCount());

        // The bind-phone dot shows only while the phone is unbound and isShowMyAccountRedP returns
        // true.
        boolean isBoundTip = iPresenter.getUserInfo().getBindPhone() != 1 && YJSharePreferences.isShowMyAccountRedP(getMainActivity());
        getOwnerUI().updateFloatViewMenuStatus(IHXWxgzhUI.MENU_ITEM_BINDPHONE, isBoundTip);

        boolean isShowExclusiveGift = iPresenter.getExtra().getBoolean(Constants.HIDE_EXCLUSIVE_GIFT);
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + isShowExclusiveGift);
        getOwnerUI().setFloatViewMenuVisible(IHXWxgzhUI.MENU_ITEM_EXGIFT, isShowExclusiveGift);

        // Asks for the float red point when the superclass wants it, when the bind-phone dot is
        // shown, or when any message is unread.
        return isShowFloatRedPoint || isBoundTip || getUnreadMessageCount() > 0;
    }

    @Override
    public void reset() {
        super.reset();
        userExtraData = null;
    }

    /**
     * 获取当前角色的信息
     */
    YJUserExtraData getCurrentRole() {
        return userExtraData;
    }

    @Override
    protected void onUserStatusChange() {
        super.onUserStatusChange();
        // Only clears the dot; setting it for an unbound phone happens in updateMenuItems.
        if (iPresenter.getUserInfo().getBindPhone() == 1) {
            getOwnerUI().updateFloatViewMenuStatus(IHXWxgzhUI.MENU_ITEM_BINDPHONE, false);
        }
    }

    @Override
    public void submitExtraData(final Activity activity, YJUserExtraData data) {
        super.submitExtraData(activity, data);
        // A null submission keeps the previous role, so getCurrentRole returns the last non-null
        // data until reset.
        if (data != null) {
            userExtraData = data;
        }
    }

    @Override
    protected void payResultCallback(int resultCode) {
        super.payResultCallback(resultCode);
    }
}
