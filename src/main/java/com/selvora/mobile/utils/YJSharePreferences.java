/*
 * Keeps two values in the private yjsdk preferences: the flag for the account red point, and the
 * list of accounts logged in here, stored as JSON.
 */
package com.selvora.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.selvora.game.sdk.net.model.AccountInfo;

import java.util.List;

public class YJSharePreferences {
	private static final String KEY_MY_ACCOUNT_RED_POINT = "my_account_red_point";
	private static final String KEY_HISTORY_ACCOUNTS = "history_accounts";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("yjsdk", Context.MODE_PRIVATE);
	}

	/** True until the player has opened bind phone once. */
	public static boolean isShowMyAccountRedP(Context context) {
		return preferences(context).getBoolean(KEY_MY_ACCOUNT_RED_POINT, true);
	}

	public static void setShowMyAccountRedP(Context context, boolean show) {
		preferences(context).edit().putBoolean(KEY_MY_ACCOUNT_RED_POINT, show).apply();
	}

	/** The accounts logged in on this device, the last one first. */
	public static List<AccountInfo> getHistoryAccounts(Context context) {
		// With nothing stored, the default "[]" gives an empty list.
		return Utils.fromJson(preferences(context).getString(KEY_HISTORY_ACCOUNTS, "[]"),
				new TypeToken<List<AccountInfo>>() { }.getType());
	}

	public static void addHistoryAccount(Context context, AccountInfo info) {
		List<AccountInfo> accounts = getHistoryAccounts(context);
		// Entries are matched by account name, so logging in again moves an account to the front
		// instead of adding it twice: [b, a] plus a becomes [a, b].
		accounts.removeIf(account -> account.getAccount().equals(info.getAccount()));
		accounts.add(0, info);
		// apply writes in the background, but a later read in this process already sees the new
		// list.
		preferences(context).edit().putString(KEY_HISTORY_ACCOUNTS, Utils.toJson(accounts)).apply();
	}
}
