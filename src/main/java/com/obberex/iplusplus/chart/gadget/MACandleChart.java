package com.obberex.iplusplus.chart.gadget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.obberex.iplusplus.chart.gadget.entity.LineEntity;
import com.obberex.iplusplus.chart.gadget.gridchart.GridChart;
import com.obberex.iplusplus.net.service.pojo.ShareDate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Candle chart with 5 and 10 day moving averages of close, scaled between the window's lowest low
 * and highest high; resetChart must run before candles appear.
 */
public class MACandleChart extends GridChart {

	/**
	 * MA_DAYS and MA_COLORS pair up by index, so the two arrays must keep the same length.
	 * resetChart reads MA_COLORS[m] for each MA_DAYS[m].
	 */
	private final int[] MA_DAYS = { 5, 10 };
	private final int[] MA_COLORS = { Color.WHITE, Color.YELLOW };

	/**
	 * There are 53 slots across the plot. Stick width and date title positions divide by this, not
	 * by the loaded day count, so a shorter window leaves the right side empty.
	 */
	private int maxCandleSticksNum = 52 + 1;

	private int latitudeNum = 4;
	private int longtitudeNum = 3;

	private List<ShareDate> OHLCData;
	private List<LineEntity> lineData;

	float maxPrice = 0;
	float minPrice = 0;

	public MACandleChart(Context context) {
		super(context);
	}

	public MACandleChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MACandleChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Keeps count days from start; each moving average also reaches back before start, over the
	 * days that exist.
	 */
	public void resetChart(List<ShareDate> ohlcOri, int start, int count) {
		OHLCData = window(ohlcOri, start, count);

		maxPrice = 0;
		// Starting minPrice at Float.MAX_VALUE lets the first low replace it.
		minPrice = Float.MAX_VALUE;
		for (ShareDate sd : OHLCData) {
			maxPrice = Math.max(maxPrice, sd.getHigh());
			minPrice = Math.min(minPrice, sd.getLow());
		}
		// With no days the scale becomes 0 to 0, so every Y title reads 0 and priceToY takes its
		// flat branch.
		if (OHLCData.isEmpty()) {
			minPrice = 0;
		}

		lineData = new ArrayList<LineEntity>();
		for (int m = 0; m < MA_DAYS.length; m++) {
			LineEntity line = new LineEntity();
			line.setTitle("MA" + MA_DAYS[m]);
			line.setLineColor(MA_COLORS[m]);
			for (int i = 0; i < OHLCData.size(); i++) {
				// ma reads the full list at start + i, so the first days' averages use closes
				// before the window. With start 20, the first 5-day value averages days 16 to 20.
				line.put(ma(ohlcOri, start + i, MA_DAYS[m]));
			}
			lineData.add(line);
		}
	}

	/**
	 * Average close of the days days up to index, or of as many as there are before it.
	 */
	float ma(List<ShareDate> his, int index, int days) {
		float sum = 0;
		int n = 0;
		// The loop stops at index 0, so early days average fewer closes. ma(his, 2, 5) adds days 0
		// to 2 and divides by 3.
		for (int i = index; i > index - days && i >= 0; i--) {
			sum += his.get(i).getClose();
			n++;
		}
		return sum / n;
	}

	/**
	 * Maps the highest high to the top edge and the lowest low to the bottom margin line.
	 */
	float priceToY(float price) {
		float h = getHeight() - getAxisMarginBottom();
		// Equal extremes would divide by zero, so every price is drawn at mid height instead.
		if (maxPrice == minPrice) {
			return h / 2;
		}
		// With max 12, min 10 and h 200, price 11 gives y 100.
		return (maxPrice - price) / (maxPrice - minPrice) * h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<String> titleY = new ArrayList<String>();
		DecimalFormat df = new DecimalFormat("#.##");
		// This builds latitudeNum + 1 titles, lowest first, to match GridChart's bottom-up order.
		// Min 10 and max 12 give 10, 10.5, 11, 11.5, 12.
		for (int i = 0; i <= latitudeNum; i++) {
			titleY.add(padAxisYTitle(df.format(minPrice + i * (maxPrice - minPrice) / latitudeNum)));
		}
		setAxisYTitles(titleY);
		// The titles must be set before super.onDraw, which draws them.
		if (OHLCData != null) {
			setAxisXTitles(dateTitles(OHLCData, maxCandleSticksNum, longtitudeNum));
		}
		super.onDraw(canvas);

		if (OHLCData == null || OHLCData.size() == 0) {
			return;
		}

		// The division is done in int, so a fractional slot is dropped. An inner width of 530
		// gives slots of 10 and sticks 9 wide, plus a 1 pixel gap each.
		float stickWidth = (getWidth() - getAxisMarginLeft() - getAxisMarginRight()) / maxCandleSticksNum - 1;
		float x = getAxisMarginLeft();
		Paint paint = new Paint();
		for (ShareDate sd : OHLCData) {
			// Red for a day that closes at or above its open, green for one that falls.
			paint.setColor(sd.getClose() >= sd.getOpen() ? Color.RED : Color.GREEN);
			float center = x + stickWidth / 2;
			canvas.drawLine(center, priceToY(sd.getHigh()), center, priceToY(sd.getLow()), paint);
			float top = priceToY(Math.max(sd.getOpen(), sd.getClose()));
			float bottom = priceToY(Math.min(sd.getOpen(), sd.getClose()));
			// Math.max keeps a day whose open equals its close at least 1 pixel tall.
			canvas.drawRect(x, top, x + stickWidth, Math.max(bottom, top + 1), paint);
			x += stickWidth + 1;
		}

		for (LineEntity line : lineData) {
			paint.setColor(line.getLineColor());
			paint.setAntiAlias(true);
			List<Float> points = line.getLineData();
			float px = getAxisMarginLeft() + stickWidth / 2;
			// Segments join neighbouring day centres, so n values give n - 1 segments.
			for (int j = 1; j < points.size(); j++) {
				canvas.drawLine(px, priceToY(points.get(j - 1)), px + stickWidth + 1,
						priceToY(points.get(j)), paint);
				px += stickWidth + 1;
			}
		}
	}
}
