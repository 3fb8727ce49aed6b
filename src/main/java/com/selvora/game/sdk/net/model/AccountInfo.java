/*
 * Carries an account: id, name, password, token and two int flags for a bound phone and a verified
 * real name. Only the two flags have setters here, so they can change after the account is loaded
 * while the other fields cannot be set through this class.
 */
package com.selvora.game.sdk.net.model;

public class AccountInfo {
	private String userId;
	private String account;
	private String password;
	private String token;
	private int bindPhone;
	private int realName;

	public String getUserId() {
		return userId;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}

	public String getToken() {
		return token;
	}

	/** 1 when a phone is bound. */
	public int getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(int bindPhone) {
		this.bindPhone = bindPhone;
	}

	/** 1 when the real name is verified. */
	public int getRealName() {
		return realName;
	}

	public void setRealName(int realName) {
		this.realName = realName;
	}
}
