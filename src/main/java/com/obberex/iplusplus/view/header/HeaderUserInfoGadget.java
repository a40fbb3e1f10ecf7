/*
 * Header label showing the user name from the static Trader._userInfo. It registers itself on the
 * trade activity when one exists and fills the label once at construction.
 */
package com.obberex.iplusplus.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.stocktrade.Trader;

public class HeaderUserInfoGadget extends LinearLayout  {
	 
	public TextView _textUserName = null; 
	
	public HeaderUserInfoGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public HeaderUserInfoGadget(Context context, AttributeSet attrs) {
		super(context, attrs); 
		InitGadget(context);
	}

	public HeaderUserInfoGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		if(Kdj1TradeEventHandler._tradeActivity != null){
			Kdj1TradeEventHandler._tradeActivity._headerUserInfoGadget = this ;
		} 
		inflate(context, R.layout.header_userinfo, this); 
		_textUserName = ((TextView) findViewById(R.id.textUserName)); 
		refreshDataToGadget() ;
	}

	public void refreshDataToGadget() {
		
		// A null Trader._userInfo leaves the label with its layout text, so a view built before
		// the user info is set shows no name until refreshDataToGadget is called again.
		if(Trader._userInfo!=null){ 
			_textUserName.setText(Trader._userInfo.getUsername());
		}
	}
}
