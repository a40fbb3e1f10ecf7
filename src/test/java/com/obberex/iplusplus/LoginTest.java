/*
 * Drives the login screen's login and registration forms under Robolectric, checking the dialog
 * message each bad input raises and that a valid login or registration ends on the trade screen.
 * setUp runs AppRun.begin and then AppRun.startToFirstScreen for every test, so each test starts
 * from a fresh login activity. The two private helpers fill a form, click its button and return
 * the message of the dialog that click opened. The success tests also read the static
 * Trader._userInfo, which holds the user once login or registration succeeds.
 */
package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoRequest;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.view.login.LoginGadget;
import com.obberex.iplusplus.view.login.RegisteGadget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private Kdj1LoginActivity login;

	@Before
	public void setUp() throws Exception {
		AppRun.begin();
		// The cast relies on startup reaching the login activity, which PublishTest shows happens
		// when the server offers no newer version.
		login = (Kdj1LoginActivity) AppRun.startToFirstScreen();
	}

	private String loginMessage(String id, String pwd) {
		LoginGadget g = login._loginGadget;
		g._textEditID.setText(id);
		g._textEditPassword.setText(pwd);
		// The dialog that was latest before the click is captured so the message read afterwards
		// comes from the dialog this click opens, not one left by an earlier call in the same
		// test.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		g._btnLogin.performClick();
		return AppRun.dialogMessage(before);
	}

	private String registeMessage(String name, String pwd) {
		RegisteGadget g = login._registeGadget;
		g._textEditUsername.setText(name);
		g._textEditPassword.setText(pwd);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		g._btnRegiste.performClick();
		return AppRun.dialogMessage(before);
	}

	@Test
	public void loginChecksItsFieldsAndTheServersAnswer() {
		assertEquals(login.getString(R.string.nopassword), loginMessage("10001", ""));
		assertEquals(login.getString(R.string.passwordformat), loginMessage("10001", "pass word"));
		assertEquals(login.getString(R.string.noid), loginMessage("", "secret"));
		// Both fields are well formed here, so this text comes from the server's answer rather
		// than from a local field check.
		assertEquals("ID或密码错误", loginMessage("99999", "secret"));
	}

	@Test
	public void rightIdAndPasswordOpenTheTradeScreen() {
		QueryUserInfoRequest req = new QueryUserInfoRequest();
		req.setUsername("loginuser");
		req.setPassword("secret");
		// Registering through the HTTP service first creates the account, and the form then logs
		// in with the ID the server assigned to it.
		req.AddBusiFlag("AccountRegiste");
		QueryUserInfoResponse user = new SuperTraderHttpService().QueryUserInfo(req);
		login._loginGadget._textEditID.setText(user.getId());
		login._loginGadget._textEditPassword.setText("secret");
		login._loginGadget._btnLogin.performClick();
		assertTrue(AppRun.follow(login, 15000) instanceof Kdj1TradeActivity);
		assertEquals("loginuser", Trader._userInfo.getUsername());
	}

	@Test
	public void registrationChecksNameAndPassword() {
		// The register button sits on the login gadget and brings up the registration gadget that
		// registeMessage fills.
		login._loginGadget._btnRegiste.performClick();
		assertEquals(login.getString(R.string.noname), registeMessage("", "secret"));
		assertEquals(login.getString(R.string.nameformat), registeMessage("bad name!", "secret"));
		// A valid name with an empty password gets the password message, so the name check passes
		// before the password is looked at.
		assertEquals(login.getString(R.string.nopassword), registeMessage("张三", ""));
		assertEquals(login.getString(R.string.passwordformat), registeMessage("张三", "密码"));
	}

	@Test
	public void registrationShowsTheNewIdThenOpensTheTradeScreen() {
		login._loginGadget._btnRegiste.performClick();
		String message = registeMessage("张三", "secret");
		// The new ID is only known once the server answers, so the expected text is built from
		// Trader._userInfo after the registration.
		assertEquals(login.getString(R.string.plsrememberid) + Trader._userInfo.getId(), message);
		assertEquals("张三", Trader._userInfo.getUsername());
		// Pressing the ID dialog's positive button is what moves the test on to the trade screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.follow(login, 15000) instanceof Kdj1TradeActivity);
	}
}
