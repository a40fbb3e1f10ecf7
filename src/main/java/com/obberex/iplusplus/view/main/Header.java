/*
 * Tab bar of the trade screen with three header gadgets. Each click posts a refresh message to
 * Kdj1TradeActivity._mHandler: MSG_REFRESH_USER, MSG_REFRESH_STOCK or MSG_REFRESH_CONTROL, always
 * with arg1 1 and arg2 0. Body's swipe listeners call performClick on these same gadgets, so
 * swipes and taps share one path.
 */
package com.obberex.iplusplus.view.main;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.view.header.HeaderControlInfoGadget;
import com.obberex.iplusplus.view.header.HeaderStockInfoGadget;
import com.obberex.iplusplus.view.header.HeaderUserInfoGadget;

public class Header extends LinearLayout{
	public HeaderUserInfoGadget _userInfo = null;
	public HeaderStockInfoGadget _stockInfo = null;
	public HeaderControlInfoGadget _controlInfo = null;
	
	public Header(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public Header(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		// This is set before inflating so Body's listeners can reach the tabs. The trade activity
		// must be non-null here.
		Kdj1TradeEventHandler._tradeActivity._header = this;
		View.inflate(context, R.layout.header, this);
		_userInfo =  (HeaderUserInfoGadget) findViewById(R.id.headerUserInfo);
		_stockInfo =  (HeaderStockInfoGadget) findViewById(R.id.headerStockInfo);
		_controlInfo =  (HeaderControlInfoGadget) findViewById(R.id.headerControlInfo);
		
		_userInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// obtainMessage takes a Message from the pool with what, arg1 and arg2 filled in.
				// The handler processes it later on its looper, so the click returns before any
				// refresh happens.
				Message msg = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_USER, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg);
			}
		});
		
		_stockInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_STOCK, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg);
			}
		});

		_controlInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg);
			}
		});
	}	
}
