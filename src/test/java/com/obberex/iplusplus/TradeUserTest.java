/*
 * Covers the user side of the trade screen for a freshly created user: switching body panels by
 * header tabs and swipes, the user panel's fields and grade rates, changing name, password and
 * contact, clearing the record, the grade tooltips, the paged trade history and the level and
 * ranking lists. Rounds are played straight on the server through AppRun.playRoundOnServer, and
 * showUserTab then taps the user tab so the panel shows the refreshed record. clickForMessage
 * captures the latest dialog, clicks a button and returns the message of the dialog that click
 * opened.
 */
package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.stocktrade.TradingShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.view.body.userinfo.BodyUserInfoBaseGadget;
import com.obberex.iplusplus.view.clickpage.ClickPageGadget;
import com.obberex.iplusplus.view.header.HeaderControlInfoGadget;
import com.obberex.iplusplus.view.main.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradeUserTest {
	private Kdj1TradeActivity trade;
	private BodyUserInfoBaseGadget base;

	@Before
	public void setUp() throws Exception {
		AppRun.begin();
		trade = AppRun.newUserOnTradeScreen("user" + System.nanoTime() % 100000);
		base = trade._bodyUserInfoBaseGadget;
	}

	private String clickForMessage(Button button) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		button.performClick();
		return AppRun.dialogMessage(before);
	}

	private void showUserTab() {
		String before = base._textEditTradetimes.getText().toString();
		trade._header._userInfo.performClick();
		// The wait ends early once the trade count text changes; if the count stays the same it
		// runs to its limit and the test goes on.
		AppRun.idleUntil(() -> !base._textEditTradetimes.getText().toString().equals(before), 3000);
	}

	@Test
	public void headerTabsAndSwipesSwitchTheBody() {
		Header header = trade._header;
		header._stockInfo.performClick();
		// A never-true condition makes idleUntil just run the looper for the given time so the
		// panel switch completes.
		AppRun.idleUntil(() -> false, 100);
		assertEquals(View.VISIBLE, trade._bodyStockInfoGadget.getVisibility());
		assertEquals(View.GONE, trade._bodyUserInfoGadget.getVisibility());
		header._controlInfo.performClick();
		AppRun.idleUntil(() -> false, 100);
		assertEquals(View.VISIBLE, trade._bodyControlInfoGadget.getVisibility());
		header._userInfo.performClick();
		AppRun.idleUntil(() -> false, 100);
		assertEquals(View.VISIBLE, trade._bodyUserInfoGadget.getVisibility());

		// A negative swipe moves to the next panel in the order user, stock, control and back to
		// user; each swipe is made on the panel currently shown.
		AppRun.swipe(trade._main._body._bodyUserInfo, -100);
		AppRun.idleUntil(() -> false, 100);
		assertEquals(View.VISIBLE, trade._bodyStockInfoGadget.getVisibility());
		AppRun.swipe(trade._main._body._bodyStockInfo, -100);
		AppRun.idleUntil(() -> false, 100);
		assertEquals(View.VISIBLE, trade._bodyControlInfoGadget.getVisibility());
		AppRun.swipe(trade._main._body._bodyControlInfo, -100);
		AppRun.idleUntil(() -> false, 100);
		assertEquals(View.VISIBLE, trade._bodyUserInfoGadget.getVisibility());
		assertEquals(View.GONE, trade._bodyControlInfoGadget.getVisibility());

		// Swiped to the control panel before 实战, 开始 first loads the days, then starts the round.
		AppRun.swipe(trade._main._body._bodyUserInfo, 100);
		AppRun.idleUntil(() -> false, 100);
		HeaderControlInfoGadget control = trade._headerControlInfoGadget;
		assertEquals(View.VISIBLE, control._startView.getVisibility());
		control._startView.performClick();
		TradingShareInfo share = ActivityUtil._trader._tradingShareInfo;
		// The wait needs both the day list and the start view enabled again, so the second tap is
		// not made while the load is still running.
		assertTrue(AppRun.idleUntil(() -> share._ShareDateList != null && control._startView.isEnabled(), 15000));
		assertEquals(View.VISIBLE, control._startView.getVisibility());
		assertEquals(View.VISIBLE, trade._bodyControlInfoStartGadget.getVisibility());
		// The second tap starts the round on day 0, and one buy then moves it to day 1.
		control._startView.performClick();
		assertTrue(AppRun.idleUntil(() -> trade._bodyControlInfoIngGadget.getVisibility() == View.VISIBLE, 5000));
		assertEquals(share._ShareDateList.get(0), share.getCurrentShareDate());
		AppRun.step(trade, trade._bodyControlInfoOperateGadget._buyGadget);
		assertEquals(1, ActivityUtil._trader._tradeHis.size());
		assertEquals(share._ShareDateList.get(1), share.getCurrentShareDate());
	}

	@Test
	public void userPanelShowsTheUserRefreshedFromTheServer() {
		assertEquals(Trader._userInfo.getId(), base._textEditId.getText().toString());
		assertEquals(Trader._userInfo.getPassword(), base._textEditPassword.getText().toString());
		assertEquals(Trader._userInfo.getUsername(), base._textEditUsername.getText().toString());
		// A new user starts at level 1 with no trades, so the A rate is empty rather than 0%.
		assertEquals("1:散户,新手", base._textEditLevelId.getText().toString());
		assertEquals("0", base._textEditTradetimes.getText().toString());
		assertEquals("", base._textEditARate.getText().toString());

		// playRoundOnServer returns the grade the server gave each round: here A, then C.
		assertEquals("A", AppRun.playRoundOnServer(1500));
		assertEquals("C", AppRun.playRoundOnServer(-100));
		showUserTab();
		assertEquals("2", base._textEditTradetimes.getText().toString());
		// With two rounds, one graded A and one C, each of those rates is 1/2 = 50.00% while B+
		// stays at 0.00%.
		assertEquals("50.00%", base._textEditARate.getText().toString());
		assertEquals("0.00%", base._textEditBPRate.getText().toString());
		assertEquals("50.00%", base._textEditCRate.getText().toString());
	}

	@Test
	public void changeUserName() {
		// Pressing sync with the field unchanged gives the nochange message before any format
		// check.
		assertEquals(trade.getString(R.string.nochange), clickForMessage(base._synUserNameButton));
		base._textEditUsername.setText("bad name!");
		assertEquals(trade.getString(R.string.nameformat), clickForMessage(base._synUserNameButton));
		base._textEditUsername.setText("李四");
		assertEquals(trade.getString(R.string.successed), clickForMessage(base._synUserNameButton));
		assertEquals("李四", Trader._userInfo.getUsername());
	}

	@Test
	public void changePassword() {
		assertEquals(trade.getString(R.string.nochange), clickForMessage(base._synPasswordButton));
		// A password containing a space fails the format check, as on the login form.
		base._textEditPassword.setText("pass word");
		assertEquals(trade.getString(R.string.passwordformat), clickForMessage(base._synPasswordButton));
		base._textEditPassword.setText("newpass");
		assertEquals(trade.getString(R.string.successed), clickForMessage(base._synPasswordButton));
		assertEquals("newpass", Trader._userInfo.getPassword());
	}

	@Test
	public void changeContactFromTheDropDown() {
		int qq = -1;
		// The QQ entry's position is found by scanning the drop-down, so the test does not depend
		// on its order; if QQ were absent, qq would stay -1.
		for (int i = 0; i < base._droplistContactType.getCount(); i++) {
			if ("QQ".equals(base._droplistContactType.getItemAtPosition(i))) qq = i;
		}
		base._droplistContactType.setSelection(qq);
		base._textEditContactValue.setText("12345@qq.com");
		assertEquals(trade.getString(R.string.successed), clickForMessage(base._chgContactButton));
		assertEquals("QQ", Trader._userInfo.getContactType());
		assertEquals("12345@qq.com", Trader._userInfo.getContactValue());
	}

	@Test
	public void reInitAccountClearsTheRecordAfterConfirming() {
		AppRun.playRoundOnServer(500);
		showUserTab();
		assertEquals("1", base._textEditTradetimes.getText().toString());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		base._reInitAccountButton.performClick();
		AlertDialog confirm = AppRun.awaitDialog(before);
		assertEquals(trade.getString(R.string.confirmcleantradehis), shadowOf(confirm).getMessage().toString());
		// The success message is read from the dialog that appears after the confirmation's
		// positive button is pressed.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(trade.getString(R.string.successed), AppRun.dialogMessage(confirm));
		// The trade count text updates asynchronously, so the test waits for 0 before checking the
		// stored user.
		assertTrue(AppRun.idleUntil(() -> base._textEditTradetimes.getText().toString().equals("0"), 5000));
		assertEquals(0, Trader._userInfo.getTradetimes());
	}

	@Test
	public void kpiLabelsAndRatesToastTheirTextAndContactLabelItsTip() {
		base._textViewA.performClick();
		// Both the grade labels and the rate fields toast the rule for their grade.
		assertEquals("A：一局收益率不低于10%", ShadowToast.getTextOfLatestToast());
		base._textEditBPRate.performClick();
		assertEquals("B+：一局收益率不低于3%", ShadowToast.getTextOfLatestToast());
		base._textViewB.performClick();
		assertEquals("B：一局不亏损", ShadowToast.getTextOfLatestToast());
		base._textEditCRate.performClick();
		assertEquals("C：一局亏损不超过5%", ShadowToast.getTextOfLatestToast());
		base._textViewContact.performClick();
		assertEquals(trade.getString(R.string.contactdest), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * True only when the pager's page label equals page and the list holds exactly rows entries; a
	 * list with no adapter counts as not shown yet.
	 */
	private static boolean shows(ClickPageGadget pager, String page, int rows, android.widget.ListView list) {
		return pager._textviewCurPage.getText().toString().equals(page)
				&& list.getAdapter() != null && list.getAdapter().getCount() == rows;
	}

	@Test
	public void tradeHistoryIsPaged() {
		// Twelve rounds fill two pages of ten rows: page 1 holds 10 rows and page 2 the remaining
		// 2.
		for (int i = 0; i < 12; i++) {
			AppRun.playRoundOnServer(i * 100);
		}
		showUserTab();
		ClickPageGadget pager = trade._bodyUserInfoTradeHisGadget._clickPage;
		android.widget.ListView list = trade._bodyUserInfoTradeHisGadget._messagesView;
		// The total record count reads 12 once the history has loaded from the server.
		assertTrue(AppRun.idleUntil(() -> pager._textviewTotalRecord.getText().toString().equals("12"), 5000));
		assertTrue(AppRun.idleUntil(() -> shows(pager, "1", 10, list), 5000));
		// Row 0 reads 11%, the rate of the last round played (i = 11) rather than of the first (i
		// = 0).
		assertEquals("11%", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("resultrate"));
		pager._btnNextPage.performClick();
		assertTrue(AppRun.idleUntil(() -> shows(pager, "2", 2, list), 5000));
		pager._btnPrevPage.performClick();
		assertTrue(AppRun.idleUntil(() -> shows(pager, "1", 10, list), 5000));
		pager._btnLastPage.performClick();
		assertTrue(AppRun.idleUntil(() -> shows(pager, "2", 2, list), 5000));
		pager._btnFirstPage.performClick();
		assertTrue(AppRun.idleUntil(() -> shows(pager, "1", 10, list), 5000));
		pager._textEditGotoPageCode.setText("2");
		pager._btnGoToPage.performClick();
		assertTrue(AppRun.idleUntil(() -> shows(pager, "2", 2, list), 5000));
		// "x" is not a number, 0 is below the first page and 3 is past the last of two, so each
		// leaves the pager on page 1.
		for (String bad : new String[] {"x", "0", "3"}) {
			pager._textEditGotoPageCode.setText(bad);
			pager._btnGoToPage.performClick();
			AppRun.idleUntil(() -> false, 300);
			assertEquals(1, pager._page.getPage());
		}
	}

	@Test
	public void levelListShowsTheUsersLevelAndGoesBack() {
		// The level list takes the place of the base panel until its return button is pressed.
		base._levelDetailButton.performClick();
		assertEquals(View.VISIBLE, trade._bodyLevelDefineGadget.getVisibility());
		assertEquals(View.GONE, base.getVisibility());
		assertEquals("1:散户,新手", trade._bodyLevelDefineGadget._userLevelInfo.getText().toString());
		ClickPageGadget pager = trade._bodyLevelDefineGadget._clickPage;
		// All five levels fit on a single page.
		assertTrue(AppRun.idleUntil(() -> shows(pager, "1", 5, trade._bodyLevelDefineGadget._messagesView), 5000));
		assertEquals("5", pager._textviewTotalRecord.getText().toString());
		trade._bodyLevelDefineGadget._returnButton.performClick();
		assertEquals(View.GONE, trade._bodyLevelDefineGadget.getVisibility());
		assertEquals(View.VISIBLE, base.getVisibility());
		base._levelDetailButton.performClick();
		// A positive swipe on the level list closes it and lands on the trade history panel rather
		// than on the base panel.
		AppRun.swipe(trade._bodyLevelDefineGadget, 100);
		assertEquals(View.GONE, trade._bodyLevelDefineGadget.getVisibility());
		assertEquals(View.VISIBLE, trade._bodyUserInfoTradeHisGadget.getVisibility());
	}

	@Test
	public void rankingListShowsTheUsersPlaceAndGoesBack() {
		// Three rounds at 2000 put this user first in the ranking, checked by the place text and
		// the first row's userId.
		for (int i = 0; i < 3; i++) {
			AppRun.playRoundOnServer(2000);
		}
		base._rankingListButton.performClick();
		assertEquals(View.VISIBLE, trade._bodyRankinglistGadget.getVisibility());
		String place = trade.getString(R.string.sortordertext) + "1";
		assertTrue(AppRun.idleUntil(() -> trade._bodyRankinglistGadget._userSortInfo.getText().toString().equals(place), 5000));
		java.util.Map<?, ?> first = (java.util.Map<?, ?>) trade._bodyRankinglistGadget._messagesView.getAdapter().getItem(0);
		assertEquals(Trader._userInfo.getId(), first.get("userId"));
		// Return hides the ranking list and shows the base panel again.
		trade._bodyRankinglistGadget._returnButton.performClick();
		assertEquals(View.GONE, trade._bodyRankinglistGadget.getVisibility());
		assertEquals(View.VISIBLE, base.getVisibility());
	}
}
