/*
 * Shows a panel with the app name, developer, a home network string and the installed version
 * name. Each constructor calls InitGadget, which registers the view on the shared publish
 * activity, inflates the layout and fills the fields. It then passes Sleeper a 3000 ms delay and a
 * callback that sets _produceEnd and posts MSG_PUBLISH_FINISH_LOAD, the same message Publish sends
 * when its page loads.
 */
package com.obberex.iplusplus.view.publish;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1PublishActivity;
import com.obberex.iplusplus.Kdj1PublishEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.autoupdateapp.ClientAppAutoUpdator;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Sleeper;
import com.obberex.iplusplus.util.Validator;

public class AppProduce extends LinearLayout {

	public TextView _appname = null;
	public TextView _appversion = null;
	public TextView _appdeveloper = null;
	public TextView _netaddr = null;
	public boolean _produceEnd = false;

	public AppProduce(Context context) {
		super(context);
		InitGadget(context);
	}

	public AppProduce(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public AppProduce(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {

		// Runs before inflation, so the activity can reach this view as soon as it exists; a null
		// _publishActivity here throws NullPointerException.
		Kdj1PublishEventHandler._publishActivity._appProduce = this;

		View.inflate(context, R.layout.appinfo_ipp, this);

		_appname = (TextView) findViewById(R.id.appname);
		_appversion = (TextView) findViewById(R.id.appversion);
		_appdeveloper = (TextView) findViewById(R.id.appdeveloper);
		_netaddr = (TextView) findViewById(R.id.netaddr);

		_appname.setText(Validator.getStringById(R.string.app_name));
		_appdeveloper.setText(Validator.getStringById(R.string.appdeveloper));
		_netaddr.setText(Validator.getStringById(R.string.homenet));

		// Any exception from the version lookup, including a null package info, is swallowed and
		// the version field keeps its layout text.
		try {
			PackageInfo packInfo = ClientAppAutoUpdator.GetInstance()
					.getAppPackageInfo();
			_appversion.setText(packInfo.versionName);
		} catch (Exception e) {
		}

		Sleeper.sleepByThread(3000L, null, new CallBack() {
			@Override
			public int execute(Object data) {
				_produceEnd = true;
				Kdj1PublishActivity._mHandler.sendEmptyMessage(Kdj1Message.MSG_PUBLISH_FINISH_LOAD);

				return 0;
			}
		});

	}
}
