/*
 * Hosts the in-session trading screen. It inflates a layout holding the price-volume, candle, Kdj,
 * time-volume and operate gadgets and keeps a reference to each. setDisplay feeds the same slice
 * of share dates to the time-volume and candle charts. resetChartHeight shares the screen height
 * left over among three charts. ResizeTradeCharts requests a resize by posting
 * MSG_CONTROLCHART_RESIZE, and the callback registered under that key in InitGadget calls
 * resetChartHeight on whichever gadget the activity currently holds.
 */
package com.obberex.iplusplus.view.body.controlinfoing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.CallBack;

public class BodyControlInfoIngGadget extends LinearLayout  {
	public BodyControlInfoPriceVolumeGadget _bodyControlInfoPriceVolume = null;
	public BodyControlInfoCandleChartGadget _bodyControlInfoCandleChart = null;
	public BodyControlInfoTimeVolumeGadget _bodyControlInfoTimeVolume = null;
	public BodyControlInfoKdjGadget _bodyControlInfoKdj = null;
	public BodyControlInfoOperateGadget _bodyControlInfoOperate = null;
	
	public BodyControlInfoIngGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoIngGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoIngGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}
	
	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoIngGadget = this;

		View.inflate(context, R.layout.body_controlinfoing, this);
		_bodyControlInfoPriceVolume = (BodyControlInfoPriceVolumeGadget)findViewById(R.id.ControlInfoPriceVolume);
		_bodyControlInfoCandleChart = (BodyControlInfoCandleChartGadget)findViewById(R.id.ControlInfoCandleChart);
		_bodyControlInfoKdj = (BodyControlInfoKdjGadget)findViewById(R.id.ControlInfoKdj);
		_bodyControlInfoTimeVolume = (BodyControlInfoTimeVolumeGadget)findViewById(R.id.ControlInfoTimeVolume);
		_bodyControlInfoOperate = (BodyControlInfoOperateGadget)findViewById(R.id.ControlInfoOperate);

		//message 9 resizes the trade charts
		if (Kdj1TradeEventHandler._eventHandlers.get(Kdj1Message.MSG_CONTROLCHART_RESIZE) == null) {
			CallBack resizHandler = new CallBack() {
				@Override
				public int execute(Object obj) {
			        Kdj1TradeEventHandler._tradeActivity._bodyControlInfoIngGadget.resetChartHeight();
			        return 0; 
					}
				};
		    Kdj1TradeEventHandler._eventHandlers.put(Kdj1Message.MSG_CONTROLCHART_RESIZE, resizHandler); 
		}
		
	}	
	
    /**
     * Posting instead of calling directly defers the resize to a later turn of the handler's
     * message loop, after the current code has returned.
     */
    public void ResizeTradeCharts() {
    	Kdj1TradeActivity._mHandler.sendEmptyMessage(Kdj1Message.MSG_CONTROLCHART_RESIZE);
    }
    
	/**
	 * Requires t._tradingShareInfo to be non-null. Both charts get the same list, start index and
	 * used count, so both show the same slice of the list.
	 */
	public void setDisplay(Trader t) {
		_bodyControlInfoTimeVolume._stickChart.resetChart(
				t._tradingShareInfo._ShareDateList,
				t._tradingShareInfo._ShareDateStartIndex,
				t._tradingShareInfo._ShareDateUsedCount);
		  
		_bodyControlInfoCandleChart._maCandleStickChart.resetChart(
				t._tradingShareInfo._ShareDateList,
				t._tradingShareInfo._ShareDateStartIndex,
				t._tradingShareInfo._ShareDateUsedCount);

	}
    
	public void resetChartHeight() {
		//get the height of status bar and title bar
		Rect frame = new Rect();
		// The visible display frame starts below the status bar, so its top is the status bar
		// height. The content view's top minus that gives the title bar height.
		Kdj1TradeEventHandler._tradeActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
		int statusBarHeight = frame.top;  
		int contentViewTop = 
				Kdj1TradeEventHandler._tradeActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop(); 
		int titleBarHeight= contentViewTop - statusBarHeight;  

		//split the height left by the other items 4:2:1 among the charts
		DisplayMetrics dm = new DisplayMetrics();  
		Kdj1TradeEventHandler._tradeActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		// Measured heights are zero until these views have been measured, so the split is only
		// meaningful after a layout pass.
		int h = Kdj1TradeEventHandler._tradeActivity._header.getMeasuredHeight();

		int p = Kdj1TradeEventHandler._tradeActivity._bodyControlInfoPriceVolumeGadget.getMeasuredHeight();
		int o = Kdj1TradeEventHandler._tradeActivity._bodyControlInfoOperateGadget.getMeasuredHeight();
		
		// Example: a 1920 px screen with a 50 px status bar, no title bar, a 100 px header, 200 px
		// price-volume and 300 px operate leaves 1270.
		int hm = dm.heightPixels - statusBarHeight - titleBarHeight - h -p-o;

		// The cast assumes the chart's parent is a LinearLayout. Multiplying before dividing keeps
		// precision. With 1270 the heights come to 725, 362 and 181, so truncation can leave a few
		// pixels unassigned.
		LayoutParams linearParams =
				(LayoutParams)Kdj1TradeEventHandler._tradeActivity._bodyControlInfoCandleChartGadget._maCandleStickChart.getLayoutParams();
		linearParams.height = hm*4/7;
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoCandleChartGadget._maCandleStickChart.setLayoutParams(linearParams);

		linearParams =
				(LayoutParams)Kdj1TradeEventHandler._tradeActivity._bodyControlInfoKdjGadget._kdjStickChart.getLayoutParams();
		linearParams.height = hm*2/7;
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoKdjGadget._kdjStickChart.setLayoutParams(linearParams);

		linearParams =
				(LayoutParams)Kdj1TradeEventHandler._tradeActivity._bodyControlInfoTimeVolumeGadget._stickChart.getLayoutParams();
		linearParams.height = hm*1/7;
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoTimeVolumeGadget._stickChart.setLayoutParams(linearParams);

	}

}
