/*
 * Sale area of the operate panel, showing the amount held and its rate from the shared trader.
 * Construction registers it on the trade activity and inflates its layout, and refreshGadget fills
 * the text.
 */
package com.obberex.iplusplus.view.body.controlinfoing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Validator;

public class BodyControlInfoOperateSaleGadget extends LinearLayout {
	public TextView _viewStockHand = null;
	
	public BodyControlInfoOperateSaleGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoOperateSaleGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoOperateSaleGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoOperateSaleGadget = this;
		
		View.inflate(context, R.layout.body_controlinfo_operate_sale, this);
		_viewStockHand = (TextView) findViewById(R.id.viewStockHand);
	}
	
	public void refreshGadget() {
        // The text is the formatted total held amount, a comma, then the rate exactly as the
        // trader returns it, with no space between.
        String s = Validator.formatNumberAsYiWan(ActivityUtil._trader.getAllTradingAmount());
        s += ",";
        s += ActivityUtil._trader.getAllTradingYingkuiRate();
        _viewStockHand.setText(s);
	}
}
