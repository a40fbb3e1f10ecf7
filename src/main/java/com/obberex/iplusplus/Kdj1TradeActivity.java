/*
 * Hosts the trading screen. It holds the header, body and gadget views as public fields, registers
 * the trade callbacks in Kdj1TradeEventHandler's static map, inflates the layout, then queues a
 * user refresh and a stock refresh and requests the KPI definition list. refreshAllCharts redraws
 * the candle, time-volume and KDJ charts from the same list, start index and used count in the
 * trader's current TradingShareInfo, so all three show the same window of dates. It also gives the
 * price-volume gadget the previous and current share date, clears touch points and refreshes the
 * operation panel.
 */
package com.obberex.iplusplus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.stocktrade.TradingShareInfo;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.view.body.controlinfo.BodyControlInfoGadget;
import com.obberex.iplusplus.view.body.controlinfoend.BodyControlInfoEndGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoCandleChartGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoIngGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoKdjGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoOperateBuyGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoOperateGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoOperateSaleGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoOperateSkipGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoPriceVolumeGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoTimeVolumeGadget;
import com.obberex.iplusplus.view.body.controlinfostart.BodyControlInfoStartGadget;
import com.obberex.iplusplus.view.body.stockinfo.BodyStockInfoBaseGadget;
import com.obberex.iplusplus.view.body.stockinfo.BodyStockInfoGadget;
import com.obberex.iplusplus.view.body.stockinfo.BodyStockInfoListGadget;
import com.obberex.iplusplus.view.body.stockinfo.BodyStockInfoSearchGadget;
import com.obberex.iplusplus.view.body.userinfo.BodyLevelDefineGadget;
import com.obberex.iplusplus.view.body.userinfo.BodyRankinglistGadget;
import com.obberex.iplusplus.view.body.userinfo.BodyUserInfoBaseGadget;
import com.obberex.iplusplus.view.body.userinfo.BodyUserInfoGadget;
import com.obberex.iplusplus.view.body.userinfo.BodyUserInfoTradeHisGadget;
import com.obberex.iplusplus.view.header.HeaderControlInfoGadget;
import com.obberex.iplusplus.view.header.HeaderStockInfoGadget;
import com.obberex.iplusplus.view.header.HeaderUserInfoGadget;
import com.obberex.iplusplus.view.main.Body;
import com.obberex.iplusplus.view.main.Header;
import com.obberex.iplusplus.view.main.Main;

