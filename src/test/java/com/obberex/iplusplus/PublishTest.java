/*
 * Covers the startup activity: the splash panel, the publish web page with its countdown, back key
 * and skip, the version check that picks between the update and login screens, and automatic login
 * for a remembered user. publishPageShown launches the app, reports the page as loaded and waits
 * until the publish panel is visible, and most tests start from it. The version tests set fields
 * on the server from setUp before startToFirstScreen drives startup onward.
 */
package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.obberex.iplusplus.autoupdateapp.Kdj1AppupdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRun.begin();
	}

	private static Kdj1PublishActivity publishPageShown() {
		Kdj1PublishActivity a = AppRun.launch();
		WebView web = a._publish._webView;
		// Progress 100 counts as a finished load; the assertion then fails the test if the panel
		// is still hidden when the wait runs out.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertTrue(AppRun.idleUntil(() -> a._publish.getVisibility() == View.VISIBLE, 10000));
		return a;
	}

	@Test
	public void splashShowsAppNameVersionDeveloperAndHome() {
		Kdj1PublishActivity a = AppRun.launch();
		assertEquals(a.getString(R.string.app_name), a._appProduce._appname.getText().toString());
		assertEquals("1.0", a._appProduce._appversion.getText().toString());
		assertEquals(a.getString(R.string.appdeveloper), a._appProduce._appdeveloper.getText().toString());
		assertEquals(a.getString(R.string.homenet), a._appProduce._netaddr.getText().toString());
		assertEquals(View.GONE, a._publish.getVisibility());
	}

	@Test
	public void publishPageCountsDownStopsOnTapAndSkips() {
		Kdj1PublishActivity a = publishPageShown();
		// The loaded page must be one of the numbered pages on the local server, a single digit
		// before .html.
		assertTrue(shadowOf(a._publish._webView).getLastLoadedUrl().matches("http://localhost:18080/publish/[0-9]\\.html"));
		assertEquals(View.GONE, a._appProduce.getVisibility());
		// The counter is polled until it reads 3; the tap that follows must stop the countdown,
		// shown by no activity starting during the next wait.
		assertTrue(AppRun.idleUntil(() -> a._publish._textTimeCounter.getText().toString().equals("3"), 5000));
		a._publish._textTimeCounter.performClick();
		assertFalse(AppRun.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 4000));
		a._publish._btnSkipPublish.performClick();
		assertTrue(AppRun.follow(a, 15000) instanceof Kdj1LoginActivity);
	}

	@Test
	public void backKeyStepsBackThroughPublishPages() {
		Kdj1PublishActivity a = publishPageShown();
		WebView web = a._publish._webView;
		// The host records each page it loads in the web view's history.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// Following a link through the web view client loads a second page, so the back key has an
		// earlier page to return to.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:18080/publish/next.html");
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// onKeyDown returning true means the back key was used to go back in the web view instead
		// of leaving the screen.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		a._publish._skipCounting = true;
	}

	@Test
	public void nothingNewerLoadsSharesThenLogin() {
		Activity next = AppRun.startToFirstScreen();
		assertTrue(next instanceof Kdj1LoginActivity);
		// Startup also fills the static share list, and the server holds three shares.
		assertEquals(3, com.obberex.iplusplus.stocktrade.Trader._ShareInfoList.size());
	}

	@Test
	public void newerVersionOpensUpdateScreen() {
		// Setting a newer version on the server before startup sends the app to the update screen
		// instead of login.
		server.newVersionCode = 2;
		server.newVersionName = "1.1";
		server.newVersionDesc = "more charts|faster";
		Activity next = AppRun.startToFirstScreen();
		assertTrue(next instanceof Kdj1AppupdateActivity);
		ListView list = ((Kdj1AppupdateActivity) next)._VersionInfoListView;
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void failedCheckToastsThenLogin() {
		// A failed version query does not stop startup: the app toasts the failure text and still
		// goes on to login.
		server.failing.add("QueryVersion");
		Activity next = AppRun.startToFirstScreen();
		assertEquals(next.getString(R.string.failgetupdatexml), ShadowToast.getTextOfLatestToast());
		assertTrue(next instanceof Kdj1LoginActivity);
	}

	@Test
	public void cachedUserLogsInAutomaticallyUnlessHandMode() throws Exception {
		// Creating a user and reaching the trade screen leaves that user remembered for the next
		// run.
		Kdj1TradeActivity first = AppRun.newUserOnTradeScreen("auto");
		String id = first._bodyUserInfoBaseGadget._textEditId.getText().toString();

		// Calling begin again restarts the run while the remembered user is kept, so startup logs
		// straight in to the trade screen.
		AppRun.begin();
		assertTrue(AppRun.startToFirstScreen() instanceof Kdj1TradeActivity);

		AppRun.begin();
		Kdj1PublishActivity a = publishPageShown();
		// Going to login by hand fills the form with the remembered ID and password but must not
		// log in by itself, checked by no activity starting within the wait.
		a._publish._btnGotoLogin.performClick();
		Kdj1LoginActivity login = AppRun.follow(a, 15000);
		assertEquals(id, login._loginGadget._textEditID.getText().toString());
		// The expected password pairs with the name given to newUserOnTradeScreen above.
		assertEquals("pw_auto", login._loginGadget._textEditPassword.getText().toString());
		assertFalse(AppRun.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 2000));
	}
}
