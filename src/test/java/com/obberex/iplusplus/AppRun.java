package com.obberex.iplusplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obberex.iplusplus.autoupdateapp.ClientAppAutoUpdator;
import com.obberex.iplusplus.autoupdateapp.Kdj1AppupdateEventHandler;
import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.QueryShareDateResponse;
import com.obberex.iplusplus.net.service.pojo.TradeHistoryDetail;
import com.obberex.iplusplus.net.service.pojo.UpdateTradeHistoryRequest;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.stocktrade.TradingShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app as a user does under Robolectric: the stand-in server in-process, the launcher
 * activity, the main looper idled while the app's threads work, and each started activity built
 * in turn.
 */
public final class AppRun {
	/**
	 * Static helpers only.
	 */
	private AppRun() {}

	/**
	 * Ends what an earlier run left going (the publish countdown reads the newest publish page, so
	 * its flag stops it), clears the app's static state and starts the stand-in server.
	 */
	public static StandInServer begin() throws Exception {
		// This is set before the joins below, so a counting thread can end instead of holding them
		// until the deadline.
		if (Kdj1PublishEventHandler._publishActivity != null && Kdj1PublishEventHandler._publishActivity._publish != null) {
			Kdj1PublishEventHandler._publishActivity._publish._skipCounting = true;
		}
		// One 10 second deadline covers all joins. Math.max keeps each wait at least 1 ms, because
		// join(0) would wait forever.
		long end = System.currentTimeMillis() + 10000;
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement e : t.getValue()) {
				// A thread is joined if any frame in its stack is from the app's package; the test
				// thread itself is skipped.
				if (t.getKey() != Thread.currentThread() && e.getClassName().startsWith("com.obberex.iplusplus")) {
					t.getKey().join(Math.max(1, end - System.currentTimeMillis()));
					break;
				}
			}
		}
		// These statics would otherwise carry one test's user, shares, definitions and listeners
		// into the next.
		Trader._ShareInfoMap.clear();
		Trader._ShareInfoList = null;
		Trader._isRandomMode = true;
		Trader._userInfo = null;
		Trader._listLevelDefine = null;
		Trader._rankingList = null;
		Trader._listTradeHis = null;
		Trader._userSortOrder = 0;
		Trader._mapKpiDefs.clear();
		ActivityUtil._trader = null;
		ActivityUtil._handModeLogin = false;
		ClientAppAutoUpdator._hInstance = null;
		Kdj1PublishEventHandler._eventHandlers.clear();
		Kdj1LoginEventHandler._eventHandlers.clear();
		Kdj1TradeEventHandler._eventHandlers.clear();
		Kdj1AppupdateEventHandler._eventHandlers.clear();
		StandInServer server = StandInServer.start(RuntimeEnvironment.getApplication());
		// Defaults offer no newer version and no failing calls. Tests that want either set them
		// after begin, as AppupdateTest does.
		server.newVersionCode = 0;
		server.failing.clear();
		return server;
	}

	/** Starts the app through its manifest's launcher intent. */
	public static Kdj1PublishActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<Kdj1PublishActivity> c = Robolectric.buildActivity(Kdj1PublishActivity.class, intent);
		// setup drives the activity through create, start and resume, as a launch does.
		return c.setup().get();
	}

	/** Idles the main looper until cond holds; false when it does not within ms. */
	public static boolean idleUntil(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			// Idling runs posted main-thread work. The sleep lets the app's own threads progress
			// between idles.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Idles until from starts an activity, then builds that activity as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, long ms) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent, so each started activity is followed only
		// once.
		if (!idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, ms)) {
			throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
			return Robolectric.buildActivity(cls, next[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Splash and publish page, skipped, then the screen the app opens next (login or trade). */
	public static Activity startToFirstScreen() {
		Kdj1PublishActivity publish = launch();
		// This reports the web page loaded at 100 percent, which the wait below expects before the
		// publish page becomes visible.
		shadowOf(publish._publish._webView).getWebChromeClient().onProgressChanged(publish._publish._webView, 100);
		idleUntil(() -> publish._publish.getVisibility() == View.VISIBLE, 10000);
		publish._publish._btnSkipPublish.performClick();
		// The 20 seconds leave time for the start-up calls to StandInServer.
		return follow(publish, 20000);
	}

	/** Idles until a dialog other than previous shows, and returns it. */
	public static AlertDialog awaitDialog(AlertDialog previous) {
		AlertDialog[] d = new AlertDialog[1];
		// The comparison is by identity, so the previous dialog is never returned again even while
		// still showing.
		if (!idleUntil(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != previous && d[0].isShowing(), 15000)) {
			throw new AssertionError("no dialog");
		}
		return d[0];
	}

	/** The message of the next dialog after previous. */
	public static String dialogMessage(AlertDialog previous) {
		return shadowOf(awaitDialog(previous)).getMessage().toString();
	}

	/** Registers name and pwd on the login screen, confirms the new id and enters trading. */
	public static Kdj1TradeActivity registerToTrade(Kdj1LoginActivity login, String name, String pwd) {
		login._loginGadget._btnRegiste.performClick();
		login._registeGadget._textEditUsername.setText(name);
		login._registeGadget._textEditPassword.setText(pwd);
		// This is taken before the click so the confirmation can be told apart from any earlier
		// dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		login._registeGadget._btnRegiste.performClick();
		// Confirming the new id is what starts the trade activity.
		awaitDialog(before).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Kdj1TradeActivity trade = follow(login, 15000);
		// The user panel is filled and the KPI texts are loaded.
		idleUntil(() -> !Trader._mapKpiDefs.isEmpty()
				&& trade._bodyUserInfoBaseGadget._textEditId.getText().length() > 0, 15000);
		return trade;
	}

	/** A new user on the trade screen, reached through launch, publish page and registration. */
	public static Kdj1TradeActivity newUserOnTradeScreen(String name) {
		// The password is derived from the name, so user u1 gets "pw_u1".
		return registerToTrade((Kdj1LoginActivity) startToFirstScreen(), name, "pw_" + name);
	}

	/** Searches the share panel for id and taps the share found, switching trading to it. */
	public static void pickShare(Kdj1TradeActivity trade, String id) {
		trade._header._stockInfo.performClick();
		trade._bodyStockInfoSearchGadget._textIdName.setText(id);
		trade._bodyStockInfoSearchGadget._qryStockButton.performClick();
		// This taps the first result; the wait below fails if that is not the share asked for.
		shadowOf(trade._bodyStockInfoListGadget._messagesView).performItemClick(0);
		if (!idleUntil(() -> ActivityUtil._trader._tradingShareInfo._ShareInfo.getId().equals(id)
				&& trade._bodyStockInfoBaseGadget._textstockid.getText().toString().equals(id), 10000)) {
			throw new AssertionError("share " + id + " not picked");
		}
	}

	/** Fight then start on the control panel: the round's first day is shown. */
	public static void startRound(Kdj1TradeActivity trade) {
		trade._header._controlInfo.performClick();
		if (!idleUntil(() -> trade._bodyControlInfoGadget.getVisibility() == View.VISIBLE, 5000)) {
			throw new AssertionError("control panel not shown");
		}
		View start = trade._headerControlInfoGadget._startView;
		trade._headerControlInfoGadget._fightView.performClick();
		// 实战 disables 开始; only the refresh after the days have loaded enables it again.
		if (!idleUntil(() -> ActivityUtil._trader._tradingShareInfo._ShareDateList != null
				&& start.isEnabled() && start.getVisibility() == View.VISIBLE, 15000)) {
			throw new AssertionError("round not loaded");
		}
		start.performClick();
		if (!idleUntil(() -> trade._bodyControlInfoIngGadget.getVisibility() == View.VISIBLE, 5000)) {
			throw new AssertionError("round not started");
		}
	}

	/** Clicks an operate button and waits until the round has moved to the next day. */
	public static void step(Kdj1TradeActivity trade, View button) {
		TradingShareInfo share = ActivityUtil._trader._tradingShareInfo;
		// This index of the shown day is compared below. The wait also ends on FIGHT_END, so the
		// click that finishes a round does not wait the full 5 seconds.
		int day = share._ShareDateStartIndex + share._ShareDateUsedCount;
		button.performClick();
		idleUntil(() -> share._ShareDateStartIndex + share._ShareDateUsedCount != day
				|| ActivityUtil._trader._fightStatus == Trader.FIGHT_END, 5000);
	}

	/** A round of share 600036 recorded for the logged-in user through the app's own calls. */
	public static String playRoundOnServer(int resultrate) {
		// get(99) below needs at least 100 days in this reply. Its authcode is what
		// UpdateTradeHistory takes back.
		QueryShareDateResponse days = Trader.queryStockDate("600036", true, null);
		TradeHistoryDetail detail = new TradeHistoryDetail();
		detail.setShareid("600036");
		detail.setStartdate("" + days.getListShareDate().get(0).getDate());
		detail.setEnddate("" + days.getListShareDate().get(99).getDate());
		detail.setResultrate("" + resultrate);
		detail.setSharerate("0");
		UpdateTradeHistoryRequest req = new UpdateTradeHistoryRequest();
		req.setId(Trader._userInfo.getId());
		req.setPassword(Trader._userInfo.getPassword());
		req.setAuthcode(days.getAuthcode());
		req.setTradeHistoryDetail(detail);
		return new SuperTraderHttpService().UpdateTradeHistory(req).getFightResult();
	}

	/** A swipe by dx pixels, handed to the view's touch listener as the finger moves. */
	public static void swipe(View view, float dx) {
		View.OnTouchListener l = shadowOf(view).getOnTouchListener();
		// Events start at x 200, y 100 and end at 200 + dx, 0, 10 and 20 ms apart. They go
		// straight to the listener, not through touch dispatch.
		l.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
		l.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200 + dx, 100, 0));
		l.onTouch(view, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200 + dx, 100, 0));
	}

	/** The texts of the visible text views under view, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// A hidden view drops its whole subtree; empty texts are skipped.
		if (view.getVisibility() != View.VISIBLE) return texts;
		if (view instanceof TextView) {
			String t = ((TextView) view).getText().toString();
			if (!t.isEmpty()) texts.add(t);
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) texts.addAll(visibleTexts(g.getChildAt(i)));
		}
		return texts;
	}
}
