/*
 * Makes the server returned by AppRun.begin fail named calls and checks how the app reports each:
 * a dialog on login, an exit dialog on the publish screen, and a false return from SendCrash. It
 * also sends passwords full of URL-special characters through registration and password change to
 * check they come back unaltered. Each test adds a call name to server.failing before the call
 * that should fail.
 */
package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoRequest;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.net.service.pojo.SendCrashRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRun.begin();
	}

	@Test
	public void failedLoginCallGivesTheNetworkMessage() {
		Kdj1LoginActivity login = (Kdj1LoginActivity) AppRun.startToFirstScreen();
		// Added only after the first screen is reached, so the startup sequence runs against a
		// working server and only the login call fails.
		server.failing.add("QueryUserInfo");
		login._loginGadget._textEditID.setText("10001");
		login._loginGadget._textEditPassword.setText("secret");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		login._loginGadget._btnLogin.performClick();
		assertEquals(login.getString(R.string.netoperfail), AppRun.dialogMessage(before));
	}

	@Test
	public void noShareListGivesTheExitDialog() {
		// Set before launch, so loading the share list during startup fails; skipping the publish
		// page then shows an exit dialog and starts no next activity.
		server.failing.add("QueryShare");
		Kdj1PublishActivity a = AppRun.launch();
		// Reporting progress 100 to the chrome client acts as the page finishing its load, which
		// the app waits for before showing the publish panel.
		shadowOf(a._publish._webView).getWebChromeClient().onProgressChanged(a._publish._webView, 100);
		AppRun.idleUntil(() -> a._publish.getVisibility() == View.VISIBLE, 10000);
		a._publish._btnSkipPublish.performClick();
		AlertDialog exit = AppRun.awaitDialog(null);
		assertEquals(a.getString(R.string.netoperfail), shadowOf(exit).getMessage().toString());
		assertEquals(null, shadowOf(a).peekNextStartedActivity());
	}

	@Test
	public void passwordsWithUrlCharactersReachTheServerWhole() {
		AppRun.launch();
		SuperTraderHttpService http = new SuperTraderHttpService();
		QueryUserInfoRequest reg = new QueryUserInfoRequest();
		reg.setUsername("pw");
		// The characters &, =, + and % each mean something in URL-encoded form data, so the echoed
		// password shows whether the service encodes them.
		reg.setPassword("a&b=c+d%e");
		reg.AddBusiFlag("AccountRegiste");
		QueryUserInfoResponse user = http.QueryUserInfo(reg);
		assertEquals("a&b=c+d%e", user.getPassword());
		QueryUserInfoRequest change = new QueryUserInfoRequest();
		change.setId(user.getId());
		change.setPassword("a&b=c+d%e");
		change.setNewpassword("x+y&z");
		change.AddBusiFlag("AccountChangePassword");
		assertEquals("x+y&z", http.QueryUserInfo(change).getPassword());
	}

	@Test
	public void sendCrashReportsTheTextAndTellsWhetherTheServerTookIt() {
		AppRun.launch();
		SendCrashRequest req = new SendCrashRequest();
		req.setCrashInfo("空指针异常 NullPointerException at Trader.next(Trader.java:42) 用户=股神");
		assertTrue(new SuperTraderHttpService().SendCrash(req));
		// The stored text lacks the colon and the equals sign, while the rest, Chinese included,
		// arrives as sent.
		assertEquals("空指针异常 NullPointerException at Trader.next(Trader.java42) 用户股神", server.crashes.get(server.crashes.size() - 1));
		server.failing.add("SendCrash");
		assertFalse(new SuperTraderHttpService().SendCrash(req));
	}
}
