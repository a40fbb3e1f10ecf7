/*
 * Wraps the moving-average candle chart view: construction registers this gadget on the trade
 * activity, inflates its layout and keeps the chart so other gadgets can resize and reload it.
 */
package com.obberex.iplusplus.view.body.controlinfoing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.chart.gadget.MACandleChart;

public class BodyControlInfoCandleChartGadget extends LinearLayout {
	public MACandleChart _maCandleStickChart = null;

	public BodyControlInfoCandleChartGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public BodyControlInfoCandleChartGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoCandleChartGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoCandleChartGadget = this;

		View.inflate(context, R.layout.body_controlinfo_candlechart, this);
		_maCandleStickChart = (MACandleChart) findViewById(R.id.macandlestickchart);

		// Setting a click listener, even one that does nothing, marks the view clickable, so taps
		// on this area are consumed here instead of reaching the parent.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}
}
