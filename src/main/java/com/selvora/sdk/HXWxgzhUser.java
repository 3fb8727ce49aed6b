/*
 * Lists the four user methods this channel supports and sends both the activity listener and the
 * owning SDK to the shared HXWxgzhSDK instance.
 */
package com.selvora.sdk;

import com.selvora.game.sdk.base.IActivityListener;

public class HXWxgzhUser extends YJSDKUser {
    private String[] supportedMethods = {"login", "logout", "exit", "submitExtraData"};


    @Override
    public IActivityListener getActivityListener() {
        return getOwnerSDK();
    }

    @Override
    protected String[] getSupportMethods() {
        return supportedMethods;
    }

    @Override
    protected HXWxgzhSDK getOwnerSDK() {
        return HXWxgzhSDK.getInstance();
    }
}
