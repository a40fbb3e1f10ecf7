/*
 * Draws a volume chart on GridChart's frame. resetChart keeps a window of days and finds their
 * largest amount. onDraw then labels the Y axis from 0 up to that amount and the X axis with
 * dates, and draws one stick per day rising from the bottom margin line. Until resetChart runs,
 * only the frame and empty titles are drawn.
 */
package com.obberex.iplusplus.chart.gadget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.obberex.iplusplus.chart.gadget.gridchart.GridChart;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume chart: one stick per day for its amount, scaled to the window's largest amount.
 */
public class StickChart extends GridChart {

	/**
	 * Slots across the plot width. Sticks are sized by this count even when fewer days are loaded,
	 * so a short window leaves the right side empty.
	 */
	private int maxStickDataNum = 52 + 1;

	/**
	 * Y titles run from 0 to maxAmount in this many steps, giving three titles.
	 */
	private int latitudeNum = 2;
	private int longtitudeNum = 3;

	private List<ShareDate> StickData;

	float maxAmount = 0;

	public StickChart(Context context) {
		super(context);
	}

	public StickChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void resetChart(List<ShareDate> ohlcOri, int start, int count) {
		StickData = window(ohlcOri, start, count);
		maxAmount = 0;
		for (ShareDate sd : StickData) {
			maxAmount = Math.max(maxAmount, sd.getAmount());
		}
	}

	/**
	 * Stick height for an amount: the largest amount reaches the top edge.
	 */
	float amountToHeight(float amount) {
		// Keeps the division from hitting zero when the window is empty or no amount is above 0.
		if (maxAmount <= 0) {
			return 0;
		}
		return amount / maxAmount * (getHeight() - getAxisMarginBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<String> titleY = new ArrayList<String>();
		for (int i = 0; i <= latitudeNum; i++) {
			// For example, a maxAmount of 1000 gives titles for floor(0), floor(500) and
			// floor(1000).
			titleY.add(padAxisYTitle(Validator.formatNumberAsYiWan(Math.floor(i * maxAmount / latitudeNum))));
		}
		setAxisYTitles(titleY);
		if (StickData != null) {
			setAxisXTitles(dateTitles(StickData, maxStickDataNum, longtitudeNum));
		}
		super.onDraw(canvas);

		if (StickData == null || StickData.size() == 0) {
			return;
		}

		// Integer division: a plot width of 535 px over 53 slots gives 10, minus 1 for the gap, so
		// 9 px sticks stepping 10 px.
		float stickWidth = (getWidth() - getAxisMarginLeft() - getAxisMarginRight()) / maxStickDataNum - 1;
		float bottom = getHeight() - getAxisMarginBottom();
		float x = getAxisMarginLeft();
		Paint paint = new Paint();
		for (ShareDate sd : StickData) {
			// Red when the day closes at or above its open, green when it falls, matching the
			// candle chart.
			paint.setColor(sd.getClose() >= sd.getOpen() ? Color.RED : Color.GREEN);
			canvas.drawRect(x, bottom - amountToHeight(sd.getAmount()), x + stickWidth, bottom, paint);
			x += stickWidth + 1;
		}
	}
}
