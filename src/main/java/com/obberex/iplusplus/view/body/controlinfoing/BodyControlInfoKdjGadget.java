/*
 * Wraps the Kdj chart view: construction registers this gadget on the trade activity, inflates its
 * layout and keeps the chart, whose height the in-session gadget's resetChartHeight sets to two
 * sevenths of the spare space.
 */
package com.obberex.iplusplus.view.body.controlinfoing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.chart.gadget.KdjChart;

public class BodyControlInfoKdjGadget extends LinearLayout {
	public KdjChart _kdjStickChart = null;

	public BodyControlInfoKdjGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public BodyControlInfoKdjGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoKdjGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoKdjGadget = this;
		
		View.inflate(context, R.layout.body_controlinfo_kdj, this);
		_kdjStickChart = (KdjChart) findViewById(R.id.kdjchart);

		// Setting any click listener makes the view clickable, so taps here stop at this gadget.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}
}
