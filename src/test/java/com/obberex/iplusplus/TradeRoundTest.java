/*
 * Plays trading rounds on the trade screen for a user created in setUp. One test buys, sells and
 * skips a day each and then checks money, holdings, the current day and the end panel. Another
 * skips through a three-day share until the round ends and checks the result dialog and the
 * server's trade history. The last taps 实战 twice to check that the loaded days are kept. All round
 * state is read from ActivityUtil._trader, whose _tradingShareInfo holds the day list and the
 * current day.
 */
package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.QueryTradeHistoryRequest;
import com.obberex.iplusplus.net.service.pojo.QueryTradeHistoryResponse;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.stocktrade.TradeHolding;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.stocktrade.TradingShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Validator;
import com.obberex.iplusplus.view.body.controlinfoend.BodyControlInfoEndGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoOperateGadget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TradeRoundTest {
	private Kdj1TradeActivity trade;

	@Before
	public void setUp() throws Exception {
		AppRun.begin();
		// The remainder keeps the name suffix to at most five digits, e.g. a nanoTime of
		// 1234567890123 gives 90123, so the name varies between runs.
		trade = AppRun.newUserOnTradeScreen("round" + System.nanoTime() % 100000);
	}

	/** The three operate buttons show whole below the charts, which keep their 4:2:1 heights. */
	private void assertButtonsOnScreenBelowCharts() {
		// A condition that is never true makes idleUntil run the looper for its whole wait, so
		// layout settles before positions are read.
		AppRun.idleUntil(() -> false, 200);
		int[] at = new int[2];
		trade._bodyControlInfoKdjGadget.getLocationInWindow(at);
		// The KDJ chart is taken as the lowest chart, so its bottom edge in window coordinates is
		// where the buttons must start.
		int chartsBottom = at[1] + trade._bodyControlInfoKdjGadget.getHeight();
		int c = trade._bodyControlInfoCandleChartGadget.getHeight(), k = trade._bodyControlInfoKdjGadget.getHeight();
		int v = trade._bodyControlInfoTimeVolumeGadget.getHeight();
		// The candle chart must be twice the KDJ chart and the KDJ chart twice the volume chart,
		// each within 2 pixels of rounding; e.g. heights 240, 120 and 60 pass.
		assertTrue(v > 0 && Math.abs(c - 2 * k) <= 2 && Math.abs(k - 2 * v) <= 2);
		BodyControlInfoOperateGadget operate = trade._bodyControlInfoOperateGadget;
		for (View button : new View[] {operate._buyGadget, operate._saleGadget, operate._skipGadget}) {
			button.getLocationInWindow(at);
			assertTrue(button.getHeight() > 0 && at[1] >= chartsBottom);
			// The button's bottom must also fit inside the decor view, so no button is cut off at
			// the screen edge.
			assertTrue(at[1] + button.getHeight() <= trade.getWindow().getDecorView().getHeight());
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void buySaleSkipStepADayAndEndShowsTheRound() {
		AppRun.pickShare(trade, "600036");
		AppRun.startRound(trade);
		assertButtonsOnScreenBelowCharts();
		// Switching to the user tab and back checks that the layout still holds after the control
		// panel is shown again.
		trade._header._userInfo.performClick();
		trade._header._controlInfo.performClick();
		assertButtonsOnScreenBelowCharts();
		TradingShareInfo share = ActivityUtil._trader._tradingShareInfo;
		assertEquals(100, share._ShareDateList.size());
		ShareDate day1 = share.getCurrentShareDate();
		assertEquals(day1, share._ShareDateList.get(0));
		// The current price is written with the pattern #.##, e.g. a close of 12.3 shows as 12.3
		// and 10.0 shows as 10.
		assertEquals(new DecimalFormat("#.##").format(day1.getClose()), textOf(R.id.textCurPrice));

		BodyControlInfoOperateGadget operate = trade._bodyControlInfoOperateGadget;
		AppRun.step(trade, operate._buyGadget);
		Trader t = ActivityUtil._trader;
		TradeHolding bought = t._tradeHis.get(0);
		assertEquals(TradeHolding.DIRECT_BUY, bought.getDirect());
		assertEquals(day1.getClose(), bought.getPrice(), 0);
		// Buys are made in whole lots of 100 shares.
		assertTrue(bought.getAmount() > 0 && bought.getAmount() % 100 == 0);
		// Starting money is 100000; e.g. 300 shares at 10.50 with a fee of 5 leave 100000 - 3150 -
		// 5 = 96845, compared within 0.01.
		assertEquals(100000 - bought.getAmount() * bought.getPrice() - bought.getFee(), t._leftMoney, 0.01);
		assertEquals(Validator.formatNumberAsYiWan(t._leftMoney), operate._buyGadget._viewMoneyHand.getText().toString());
		// Each buy, sale or skip moves the current day on by one.
		assertEquals(share._ShareDateList.get(1), share.getCurrentShareDate());
		assertTrue(operate._saleGadget.isEnabled());

		AppRun.step(trade, operate._saleGadget);
		assertEquals(0, t.getAllTradingAmount());
		assertEquals(bought.getAmount(), t._tradeHis.get(1).getAmount());
		AppRun.step(trade, operate._skipGadget);
		// After a buy, a sale and a skip the round stands on the fourth day, index 3.
		assertEquals(share._ShareDateList.get(3), share.getCurrentShareDate());
		// Only the buy and the sale count as trades; the skip does not.
		assertEquals(2, t.getTrodeTimes());

		// Ending the round brings 实战 back in the control header and shows the end panel with the
		// round's totals.
		trade._headerControlInfoGadget._endView.performClick();
		BodyControlInfoEndGadget end = trade._bodyControlInfoEndGadget;
		assertTrue(AppRun.idleUntil(() -> end.getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.VISIBLE, trade._headerControlInfoGadget._fightView.getVisibility());
		assertEquals("600036", end._textShareId.getText().toString());
		assertEquals("2", end._textTradealltimes.getText().toString());
		assertEquals(Validator.formatNumberAsYiWan(t._leftMoney), end._textLeftmoney.getText().toString());
		assertEquals(t.getYingkuiRateStr(), end._textYingkuirate.getText().toString());
		assertEquals(2, end._controlInfoEndHisList.getAdapter().getCount());
		// Row 1 is the sale, after the buy in row 0; each row is a map keyed by column names such
		// as directtype.
		Map<?, ?> sale = (Map<?, ?>) end._controlInfoEndHisList.getAdapter().getItem(1);
		assertEquals(trade.getString(R.string.saledirect), sale.get("directtype"));
	}

	@Test
	public void roundRunningOutOfDaysPostsTheResultAndShowsTheGrade() {
		AppRun.pickShare(trade, "601988");
		AppRun.startRound(trade);
		TradingShareInfo share = ActivityUtil._trader._tradingShareInfo;
		// The share 601988 has only three days, so three skips use up the round and end it.
		assertEquals(3, share._ShareDateList.size());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < 3; i++) {
			AppRun.step(trade, trade._bodyControlInfoOperateGadget._skipGadget);
		}
		AlertDialog result = AppRun.awaitDialog(before);
		float first = share._ShareDateList.get(0).getClose();
		float last = share._ShareDateList.get(2).getClose();
		// The title gives the share's own change over the round, e.g. closes of 10.0 then 11.0
		// give (11 - 10) / 10 = 0.1, written by float2baifen.
		String title = trade.getString(R.string.zonesharerate) + Validator.float2baifen((last - first) / first)
				+ "," + trade.getString(R.string.titlefightresult);
		assertEquals(title, shadowOf(result).getTitle().toString());
		// Nothing traded: the result is 0, grade B.
		int checked = result.getListView().getCheckedItemPosition();
		// The checked row of the dialog's single-choice list marks the grade the round earned.
		assertEquals("B " + Validator.float2baifen(0), shadowOf(result).getItems()[checked].toString());
		assertEquals(View.VISIBLE, trade._bodyControlInfoEndGadget.getVisibility());

		QueryTradeHistoryRequest req = new QueryTradeHistoryRequest();
		req.setId(Trader._userInfo.getId());
		req.setPassword(Trader._userInfo.getPassword());
		// Asking the server for the history shows the finished round was posted: one record, for
		// this share.
		QueryTradeHistoryResponse his = new SuperTraderHttpService().QueryTradeHistory(req);
		assertEquals(1, his.getTotal());
		assertEquals("601988", his.getListTradeHistoryDetail().get(0).getShareid());
	}

	@Test
	public void fightTappedAgainBeforeTheStartPageShowsKeepsTheLoadedDays() throws Exception {
		trade._header._controlInfo.performClick();
		assertTrue(AppRun.idleUntil(() -> trade._bodyControlInfoGadget.getVisibility() == View.VISIBLE, 5000));
		View fight = trade._headerControlInfoGadget._fightView;
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		fight.performClick();
		// Idling the main looper runs the tap's posted work; the days then load off the main
		// thread, so the loop polls with real sleeps for up to 500 × 20 ms = 10 s.
		shadowOf(Looper.getMainLooper()).idle();
		TradingShareInfo share = ActivityUtil._trader._tradingShareInfo;
		for (int i = 0; i < 500 && share._ShareDateList == null; i++) {
			Thread.sleep(20);
		}
		List<ShareDate> days = share._ShareDateList;
		// The second tap comes before the start page has replaced 实战.
		fight.performClick();
		// No new dialog may appear during the wait, and the start view must stay visible.
		assertFalse(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 3000));
		assertEquals(View.VISIBLE, trade._headerControlInfoGadget._startView.getVisibility());
		// assertSame checks the very same list object is kept, so the second tap did not load the
		// days again.
		assertSame(days, ActivityUtil._trader._tradingShareInfo._ShareDateList);
	}

	private String textOf(int id) {
		return ((android.widget.TextView) trade.findViewById(id)).getText().toString();
	}
}
