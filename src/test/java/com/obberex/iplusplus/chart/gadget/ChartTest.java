/*
 * Robolectric tests of the three trade-screen charts. The first drives a whole trade screen
 * through AppRun: it touches the candle chart, then steps a round four times, checking each time
 * that the touch point clears on all three charts and that each chart's scale follows the share's
 * current window of days. The other two feed hand-built days to a candle, a volume and a KDJ chart
 * and check averages, price and volume scales and KDJ figures against worked numbers. Only the
 * first test uses the app-wide state held by AppRun and ActivityUtil._trader.
 */
package com.obberex.iplusplus.chart.gadget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obberex.iplusplus.AppRun;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.chart.gadget.gridchart.GridChart;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.stocktrade.TradingShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

	/**
	 * Draws the chart onto an offscreen ARGB bitmap so that its drawing code runs without a
	 * window. Each side is at least 300 by 100 because Bitmap.createBitmap throws on a zero width
	 * or height, which a view that was never laid out would report.
	 */
	private static void drawn(GridChart chart) {
		Bitmap b = Bitmap.createBitmap(Math.max(chart.getWidth(), 300), Math.max(chart.getHeight(), 100), Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(b));
	}

	@Test
	public void chartsShareTheRoundsWindowAreResized421AndLoseTheTouchPointEachStep() throws Exception {
		AppRun.begin();
		// The nanoTime suffix, kept below 100000, varies the user name from run to run.
		Kdj1TradeActivity trade = AppRun.newUserOnTradeScreen("chart" + System.nanoTime() % 100000);
		AppRun.pickShare(trade, "600036");
		AppRun.startRound(trade);
		MACandleChart candle = trade._bodyControlInfoCandleChartGadget._maCandleStickChart;
		StickChart volume = trade._bodyControlInfoTimeVolumeGadget._stickChart;
		KdjChart kdj = trade._bodyControlInfoKdjGadget._kdjStickChart;
		// The condition is never true and the result is not read, so the call is there for the
		// idling before the heights are taken.
		AppRun.idleUntil(() -> false, 200);
		int c = candle.getLayoutParams().height, k = kdj.getLayoutParams().height, v = volume.getLayoutParams().height;
		assertTrue(v > 0);
		// Heights must stand about 4:2:1 for candle, KDJ and volume, each pair within one pixel to
		// allow for integer rounding; for example 200, 100, 50 passes, and so does 201, 100, 50.
		assertTrue(Math.abs(c - 2 * k) <= 1 && Math.abs(k - 2 * v) <= 1);

		TradingShareInfo share = ActivityUtil._trader._tradingShareInfo;
		for (int step = 0; step < 4; step++) {
			// A down event at (50, 20) gives the candle chart a touch point, which the step below
			// must clear on all three charts.
			candle.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 20, 0));
			assertNotNull(candle._touchPoint);
			AppRun.step(trade, trade._bodyControlInfoOperateGadget._skipGadget);
			assertNull(candle._touchPoint);
			assertNull(volume._touchPoint);
			assertNull(kdj._touchPoint);

			// The visible window is the slice of the share's days that starts at
			// _ShareDateStartIndex and runs for _ShareDateUsedCount days. The KDJ chart must hold
			// exactly that list.
			List<ShareDate> window = share._ShareDateList.subList(share._ShareDateStartIndex,
					share._ShareDateStartIndex + share._ShareDateUsedCount);
			assertEquals(window, kdj.getStickData());
			// Scans the window for its lowest low, highest high and largest amount. High and
			// amount start at 0, so they assume that no value is below 0.
			float low = Float.MAX_VALUE, high = 0, amount = 0;
			for (ShareDate sd : window) {
				low = Math.min(low, sd.getLow());
				high = Math.max(high, sd.getHigh());
				amount = Math.max(amount, sd.getAmount());
			}
			// A delta of 0 asks for the same floats, so the charts must scale on exactly these
			// window extremes.
			assertEquals(low, candle.minPrice, 0);
			assertEquals(high, candle.maxPrice, 0);
			assertEquals(amount, volume.maxAmount, 0);
			// Drawing after each step checks that painting works on the new window.
			drawn(candle);
			drawn(volume);
			drawn(kdj);
		}
	}

	private static ShareDate day(int date, float open, float high, float low, float close, float amount) {
		ShareDate sd = new ShareDate();
		sd.setDate(date);
		sd.setOpen(open);
		sd.setHigh(high);
		sd.setLow(low);
		sd.setClose(close);
		sd.setAmount(amount);
		return sd;
	}

	@Test
	public void movingAveragesCandleScaleAndVolumeScaleOnKnownDays() {
		List<ShareDate> days = new ArrayList<ShareDate>();
		for (int i = 0; i < 12; i++) {
			// Day i has open 10+i, high 11+i, low 9+i, close 10.5+i and amount 1000*(i+1), so
			// every figure is known in advance.
			days.add(day(20140101 + i, 10 + i, 11 + i, 9 + i, 10.5f + i, 1000 * (i + 1)));
		}
		MACandleChart candle = new MACandleChart(RuntimeEnvironment.getApplication());
		candle.layout(0, 0, 400, 214);
		candle.resetChart(days, 2, 10);
		// Closes 10.5, 11.5, ... : the 5-day average at day 6 is the close of day 4.
		assertEquals(14.5f, candle.ma(days, 6, 5), 0.0001);
		// Before 10 days exist the average takes the days there are.
		assertEquals(11f, candle.ma(days, 1, 10), 0.0001);
		// The expected 11 and 22 are the low of day 2 (9+2) and the high of day 11 (11+11), so the
		// arguments 2 and 10 put days 2 through 11 on the chart.
		assertEquals(11f, candle.minPrice, 0);
		assertEquals(22f, candle.maxPrice, 0);
		// Price maps to y linearly. The max, 22, is at the top (0), the min, 11, is at the bottom
		// of the plot above the axis margin, and 16.5, halfway in price, lands at bottom / 2.
		assertEquals(0f, candle.priceToY(22f), 0.001);
		float bottom = 214 - candle.getAxisMarginBottom();
		assertEquals(bottom, candle.priceToY(11f), 0.001);
		assertEquals(bottom / 2, candle.priceToY(16.5f), 0.001);

		StickChart volume = new StickChart(RuntimeEnvironment.getApplication());
		volume.layout(0, 0, 400, 114);
		// Days 0 to 3 have amounts 1000 to 4000, so the max is 4000 and an amount of 2000 fills
		// half of the height above the axis margin.
		volume.resetChart(days, 0, 4);
		assertEquals(4000f, volume.maxAmount, 0);
		assertEquals((114 - volume.getAxisMarginBottom()) / 2f, volume.amountToHeight(2000), 0.001);
	}

	@Test
	public void kdjValuesOnKnownDays() {
		List<ShareDate> days = new ArrayList<ShareDate>();
		// Day 0 has low 8 and high 12; day 1 has low 10, high 14 and close 13. The 8 and 14
		// expected below are the low of day 0 and the high of day 1.
		days.add(day(20140101, 10, 12, 8, 11, 1));
		days.add(day(20140102, 11, 14, 10, 13, 1));
		KdjChart kdj = new KdjChart(RuntimeEnvironment.getApplication());
		assertEquals(8f, kdj.L(days, 1), 0);
		assertEquals(14f, kdj.H(days, 1), 0);
		// Worked: (13 - 8) / (14 - 8) * 100 = 500 / 6, about 83.33.
		float rsv = kdj.RSVt(8, 14, 13);
		assertEquals(500f / 6, rsv, 0.001);
		// Worked: 83.33 / 3 + 100 / 3 ≈ 27.78 + 33.33 = 61.11.
		float k = kdj.Kt(rsv, 50);
		assertEquals(rsv / 3 + 100f / 3, k, 0.001);
		float d = kdj.Dt(k, 50);
		assertEquals(3 * k - 2 * d, kdj.Jt(d, k), 0.001);
		// The test expects 0 when all three values are equal, where the formula above would divide
		// by zero.
		assertEquals(0f, kdj.RSVt(10, 10, 10), 0);
	}
}
