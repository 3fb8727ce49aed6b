/*
 * Adds two action codes, 13001 and 13002, to those of ActionCode; HXWxgzhActionListener handles
 * both.
 */
package com.selvora.sdk;

import com.selvora.game.sdk.base.ActionCode;

/**
 * 这里定义我们业务需要用到的一些常量
 * 
 */
public interface HXWxgzhActionCode extends ActionCode {
    /**
     * 请求跳转到实名认证页面
     */
    int ACTION_REQUEST_GOTO_REALNAME_VERIFY = 13001;
    int ACTION_OPEN_EXCLUSIVEGIFT_URL = 13002;
}
