/*
 * Header showing the code and name of the share being traded, read from
 * ActivityUtil._trader._tradingShareInfo._ShareInfo. It registers itself on the trade activity
 * when one exists, inflates its layout and fills the labels once. Later changes show only when
 * refreshDataToGadget is called again.
 */
package com.obberex.iplusplus.view.header;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;

public class HeaderStockInfoGadget extends LinearLayout {

	public TextView _textStockCode = null;
	public TextView _textStockName = null;
	 
	public HeaderStockInfoGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public HeaderStockInfoGadget(Context context, AttributeSet attrs) {
		super(context, attrs); 
		InitGadget(context);
	}

	public HeaderStockInfoGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public void refreshDataToGadget() {
		ShareInfo shareInfo = ActivityUtil._trader._tradingShareInfo._ShareInfo ;
		// With no share info the labels keep their earlier text instead of being cleared.
		if(shareInfo!=null)
		{
			String shareCode = shareInfo.getId() ;
			String shareName = shareInfo.getName() ;
			_textStockCode.setText(shareCode);
			_textStockName.setText(shareName);
		}
	}
	
	public void setRandomMode(boolean enable){
		if(enable){
			// With enable true both labels use the password input variation, which masks their
			// text, and false sets them back to plain text.
			_textStockCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			_textStockName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}else{
			_textStockCode.setInputType(InputType.TYPE_CLASS_TEXT);
			_textStockName.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}

	public void InitGadget(Context context) {
		
		if(Kdj1TradeEventHandler._tradeActivity != null){
			Kdj1TradeEventHandler._tradeActivity._headerStockInfoGadget = this ;
		} 
		inflate(context, R.layout.header_stockinfo, this); 
		_textStockCode = ((TextView) findViewById(R.id.textStockCode));
		_textStockName = ((TextView) findViewById(R.id.textStockName));
		// Runs during construction, so ActivityUtil._trader and its _tradingShareInfo must already
		// be non-null when this view is built.
		refreshDataToGadget() ;
	}
}
