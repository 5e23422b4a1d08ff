/*
 * Launches HelloActivity under Robolectric against local HTTP servers on one free port and checks
 * the frame animation, the licence refusal dialog, the update dialog and its buttons, the stored
 * integral rules, and the error messages for missing or malformed answers. Every test calls launch
 * first, which waits for the licence dialog; later steps call run on UpdateThread or
 * IntegralSetThread directly and then pump the main looper until a new dialog or started activity
 * appears. The @After method stops whichever servers a test started, so the next test can bind the
 * same port.
 */
package com.pelnetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talvonex.v3.myview.LoadingView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shop.ShopServer;
import shop.StartApp;

@RunWith(RobolectricTestRunner.class)
public class HelloActivityTest {

	/**
	 * The static initializer below sets fnuo.url to this port when the class loads, before any
	 * test builds the activity.
	 */
	private static final int PORT = freePort();
	static {
		System.setProperty("fnuo.url", "http://127.0.0.1:" + PORT + "/");
	}

	private ShopServer server;
	private HttpServer raw;
	private HelloActivity activity;
	private AlertDialog licence;

	private static int freePort() {
		// Port 0 lets the system pick an unused port; the socket closes on leaving the try, so the
		// servers started later can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@After
	public void stopServers() {
		// JUnit makes a new instance for each test, so a field stays null when that test started
		// no such server.
		if (server != null) {
			server.stop();
		}
		if (raw != null) {
			raw.stop(0);
		}
	}

	/**
	 * ShopServer offers an update only when latestVersion is newer than the version the app posts;
	 * the expected message shows the app at 1.0, so 2.0 offers one and 1.0 does not.
	 */
	private void startShop(String latestVersion) throws IOException {
		Properties data = new Properties();
		data.setProperty("version", latestVersion);
		data.setProperty("url", "http://127.0.0.1/shop-2.0.apk");
		data.setProperty("content", "新增收藏功能");
		data.setProperty("items", "100积分抵1元");
		server = new ShopServer(PORT, data);
	}

	/** a server that answers every request with the same body */
	private void startRaw(String body) throws IOException {
		raw = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		raw.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		raw.start();
	}

	/** starts the app as its launcher does and waits for the licence check's answer */
	private void launch() throws InterruptedException {
		// awaitDialog(null) returns as soon as any dialog exists, so the first dialog shown is
		// taken as the licence answer.
		activity = Robolectric.buildActivity(HelloActivity.class).setup().get();
		licence = StartApp.awaitDialog(null);
	}

	private Intent awaitStartedActivity() throws InterruptedException {
		// Up to 200 polls 50 ms apart, about 10 s, idling the main looper each time; peek leaves
		// the intent queued for getNextStartedActivity to take.
		for (int i = 0; i < 200 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startTurnsFramesAndLicenceRefusalEndsTheApp() throws Exception {
		startShop("1.0");
		launch();
		LoadingView frames = activity.findViewById(R.id.main_imageview);
		int first = shadowOf(frames.getDrawable()).getCreatedFromResId();
		// 150 ms is one LoadingView frame delay, so the shown drawable must have changed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertNotEquals(first, shadowOf(frames.getDrawable()).getCreatedFromResId());

		assertEquals("程序授权过期", shadowOf(licence).getTitle());
		licence.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableServerRefusesTheLicence() throws Exception {
		launch();
		assertEquals("程序授权过期", shadowOf(licence).getTitle());
	}

	private AlertDialog updateDialog() throws InterruptedException {
		// run executes the thread body synchronously on the test thread; awaitDialog(licence) then
		// waits for a dialog other than the licence one.
		activity.new UpdateThread().run();
		return StartApp.awaitDialog(licence);
	}

	@Test
	public void newerReleaseOffersTheDownload() throws Exception {
		startShop("2.0");
		launch();
		AlertDialog update = updateDialog();
		assertEquals("当前版本：1.0\n最新版本：2.0\n更新内容：\n新增收藏功能", shadowOf(update).getMessage().toString());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = awaitStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/shop-2.0.apk", download.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateLaterStoresTheIntegralRulesAndOpensTheMainScreen() throws Exception {
		startShop("2.0");
		launch();
		updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(MainTabActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
		assertEquals("100积分抵1元", activity.getSharedPreferences("FNUO_TAG", Context.MODE_PRIVATE).getString("FNUO_INTEGRAL", null));
	}

	@Test
	public void noNewerReleaseGoesStraightToTheIntegralRules() throws Exception {
		startShop("1.0");
		launch();
		activity.new UpdateThread().run();
		assertEquals(MainTabActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
		assertEquals("100积分抵1元", activity.getSharedPreferences("FNUO_TAG", Context.MODE_PRIVATE).getString("FNUO_INTEGRAL", null));
		assertEquals(licence, ShadowAlertDialog.getLatestAlertDialog());
	}

	private String errorAfter(Runnable job) throws InterruptedException {
		// Any dialog that appears after job runs counts; if none does within about 10 s, before is
		// returned and its message is compared instead.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		job.run();
		return shadowOf(StartApp.awaitDialog(before)).getMessage().toString();
	}

	@Test
	public void badAnswersShowTheirErrors() throws Exception {
		launch();
		// With no server both threads must show errorHttp; a 200 reply of non-JSON text or of an
		// empty object must show errorConn.
		String http = activity.getString(R.string.errorHttp), conn = activity.getString(R.string.errorConn);
		assertEquals(http, errorAfter(activity.new UpdateThread()));
		assertEquals(http, errorAfter(activity.new IntegralSetThread()));
		startRaw("<html>");
		assertEquals(conn, errorAfter(activity.new UpdateThread()));
		assertEquals(conn, errorAfter(activity.new IntegralSetThread()));
		raw.stop(0);
		startRaw("{}");
		assertEquals(conn, errorAfter(activity.new UpdateThread()));
		assertEquals(conn, errorAfter(activity.new IntegralSetThread()));
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// Once the activity is finishing, an UpdateThread run must not show another dialog.
		activity.finish();
		activity.new UpdateThread().run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
	}
}