public class Kdj1TradeActivity extends Activity {
	/**
	 * 事件处理的Handler，并根据msg中的what将其分发
	 */
	public static Handler _mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Lookup happens when the message is delivered; a code with no entry in the map is
			// ignored.
			CallBack job = Kdj1TradeEventHandler._eventHandlers.get(msg.what);
			if (job != null) {
				job.execute(msg);
			}
		}
	};
	/**
	 * Body内用
	 */
	public BodyControlInfoCandleChartGadget _bodyControlInfoCandleChartGadget = null;// 控制信息-》K线主图
	/**
	 * Each gadget and view field starts null and is filled in from outside this class;
	 * refreshAllCharts dereferences the candle, time-volume, KDJ, price-volume and operate gadgets
	 * without checks, so it may run only once those are assigned.
	 */
	public BodyControlInfoStartGadget _bodyControlInfoStartGadget = null;// 控制信息-》开始页面
	public BodyControlInfoEndGadget _bodyControlInfoEndGadget = null;// 控制信息-》退出页面
	public BodyControlInfoGadget _bodyControlInfoGadget = null;// 控制信息-》进行中
	public BodyControlInfoIngGadget _bodyControlInfoIngGadget = null;// 控制信息-》各种图表
	public BodyControlInfoKdjGadget _bodyControlInfoKdjGadget = null;// 控制信息-》KDJ副图
	public BodyControlInfoOperateGadget _bodyControlInfoOperateGadget = null;// 控制信息=》操作面板
	public BodyControlInfoOperateBuyGadget _bodyControlInfoOperateBuyGadget = null;// 控制信息=》操作面板=》买入
	public BodyControlInfoOperateSaleGadget _bodyControlInfoOperateSaleGadget = null;// 控制信息=》操作面板=》卖出
	public BodyControlInfoOperateSkipGadget _bodyControlInfoOperateSkipGadget = null;// 控制信息=》操作面板=》忽略
	public BodyControlInfoPriceVolumeGadget _bodyControlInfoPriceVolumeGadget = null;// 控制信息=》价量
	public BodyControlInfoTimeVolumeGadget _bodyControlInfoTimeVolumeGadget = null;// 控制信息=》时间成交量图
	public BodyStockInfoBaseGadget _bodyStockInfoBaseGadget = null;// 股票信息-》股价涨幅行
	public BodyStockInfoGadget _bodyStockInfoGadget = null;// 股票信息
	public BodyStockInfoListGadget _bodyStockInfoListGadget = null;// 股票信息-》股票列表
	public BodyStockInfoSearchGadget _bodyStockInfoSearchGadget = null;// 股票信息
	public BodyUserInfoGadget _bodyUserInfoGadget = null;// 用户信息
	public BodyUserInfoBaseGadget _bodyUserInfoBaseGadget = null;// 用户信息-》预备界面
	public BodyUserInfoTradeHisGadget _bodyUserInfoTradeHisGadget = null;// 用户信息-》交易记录
	public BodyLevelDefineGadget _bodyLevelDefineGadget = null;// 用户信息-》段位列表
	public BodyRankinglistGadget _bodyRankinglistGadget = null;// 用户信息-》排名列表
	/**
	 * Header Body Main 内用
	 */
	public Body _body = null;
	/**
	 * Main内用
	 */
	public Header _header = null;
	public Main _main = null;
	/**
	 * 标题Button内用
	 */
	public HeaderControlInfoGadget _headerControlInfoGadget = null;
	public HeaderStockInfoGadget _headerStockInfoGadget = null;
	public HeaderUserInfoGadget _headerUserInfoGadget = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set first so the trade callbacks, which read this static field, can reach the current
		// instance.
		Kdj1TradeEventHandler._tradeActivity = this;
		ActivityUtil.setCurrentActivity(this, _mHandler);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 绑定事件处理函数
		Kdj1TradeEventHandler.setPopupMessageBoxHandler();
		// The map these setters fill is static, so when the activity is created again it reuses
		// the same map, and anything put under an existing code replaces the old callback.
		Kdj1TradeEventHandler.setApplicationExitHandler();
		Kdj1TradeEventHandler.setRefreshUserInfoHandler();
		Kdj1TradeEventHandler.setRefreshStockInfoHandler();
		Kdj1TradeEventHandler.setRefreshControlInfoHandler();
		Kdj1TradeEventHandler.setPrepareShareDateHandler();
		Kdj1TradeEventHandler.setStartTradePageHandler();
		Kdj1TradeEventHandler.setIngTradePageHandler();
		Kdj1TradeEventHandler.setEndTradePageHandler();
		Kdj1TradeEventHandler.setEndPageKpiMsgHandler();
		Kdj1TradeEventHandler.setTradeBuyHandler();
		Kdj1TradeEventHandler.setTradeSaleHandler();
		Kdj1TradeEventHandler.setTradeSkipHandler();
		Kdj1TradeEventHandler.setChangeStockHandler();

		setContentView(R.layout.main_wrap);
		// 刷新用户信息
		Message msgUser = _mHandler.obtainMessage(
				Kdj1Message.MSG_REFRESH_USER, 1, 0);
		// sendMessage only enqueues: the user refresh (arg1 = 1) and then the stock refresh (arg1
		// = 0) run later, in that order, when _mHandler's Looper delivers them, not inside
		// onCreate.
		_mHandler.sendMessage(msgUser);
		// 刷新股票信息
		Message msgStock = _mHandler.obtainMessage(
				Kdj1Message.MSG_REFRESH_STOCK, 0, 0);
		_mHandler.sendMessage(msgStock);
		// 取Kpi定义
		DealDataByThead.QueryKpiDefList(null);
	}

	/**
	 * 所有表都刷新
	 */
	public void refreshAllCharts() {
		// 取得当前
		final TradingShareInfo _tradingShareInfo = ActivityUtil._trader._tradingShareInfo;
		// 主蜡烛图
		_bodyControlInfoCandleChartGadget._maCandleStickChart.resetChart(
				_tradingShareInfo._ShareDateList,
				_tradingShareInfo._ShareDateStartIndex,
				_tradingShareInfo._ShareDateUsedCount);
		// 时间成交量图
		_bodyControlInfoTimeVolumeGadget._stickChart.resetChart(
				_tradingShareInfo._ShareDateList,
				_tradingShareInfo._ShareDateStartIndex,
				_tradingShareInfo._ShareDateUsedCount);
		// KDJ图
		_bodyControlInfoKdjGadget._kdjStickChart.resetChart(
				_tradingShareInfo._ShareDateList,
				_tradingShareInfo._ShareDateStartIndex,
				_tradingShareInfo._ShareDateUsedCount);
		// 价量币图
		_bodyControlInfoPriceVolumeGadget.resetChart(
				_tradingShareInfo.getPrevShareDate(),
				_tradingShareInfo.getCurrentShareDate());
		// 取消描点
		_bodyControlInfoCandleChartGadget._maCandleStickChart.cleanTouchPoint();
		// Touch markers are cleared on all three stick charts after their data is reset, so none
		// keeps a marker placed on the dates shown before the reset.
		_bodyControlInfoTimeVolumeGadget._stickChart.cleanTouchPoint();
		_bodyControlInfoKdjGadget._kdjStickChart.cleanTouchPoint();
		// 刷新操作页面
		_bodyControlInfoOperateGadget.refreshGadget();
	}
}
