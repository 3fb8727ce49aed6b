package com.selvora.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.selvora.common.ResLoader;
import com.selvora.example.GameActivity;
import com.selvora.mobile.fragment.personalcenter.YJMsgFragmentDetail;
import com.selvora.sdk.floatview.HXWxgzhFloatView;
import com.selvora.stubs.SignInServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts the example game as a new process would. One stand-in serves the run: the gift helper keeps its first address. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected static SignInServer server;
	protected GameActivity activity;

	@Before
	public void startProcess() throws Exception {
		if (server == null) {
			server = new SignInServer(0);
		}
		for (Class<?> type : new Class<?>[]{HXWxgzhSDK.class, HXWxgzhFloatView.class, YJMsgFragmentDetail.class}) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		startGame();
	}

	protected void startGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("server", domain());
		activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		idle();
	}

	protected static String domain() {
		return "http://127.0.0.1:" + server.getPort();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, while the stand-in answers. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The view of the screen with that tag on top, or null. */
	protected View screen(String tag) {
		Fragment screen = activity.getFragmentManager().findFragmentByTag(tag);
		return screen == null ? null : screen.getView();
	}

	protected View form() {
		return screen("YJFormFragment");
	}

	protected View find(View root, String id) {
		return root.findViewById(ResLoader.get(activity).id(id));
	}

	protected View ball() {
		return find(activity.getWindow().getDecorView(), "img_floatwindows");
	}

	protected void type(View root, String id, String text) {
		((EditText) find(root, id)).setText(text);
	}

	protected void click(View root, String id) {
		find(root, id).performClick();
		idle();
	}

	/** Registers a new account from the login screen and waits until the game hears the login. */
	protected String registerNew() throws InterruptedException {
		String account = "p" + System.nanoTime() % 1000000000L;
		click(form(), "yj_btn_register");
		type(form(), "yj_et_account", account);
		type(form(), "yj_et_password", "pw123456");
		click(form(), "yj_btn_submit");
		waitFor(() -> activity.heard.contains("login " + account));
		return account;
	}
}
