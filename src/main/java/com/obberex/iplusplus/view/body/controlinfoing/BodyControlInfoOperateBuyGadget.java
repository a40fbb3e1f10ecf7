/*
 * Buy area of the operate panel, showing the shared trader's remaining cash. refreshGadget must be
 * called after construction to fill it, while the operate gadget enables or disables it and
 * handles its clicks.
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

public class BodyControlInfoOperateBuyGadget extends LinearLayout {
	public TextView _viewMoneyHand = null;
	
	public BodyControlInfoOperateBuyGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoOperateBuyGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoOperateBuyGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		// Each construction overwrites this activity field, so the last instance built is the one
		// other code reaches. The activity must already be set.
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoOperateBuyGadget = this;
		
		View.inflate(context, R.layout.body_controlinfo_operate_buy, this);
		_viewMoneyHand = (TextView) findViewById(R.id.viewMoneyHand);
	}
	
	public void refreshGadget() {
		// Reads _leftMoney from the shared trader at call time, so the text only changes when this
		// is called again.
		_viewMoneyHand.setText(Validator.formatNumberAsYiWan(ActivityUtil._trader._leftMoney));
	}
}
