/*
 * Drives one session through the example activity and prints each stage: the theme, its parent
 * theme, the server and login support; a fresh registration; a submitted role, printed once the
 * server reports a role for that account; and finally logout, with what the game heard and whether
 * the float view is gone.
 */
package com.selvora.example;

import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.sdk.SdkTestBase;

import org.junit.Test;

/** Runs the example game under Robolectric against the stand-in and prints what happened. */
public class RunExample extends SdkTestBase {
	@Test
	public void run() throws Exception {
		System.out.println("init: theme " + YJState.get().getTheme().getThemeName() + " over "
				+ YJState.get().getTheme().parentTheme.getThemeName() + ", server " + domain()
				+ ", login supported " + activity.user.isSupportMethod("login"));
		String account = registerNew();
		System.out.println("registered and " + activity.heard + "; float view shown " + ball().isShown());
		activity.user.submitExtraData(new YJUserExtraData("r1", "Hero", 10, "S1"));
		waitFor(() -> !server.roleOf(account).isEmpty());
		System.out.println("role at the stand-in: " + server.roleOf(account));
		activity.user.logout();
		System.out.println("logged out: game heard " + activity.heard + ", float view gone " + (ball() == null));
	}
}
