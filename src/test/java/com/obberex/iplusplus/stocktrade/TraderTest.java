/*
 * Robolectric tests of the trading model. They cover the fee rules, buying and selling through a
 * Trader on hand-made closing prices, loading a share into a new trader, random share choice and
 * the sliding window of days. Before each test, setUp refills the static Trader._ShareInfoMap with
 * three shares, so no test sees what an earlier one left there. The trader helper builds a Trader
 * on one of these shares, swaps in synthetic days and only then calls start().
 */
package com.obberex.iplusplus.stocktrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obberex.iplusplus.AppRun;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TraderTest {
	private final TradeFee fee = new TradeFee();

	@Before
	public void setUp() {
		// Gives ActivityUtil a bare, fully set-up Activity as the current one before any Trader is
		// built.
		ActivityUtil.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get(), null);
		Trader._ShareInfoMap.clear();
		for (String id : new String[] { "600036", "000002", "601988" }) {
			ShareInfo s = new ShareInfo();
			s.setId(id);
			s.setHasDetail(1);
			Trader._ShareInfoMap.put(id, s);
		}
	}

	private static List<ShareDate> closes(float... closes) {
		List<ShareDate> days = new ArrayList<ShareDate>();
		for (int i = 0; i < closes.length; i++) {
			ShareDate sd = new ShareDate();
			// Dates are consecutive integers from 20140101, not calendar dates; 52 days run up to
			// 20140152. Only the close is set.
			sd.setDate(20140101 + i);
			sd.setClose(closes[i]);
			days.add(sd);
		}
		return days;
	}

	private Trader trader(String id, float... closes) {
		Trader t = new Trader(Trader._ShareInfoMap.get(id), null);
		// The synthetic days replace the share's list before start() is called.
		t._tradingShareInfo._ShareDateList = closes(closes);
		t.start();
		return t;
	}

	@Test
	public void feesHaveACommissionMinimumShanghaiTransferFeeAndStampDutyOnSalesOnly() {
		// 1000 at 10: commission 2.5 raised to 5, plus 1.875 and 0.87 of fees.
		assertEquals(5 + 1.875f + 0.87f, fee.buy("000002", 1000, 10), 0.001);
		// Shanghai adds 0.0003 a share, at least 1.
		assertEquals(5 + 1 + 1.875f + 0.87f, fee.buy("600036", 1000, 10), 0.001);
		// Worked: 10000 at 10 is 100000. The commission of 25 is above the 5 minimum, Shanghai
		// adds 0.0003 * 10000 = 3, and the other two fees grow tenfold to 18.75 and 8.7.
		assertEquals(25 + 3 + 18.75f + 8.7f, fee.buy("600036", 10000, 10), 0.001);
		// A sale adds 0.1% stamp duty.
		assertEquals(5 + 10 + 1.875f + 0.87f, fee.sale("000002", 1000, 10), 0.001);
	}

	@Test
	public void buyTakesTheLargestAffordableLotsAndSaleSellsThemBack() {
		Trader t = trader("000002", 10, 12);
		// 100000 at 10 would be 10000 shares, but the fees need cash too.
		assertEquals(9900, t.getBuyAmoutMax("000002", 10));
		// Worked: 9900 shares cost 99000 plus about 51.93 of fees (24.75 + 18.56 + 8.61 at the
		// rates above), which fits in 100000. 10000 shares at 10 would need 100000 plus fees,
		// which does not fit.
		t.buy();
		float buyFee = fee.buy("000002", 9900, 10);
		assertEquals(100000 - 99000 - buyFee, t._leftMoney, 0.01);
		assertEquals(9900, t.getAllTradingAmount());
		// Total value is cash plus holdings at the current close of 10, so the rate reads 0.00% on
		// the buy day.
		assertEquals(t._leftMoney + 99000, t.getAllValue(), 0.01);
		assertEquals("0.00%", t.getAllTradingYingkuiRate());

		// next() moves to the day with close 12. Holdings are then worth 9900 * 12 = 118800, a
		// 20.00% gain on the cost of 10.
		t.next();
		assertEquals(t._leftMoney + 9900 * 12, t.getAllValue(), 0.01);
		assertEquals("20.00%", t.getAllTradingYingkuiRate());
		// Selling all 9900 at 12 brings in 118800 less the sale fee, which includes 118.8 of stamp
		// duty (0.1%).
		t.sale();
		assertEquals(0, t.getAllTradingAmount());
		assertEquals(100000 - 99000 - buyFee + 118800 - fee.sale("000002", 9900, 12), t._leftMoney, 0.01);
		assertEquals((t._leftMoney - 100000) / 100000, t.getYingkuiRate(), 0.0001);
		// The buy and the sale count as two trades, with 19800 shares traded in all.
		assertEquals(2, t.getTrodeTimes());
		assertEquals(9900 * 2, t.getAllTrodeAmount());
		assertEquals(buyFee + fee.sale("000002", 9900, 12), t.getAllFee(), 0.01);
		assertEquals("20.00%", t.getShareYingkuiStr());
	}

	@Test
	public void aSaleOnTheDayOfABuyKeepsTodaysLotsHeld() {
		Trader t = trader("000002", 10, 12);
		// The buy and the sale fall on the same day, with no next() between them.
		t.buy();
		t.sale();
		// Holdings stay at 9900 and the history entry at index 1 records 0 shares, so a lot bought
		// today cannot be sold the same day.
		assertEquals(9900, t.getAllTradingAmount());
		assertEquals(0, t._tradeHis.get(1).getAmount());
	}

	@Test
	public void loadingAShareWithNoTraderYetCreatesOne() {
		ActivityUtil._trader = null;
		// With no trader set, loading a share is expected to create one. The trader is not there
		// at once, so the test polls for up to 5000.
		DealDataByThead.LoadShareInfo(Trader._ShareInfoMap.get("000002"), false, null, 0, 0);
		assertTrue(AppRun.idleUntil(() -> ActivityUtil._trader != null, 5000));
		assertEquals("000002", ActivityUtil._trader._tradingShareInfo._ShareInfo.getId());
	}

	@Test
	public void aRandomShareCanBeAnyOfTheList() {
		Set<String> picked = new HashSet<String>();
		// Keeps building traders until all three ids have turned up, stopping after at most 200
		// tries.
		for (int i = 0; i < 200 && picked.size() < 3; i++) {
			// With a null share, the id must still be one of the three in _ShareInfoMap.
			picked.add(new Trader(null, null)._tradingShareInfo._ShareInfo.getId());
		}
		assertEquals(3, picked.size());
	}

	@Test
	public void theWindowGrowsTo50DaysThenSlidesUntilTheDaysRunOut() {
		TradingShareInfo s = new TradingShareInfo();
		// With no days loaded there is nothing to advance to and no current day.
		assertFalse(s.gotoNextShareDate());
		assertNull(s.getCurrentShareDate());
		// new float[52] gives 52 days, all with close 0.
		s._ShareDateList = closes(new float[52]);
		// The first advance shows day 0, which has no day before it.
		assertTrue(s.gotoNextShareDate());
		assertEquals(s._ShareDateList.get(0), s.getCurrentShareDate());
		assertNull(s.getPrevShareDate());
		for (int i = 1; i < 50; i++) {
			assertTrue(s.gotoNextShareDate());
		}
		// The window grows from the start until it holds 50 days.
		assertEquals(0, s._ShareDateStartIndex);
		assertEquals(50, s._ShareDateUsedCount);
		assertTrue(s.gotoNextShareDate());
		assertTrue(s.gotoNextShareDate());
		// Two more advances slide the window: the start index is 52 - 50 = 2, it still holds 50
		// days, and it ends on the last day, index 51.
		assertEquals(2, s._ShareDateStartIndex);
		assertEquals(50, s._ShareDateUsedCount);
		assertEquals(s._ShareDateList.get(51), s.getCurrentShareDate());
		assertEquals(s._ShareDateList.get(50), s.getPrevShareDate());
		// All 52 days are used, so there is no next day.
		assertFalse(s.gotoNextShareDate());
	}
}
