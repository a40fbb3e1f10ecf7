/*
 * Hosts the login and registration screen. onCreate publishes itself to Kdj1LoginEventHandler,
 * registers that class's callbacks into its shared static map and inflates the wrapping layout.
 * Messages posted to the static _mHandler are looked up there by their what code, and the
 * trade-switch callback calls back into gotoTradeActivity to leave this screen.
 */
package com.obberex.iplusplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.view.login.LoginGadget;
import com.obberex.iplusplus.view.login.LoginRegisteGadget;
import com.obberex.iplusplus.view.login.RegisteGadget;

public class Kdj1LoginActivity extends Activity {

	/**
	 * 事件处理的Handler，并根据msg中的what将其分发
	 */
	public static Handler _mHandler = new Handler() {
		// The no-argument Handler constructor binds to the Looper of whichever thread first
		// initializes this class, so callbacks run on that thread.
		@Override
		public void handleMessage(Message msg) {
			// Lookup happens when the message is delivered, so a code with no registered callback
			// is silently dropped, and a code registered again runs the newest callback.
			CallBack job = Kdj1LoginEventHandler._eventHandlers.get(msg.what);
			if (job != null) {
				job.execute(msg);
			}
		}
	};
	public LoginRegisteGadget _loginRegisteGadget = null;
	public LoginGadget _loginGadget = null;
	public RegisteGadget _registeGadget = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before any callback runs, since the trade-switch callback calls
		// gotoTradeActivity on this static field.
		Kdj1LoginEventHandler._loginActivity = this;
		ActivityUtil.setCurrentActivity(this, _mHandler);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Kdj1LoginEventHandler.setPopupMessageBoxHandler();
		Kdj1LoginEventHandler.setApplicationExitHandler();
		Kdj1LoginEventHandler.setGotoTradeActivityHandler();
		Kdj1LoginEventHandler.setAfterRegisteSucessHandler();
		setContentView(R.layout.login_loginregiste_wrap);
	}

	public void gotoTradeActivity() {
		Intent intent = new Intent();
		intent.setClass(Kdj1LoginActivity.this, Kdj1TradeActivity.class);
		startActivity(intent);
		// Finishing removes the login screen from the back stack, so Back from the trade screen
		// does not return here.
		finish();
	}
}
