/*
 * Intercepts three actions before the inherited handler sees them. Action 101 shows a toast when
 * the phone is already bound. Real-name verification shows a toast when the user is already
 * verified and otherwise opens the verification page. The exclusive gift action opens a dialog
 * with the URL taken from the bundle. All other actions go straight to the superclass.
 */
package com.selvora.sdk;

import android.os.Bundle;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.mobile.utils.Constants;
import com.selvora.sdk.impl.IHXWxgzhUI;

class HXWxgzhActionListener extends YJSDKActionListener {
    private HXWxgzhSDK mSdk;
    private IHXWxgzhUI ui;
    private IPresenter iPresenter;
    private IConnector iConnector;

    HXWxgzhActionListener(HXWxgzhSDK sdk, IPresenter presenter, IConnector connector, IHXWxgzhUI ui) {
        super(sdk, presenter, connector, ui);
        mSdk = sdk;
        this.ui = ui;
        this.iPresenter = presenter;
        this.iConnector = connector;
    }

    @Override
    public void handleAction(int action, IActionContainer containerInterface, Bundle bundle) {
        switch (action) {
            case 101:
                if (iPresenter.getUserInfo().getBindPhone() == 1) {
                    ui.showToast(mSdk.getActivity(containerInterface), ResLoader.getString(mSdk.getActivity(containerInterface), "hx_had_bind_phone"));
                } else {
                    Bundle bd = new Bundle();
                    // Forwards 101 with a fresh bundle that holds only button -2; the caller's
                    // bundle is not passed on.
                    bd.putInt("IActionContainer.button", -2);
                    super.handleAction(101, containerInterface, bd);
                }
                break;
            case HXWxgzhActionCode.ACTION_REQUEST_GOTO_REALNAME_VERIFY:
                //实名认证
                if (iPresenter.userRealNameVerified()) {
                    ui.showToast(mSdk.getActivity(containerInterface), ResLoader.getString(mSdk.getActivity(containerInterface), "hx_had_vertify_id"));
                } else {
                    ui.showRealNameFragment(mSdk.getActivity(containerInterface), -2, true, null);
                }
                break;
            case HXWxgzhActionCode.ACTION_OPEN_EXCLUSIVEGIFT_URL:
                // This action needs a non-null bundle; a missing key hands a null URL to the
                // dialog.
                String url = bundle.getString(Constants.EXCLUSIVE_GIFT_URL);
                ui.showExclusiveGiftDialog(mSdk.getActivity(containerInterface), url);
            // Case 13002 has no break, so after the dialog opens the superclass also receives
            // 13002 with the original bundle.
            default:
                super.handleAction(action, containerInterface, bundle);
                break;
        }
    }
}
