/*
 * Hosts the start screen, which holds a product view and a publish page and runs the update check
 * and auto-login flow. onCreate publishes itself to Kdj1PublishEventHandler, registers all of its
 * callbacks into the shared static map and inflates the layout; messages posted to the static
 * _mHandler are dispatched by what code to those callbacks. The callbacks call back into the three
 * navigation methods here, two of which finish this activity while the update path keeps it
 * underneath.
 */
package com.obberex.iplusplus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.obberex.iplusplus.autoupdateapp.Kdj1AppupdateActivity;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.view.publish.AppProduce;
import com.obberex.iplusplus.view.publish.Publish;

public class Kdj1PublishActivity extends Activity {

	/**
	 * 事件处理的Handler，并根据msg中的what将其分发
	 */
	public static Handler _mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Lookup happens when the message is delivered; codes with no entry are ignored.
			CallBack job = Kdj1PublishEventHandler._eventHandlers.get(msg.what);
			if (job != null) {
				job.execute(msg);
			}
		}
	};
	/**
	 * _publish and _appProduce stay null until assigned outside this class; onKeyDown checks
	 * _publish for null, but the load-finish and countdown callbacks need both assigned first.
	 */
	public Publish _publish = null;

	public AppProduce _appProduce = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before registration so callbacks that navigate or touch the views can reach
		// this instance.
		Kdj1PublishEventHandler._publishActivity = this;
		ActivityUtil.setCurrentActivity(this, _mHandler);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Kdj1PublishEventHandler.setPopupMessageBoxHandler();
		Kdj1PublishEventHandler.setApplicationExitHandler();
		Kdj1PublishEventHandler.setDealAppupdateHandler();
		Kdj1PublishEventHandler.setGotoLoginActivityHandler();
		Kdj1PublishEventHandler.setGotoTradeActivityHandler();
		Kdj1PublishEventHandler.setFailToGetAppUpdateInfoHandler();
		Kdj1PublishEventHandler.setDownloadAppErrorHandler();
		Kdj1PublishEventHandler.setDownloadAppCancleHandler();
		Kdj1PublishEventHandler.setUpdateAppBeginHandler();
		Kdj1PublishEventHandler.setAutoLoginUserHandler();
		Kdj1PublishEventHandler.setTimeCountingBeingHandler();
		Kdj1PublishEventHandler.setPublishTimeCountingHandler();
		setContentView(R.layout.publish_wrap);
	}

	/**
	 * 键盘监听
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean _result = false;
		// Back is consumed only when the publish view exists, is visible and its web view has
		// history; e.g. after following one link, Back returns to the prior page instead of
		// leaving the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && _publish != null
				&& _publish.getVisibility() == View.VISIBLE && _publish._webView.canGoBack()) {
			_publish._webView.goBack();
			_result = true;
		} else {
			// Any other key, or Back with no web history, falls through to the default behaviour.
			_result = super.onKeyDown(keyCode, event);
		}
		return _result;
	}

	/**
	 * 切换到登录页面
	 */
	public void gotoLoginActivity() {
		Intent intent = new Intent();
		intent.setClass(Kdj1PublishActivity.this, Kdj1LoginActivity.class);
		startActivity(intent);
		// finish removes the start screen so Back from login does not come back here.
		finish();
	}

	/**
	 * 切换到交易页面
	 */
	public void gotoTradeActivity() {
		Intent intent = new Intent();
		intent.setClass(Kdj1PublishActivity.this, Kdj1TradeActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 软件升级
	 */
	public void gotoAppupdateActivity() {
		Intent intent = new Intent();
		intent.setClass(Kdj1PublishActivity.this, Kdj1AppupdateActivity.class);
		// No finish here: this activity stays on the back stack under the update screen.
		startActivity(intent);
	}
}
