/*
 * Groups the buy, sale and skip areas. InitGadget inflates them and makes each click post a trade
 * message to the activity handler. refreshGadget updates their texts and turns buy and sale on or
 * off from the shared trader's state: buy is enabled only while some amount can be bought at the
 * current day's close, and sale only while some amount is held.
 */
package com.obberex.iplusplus.view.body.controlinfoing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.stocktrade.TradingShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;

public class BodyControlInfoOperateGadget extends LinearLayout {
	public BodyControlInfoOperateBuyGadget _buyGadget = null;
	public BodyControlInfoOperateSaleGadget _saleGadget = null;
	public BodyControlInfoOperateSkipGadget _skipGadget = null;
	
	public BodyControlInfoOperateGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoOperateGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoOperateGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}
	
	public void refreshGadget() {
		_buyGadget.refreshGadget();
		_saleGadget.refreshGadget();
		_skipGadget.refreshGadget();
		
        TradingShareInfo  tsi = ActivityUtil._trader._tradingShareInfo;
		// If there is no current share date or share info, buy keeps its previous enabled state.
		// tsi itself must be non-null.
		if (tsi.getCurrentShareDate() != null && tsi._ShareInfo != null) {
			  // Example: a maximum of 0 at the current close disables buy, while 100 enables it.
			  if (ActivityUtil._trader.getBuyAmoutMax(tsi._ShareInfo.getId(),  tsi.getCurrentShareDate().getClose()) > 0) {
				_buyGadget.setEnabled(true);
			  } else {
				 _buyGadget.setEnabled(false);
			  }
		}
		
		// Sale depends only on the total held amount, not on which share is being traded.
		if (ActivityUtil._trader.getAllTradingAmount() > 0) {
			_saleGadget.setEnabled(true);
		} else {
			_saleGadget.setEnabled(false);			
		}
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoOperateGadget = this;

		View.inflate(context, R.layout.body_controlinfo_operate, this);
		
		_buyGadget = (BodyControlInfoOperateBuyGadget)findViewById(R.id.buyGadget);
		_saleGadget = (BodyControlInfoOperateSaleGadget)findViewById(R.id.saleGadget);
		_skipGadget = (BodyControlInfoOperateSkipGadget)findViewById(R.id.skipGadget);
		 
		_buyGadget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//buy is in handler7
				Kdj1TradeActivity._mHandler.sendEmptyMessageDelayed(Kdj1Message.MSG_TRADE_BUY, 0);
			}
		});
		
		_saleGadget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//sale is in handler8
				Kdj1TradeActivity._mHandler.sendEmptyMessageDelayed(Kdj1Message.MSG_TRADE_SALE, 0);
			}
		});
		
		_skipGadget.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//skip is in handler1
				Kdj1TradeActivity._mHandler.sendEmptyMessageDelayed(Kdj1Message.MSG_TRADE_SKIP, 0);
			}
		});
		
	}
	
}
