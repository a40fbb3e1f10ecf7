/*
 * Builds the publish screen: a WebView showing a remote page, a counter text and two buttons, and
 * tapping any of these three sets _skipCounting. InitGadget registers the view on the shared
 * publish activity, inflates the layout, wires the listeners, configures the WebView and starts
 * loading. Results reach the activity only as messages on its static handler: the skip button
 * posts MSG_APP_UPDATE_DETECT, the login button also sets ActivityUtil._handModeLogin and posts
 * DOWN_CANCLE, and a finished page posts MSG_PUBLISH_FINISH_LOAD.
 */
package com.obberex.iplusplus.view.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1PublishActivity;
import com.obberex.iplusplus.Kdj1PublishEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Validator;

import java.util.Random;

public class Publish extends LinearLayout {

	public WebView _webView = null;
	public TextView _textTimeCounter = null;
	public TextView _btnSkipPublish = null;
	public TextView _btnGotoLogin = null;
	public boolean _skipCounting = false;
	public boolean _loadFinish = false;

	public Publish(Context context) {
		super(context);
		InitGadget(context);
	}

	public Publish(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public Publish(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {

		Kdj1PublishEventHandler._publishActivity._publish = this;

		View.inflate(context, R.layout.publish, this);

		_webView = (WebView) findViewById(R.id.webView);
		_textTimeCounter = (TextView) findViewById(R.id.textTimeCounter);
		_btnSkipPublish = (TextView) findViewById(R.id.btnSkipPublish);
		_btnGotoLogin = (TextView) findViewById(R.id.btnGotoLogin);

		_textTimeCounter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_skipCounting = true;
			}
		});

		_btnSkipPublish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_skipCounting = true;
				Kdj1PublishActivity._mHandler.sendEmptyMessage(Kdj1Message.MSG_APP_UPDATE_DETECT);
			}
		});

		_btnGotoLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_skipCounting = true;
				ActivityUtil._handModeLogin = true;
				Kdj1PublishActivity._mHandler.sendEmptyMessage(Kdj1Message.DOWN_CANCLE);
			}
		});

		WebSettings settings = _webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Cached copies are used even when expired, and the network is used only when no copy
		// exists.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress can report 100 more than once, and again for pages opened from links,
				// so this message may be posted repeatedly.
				if (newProgress >= 100) {
					_loadFinish = true;
					Kdj1PublishActivity._mHandler.sendEmptyMessage(Kdj1Message.MSG_PUBLISH_FINISH_LOAD);
				}
			}
		});

		// nextInt(10) yields 0 to 9; with 7, every "NNN" in the resource URL becomes "7".
		int i = new Random().nextInt(10);
		String url = Validator.getStringById(R.string.kdj1publishurl);
		url = url.replace("NNN", String.valueOf(i));
		_webView.loadUrl(url);
		// Set after loadUrl; returning true keeps later link navigations inside this WebView.
		_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
}
