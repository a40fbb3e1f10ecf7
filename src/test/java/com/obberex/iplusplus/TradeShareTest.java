/*
 * Checks the share panel of the trade screen for a freshly created user: the details shown for a
 * chosen share, random mode that masks which share is in play and switches share, and the search
 * list that filters by code or name and switches share on a tap. A share switch replaces the
 * ActivityUtil._trader object, so the tests wait for that reference to change or for the new
 * share's ID rather than for a fixed time.
 */
package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.widget.ListView;

import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.QueryShareRequest;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Validator;
import com.obberex.iplusplus.view.body.stockinfo.BodyStockInfoBaseGadget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TradeShareTest {
	/**
	 * Text class with the password variation, the input type that shows characters as dots; random
	 * mode sets it to hide the share's code, name and ID.
	 */
	private static final int MASKED = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	private Kdj1TradeActivity trade;

	@Before
	public void setUp() throws Exception {
		AppRun.begin();
		trade = AppRun.newUserOnTradeScreen("share" + System.nanoTime() % 100000);
	}

	@Test
	public void sharePanelShowsDetailsAndRandomModeMasksAndSwitches() {
		AppRun.pickShare(trade, "000002");
		BodyStockInfoBaseGadget base = trade._bodyStockInfoBaseGadget;
		assertEquals(View.VISIBLE, trade._bodyStockInfoGadget.getVisibility());
		QueryShareRequest req = new QueryShareRequest();
		req.setShareId("000002");
		// The raw record fetched straight from the server gives the numbers the panel must show
		// after formatting.
		ShareInfo raw = new SuperTraderHttpService().QueryShare(req).getListShareInfo().get(0);
		assertEquals("深市地产", base._textstockname.getText().toString());
		assertEquals(Validator.formatNumberAsYiWan(raw.getJ_zgb()), base._textJ_zgb.getText().toString());
		// The total share count is large enough that formatNumberAsYiWan writes it in 亿 units.
		assertTrue(base._textJ_zgb.getText().toString().endsWith("亿"));
		assertEquals(Validator.formatNumberAsYiWan(raw.getActiveCapital()), base._textActiveCapital.getText().toString());
		assertEquals(Validator.formatNumberAsYiWan(raw.getJ_zzc()), base._textJ_zzc.getText().toString());
		assertEquals(raw.getJ_mgsy(), base._textJ_mgsy.getText().toString());
		// Outside random mode the code field shows plain text.
		assertEquals(InputType.TYPE_CLASS_TEXT, trade._headerStockInfoGadget._textStockCode.getInputType());

		Trader before = ActivityUtil._trader;
		base._chkboxShuiji.setChecked(true);
		// Checking the box starts a switch that replaces the Trader object, so the test waits
		// until the reference differs.
		assertTrue(AppRun.idleUntil(() -> ActivityUtil._trader != before, 10000));
		// A further short idle lets the views apply the masking after the switch.
		AppRun.idleUntil(() -> false, 200);
		assertEquals(MASKED, trade._headerStockInfoGadget._textStockCode.getInputType());
		assertEquals(MASKED, trade._headerStockInfoGadget._textStockName.getInputType());
		assertEquals(MASKED, base._textstockid.getInputType());
		assertEquals(ActivityUtil._trader._tradingShareInfo._ShareInfo.getId(), base._textstockid.getText().toString());

		// With no share info loaded, leaving random mode switches to a share instead of crashing.
		Trader none = ActivityUtil._trader;
		// With the share record cleared, unchecking must still end with a new trader that holds a
		// share record.
		none._tradingShareInfo._ShareInfo = null;
		base._chkboxShuiji.setChecked(false);
		assertTrue(AppRun.idleUntil(() -> ActivityUtil._trader != none
				&& ActivityUtil._trader._tradingShareInfo._ShareInfo != null, 10000));
	}

	@Test
	public void searchFiltersByCodeOrNameAndTapSwitchesShare() {
		trade._header._stockInfo.performClick();
		ListView list = trade._bodyStockInfoListGadget._messagesView;
		trade._bodyStockInfoSearchGadget._textIdName.setText("60");
		trade._bodyStockInfoSearchGadget._qryStockButton.performClick();
		// The query "60" matches the two codes 600036 and 601988, "深市" matches one name, and an
		// empty query lists all three shares.
		assertEquals(2, list.getAdapter().getCount());
		trade._bodyStockInfoSearchGadget._textIdName.setText("深市");
		trade._bodyStockInfoSearchGadget._qryStockButton.performClick();
		assertEquals(1, list.getAdapter().getCount());
		trade._bodyStockInfoSearchGadget._textIdName.setText("");
		trade._bodyStockInfoSearchGadget._qryStockButton.performClick();
		assertEquals(3, list.getAdapter().getCount());

		trade._bodyStockInfoSearchGadget._textIdName.setText("短线");
		trade._bodyStockInfoSearchGadget._qryStockButton.performClick();
		// Tapping the first filtered row toasts its name and switches the trader to that share,
		// leaving random mode off.
		shadowOf(list).performItemClick(0);
		assertEquals("沪市短线", ShadowToast.getTextOfLatestToast());
		assertTrue(AppRun.idleUntil(() -> "601988".equals(ActivityUtil._trader._tradingShareInfo._ShareInfo.getId())
				&& trade._bodyStockInfoBaseGadget._textstockid.getText().toString().equals("601988"), 10000));
		assertEquals(false, Trader._isRandomMode);
		assertEquals("沪市短线", trade._headerStockInfoGadget._textStockName.getText().toString());
		// Comparing with null only checks that J_zgb is filled once the switch has loaded the
		// share's details.
		assertNotSame(null, ActivityUtil._trader._tradingShareInfo._ShareInfo.getJ_zgb());

		// A null entry gets no row, and the row after it still picks its own share.
		trade._bodyStockInfoListGadget.SetStockList(Arrays.asList(null, Trader._ShareInfoMap.get("000002")));
		shadowOf(list).performItemClick(0);
		assertEquals("深市地产", ShadowToast.getTextOfLatestToast());
	}
}
