/*
 * Skip area of the operate panel, showing the shared trader's total value and its overall rate.
 * Construction registers it on the trade activity and inflates its layout, and refreshGadget
 * writes the text.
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

public class BodyControlInfoOperateSkipGadget extends LinearLayout {
	public TextView _viewTotal = null;
	
	public BodyControlInfoOperateSkipGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoOperateSkipGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoOperateSkipGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoOperateSkipGadget = this;
		
		View.inflate(context, R.layout.body_controlinfo_operate_skip, this);
		_viewTotal = (TextView) findViewById(R.id.viewTotal);
	}
	
	public void refreshGadget() {
        // Total value is formatted the same way as the end summary's total. A comma and the rate
        // string are then appended with no space, so both figures share one view.
        double total = ActivityUtil._trader.getAllValue();
        String s = Validator.formatNumberAsYiWan(total);
        s += ",";
        s += ActivityUtil._trader.getYingkuiRateStr();
        _viewTotal.setText(s);		
	}
	
}
