package com.selvora.game.sdk.base;

/**
 * Actions that the screens send to the action listener. The menus send 101 (bind phone), 103
 * (switch account) and 204 (message list) as literals.
 */
public interface ActionCode {
	int ACTION_REQ_HISTORY_ACCOUNT = 1;
	int ACTION_LOGIN = 2;
	int ACTION_SHOW_REGISTER = 3;
	int ACTION_REGISTER = 4;
	int ACTION_SHOW_CUSTOMER_SERVICE = 5;
	int ACTION_SUBMIT_BIND_PHONE = 102;
	int ACTION_SUBMIT_REAL_NAME = 105;
	int ACTION_SHOW_MESSAGES = 203;
	int ACTION_READ_MESSAGE = 205;
}
