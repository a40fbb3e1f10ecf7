/*
 * Registers UI event handlers for the trading screen in a shared static map, each keyed by a
 * message code from Kdj1Message. Each handler receives a Message and acts on the trading screen's
 * gadgets or on the shared trader held in ActivityUtil._trader. A trade session runs as a chain of
 * messages: MSG_PREPARE_SHAREDATE starts a data load that reports MSG_GOTOTRADE_STARTPAGE, and the
 * start, step, buy, sell, skip and end handlers then post MSG_REFRESH_CONTROL with arg1 = 1. That
 * message brings the control panel to the front. _tradeActivity must be assigned before any
 * handler that touches the screen runs.
 */
package com.obberex.iplusplus;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;

import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Validator;

import java.util.HashMap;
import java.util.Map;

public class Kdj1TradeEventHandler {
    /**
     * Screen whose gadgets the handlers read and toggle directly, so it has to be set before any
     * handler that uses it is executed.
     */
    public static Kdj1TradeActivity _tradeActivity = null;
    /**
     * Handlers keyed by message code; put replaces any handler already stored for that code, so
     * calling a setter twice still leaves only one handler per code.
     */
    @SuppressLint("UseSparseArrays")
	public static Map<Integer, CallBack> _eventHandlers = new HashMap<Integer, CallBack>();

    /**
	 * 跳出提示框
	 */
	public static void setPopupMessageBoxHandler(){
		CallBack handler = new CallBack() {
			public int execute(Object param){
				// msg.obj is cast to String, so the sender must put the text to display in obj.
				Message msg = (Message)param;
				Validator.MessageBox((String)msg.obj, null, null);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_BOX, handler);
	}
	
	/**
	 * 通知退出应用程序事件
	 */
	public static void setApplicationExitHandler(){	
		CallBack handler = new CallBack() {
			public int execute(Object param){
				Message msg = (Message)param;
				// Same as the popup handler, except that a Kdj1AppDestroy object is passed as the
				// third MessageBox argument, where the popup handler passes null.
				Validator.MessageBox((String)msg.obj, null, new Kdj1AppDestroy());
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_EXIT, handler);	
	}
	
	/**
	 *更新用户信息事件--个人信息页面
	 */
	public static void setRefreshUserInfoHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				Message msg = (Message)param;
				// arg1 == 1 means "also switch to this panel"; any other value only refreshes the
				// data. For example, obtainMessage(MSG_REFRESH_USER, 1, 0) both refreshes and
				// shows the user panel.
				boolean switchgadget = msg.arg1 == 1 ? true : false;
				// The data refresh runs whether or not the panel is switched.
				_tradeActivity._bodyUserInfoBaseGadget.refreshDataToGadget();
				if(switchgadget){
					// Exactly one of the three body gadgets is left visible, here the user info
					// gadget, before its base info and first trade-history page are reloaded.
					_tradeActivity._bodyStockInfoGadget.setVisibility(View.GONE);	
					_tradeActivity._bodyUserInfoGadget.setVisibility(View.VISIBLE);
					_tradeActivity._bodyControlInfoGadget.setVisibility(View.GONE);
					_tradeActivity._bodyUserInfoBaseGadget.RefreshUserInfo();
					_tradeActivity._bodyUserInfoTradeHisGadget.InitFirstPage();
				}
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_REFRESH_USER, handler);	
	}
	
	/**
	 *更新股权信息事件--交易页面
	 */
	public static void setRefreshStockInfoHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				Message msg = (Message)param;
				boolean switchgadget = msg.arg1 == 1 ? true : false;
				// Refreshes the stock base gadget first, then, only when arg1 is 1, shows the
				// stock body and hides the other two.
				_tradeActivity._bodyStockInfoBaseGadget.refreshDataToGadget();
				if(switchgadget){
					_tradeActivity._bodyStockInfoGadget.setVisibility(View.VISIBLE);
					_tradeActivity._bodyUserInfoGadget.setVisibility(View.GONE);
					_tradeActivity._bodyControlInfoGadget.setVisibility(View.GONE);
				}
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_REFRESH_STOCK, handler);	
	}
	
	/**
	 *更新帐户信息事件--交易设置页面
	 */
	public static void setRefreshControlInfoHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				Message msg = (Message)param;
				boolean switchgadget = msg.arg1 == 1 ? true : false;
				// On this path the header control gadget is refreshed, not a body gadget.
				_tradeActivity._headerControlInfoGadget.refreshDataToGadget();
				if(switchgadget){
					_tradeActivity._bodyStockInfoGadget.setVisibility(View.GONE);
					_tradeActivity._bodyUserInfoGadget.setVisibility(View.GONE);
					_tradeActivity._bodyControlInfoGadget.setVisibility(View.VISIBLE);
					// Charts are resized only when the control panel has just been made visible.
					_tradeActivity._bodyControlInfoIngGadget.ResizeTradeCharts();
				}
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_REFRESH_CONTROL, handler);	
	}
	
	
	/**
	 *准备获取待交易的股票信息
	 */
	public static void setPrepareShareDateHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// The header stock gadget is disabled while share data loads; the loader is told
				// to report MSG_GOTOTRADE_STARTPAGE, which is what runs the start-page handler
				// next.
				_tradeActivity._headerStockInfoGadget.setEnabled(false);
				DealDataByThead.LoadShareDateInfo(Kdj1TradeActivity._mHandler, Kdj1Message.MSG_GOTOTRADE_STARTPAGE);
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_PREPARE_SHAREDATE, handler);	
	}
	
	/**
	 *开始交易流程
	 */
	public static void setStartTradePageHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// Resets the trader to FIGHT_INIT, then asks for the control panel to be refreshed
				// and shown (arg1 = 1).
				ActivityUtil._trader._fightStatus = Trader.FIGHT_INIT;
				Message msg2 = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg2);
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_GOTOTRADE_STARTPAGE, handler);	
	}
	
	/**
	 *交易中流程，展示Tick走势
	 */
	public static void setIngTradePageHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// If start() succeeds, all charts are redrawn; otherwise the trade is ended with
				// end(false). In both cases the control panel is refreshed afterwards.
				if(ActivityUtil._trader.start())
					_tradeActivity.refreshAllCharts();
				else
					ActivityUtil._trader.end(false);
				Message msg = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg);
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_GOTOTRADE_INGPAGE, handler);	
	}
	
	/**
	 *结束交易流程
	 */
	public static void setEndTradePageHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// This path ends the trade with end(true), while the step handlers call end(false)
				// when the trader cannot continue.
				ActivityUtil._trader.end(true);
				Message msg = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg);
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_GOTOTRADE_ENDPAGE, handler);	
	}
	
	/**
	 *显示交易结束时的收益和评级提示信息
	 */
	public static void setEndPageKpiMsgHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// Title is the share-rate label, the trader's profit/loss text and the result
				// label joined in that order.
				String title = Validator.getStringById(R.string.zonesharerate) + 
						ActivityUtil._trader.getShareYingkuiStr() + "," + 
						Validator.getStringById(R.string.titlefightresult);
		        // The grade equal to the trade's _fightResult gets the yield rate appended and is
		        // preselected by its index. For example, a result of "B" matches i = 2, so the
		        // item becomes "B " plus the rate. If nothing matches, no dialog is shown.
		        String[] itemlist = {"A","B+","B","C","D"};
		        for(int i = 0; i < itemlist.length; i ++){
		        	if(itemlist[i].equals(ActivityUtil._trader._tradingShareInfo._fightResult)){
		        		itemlist[i] = itemlist[i] + " " + ActivityUtil._trader.getYingkuiRateStr();
		        		Validator.SingleCheckBox(title, itemlist, i, null);
		        		break;
		        	}
		        }
		        return 0;
		    };	
		};
		_eventHandlers.put(Kdj1Message.MSG_DISPLAY_TRADESULT, handler);	
	}
	
	
	/**
	 *点击交易界面的买按钮向后走一步
	 */
	public static void setTradeBuyHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// Records a buy, then advances one step; if next() returns false, the trade is
				// ended with end(false) instead of redrawing.
				ActivityUtil._trader.buy();
				if(ActivityUtil._trader.next())
					_tradeActivity.refreshAllCharts();
				else
					ActivityUtil._trader.end(false);
				Message msg2 = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg2);
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_TRADE_BUY, handler);	
	}
	
	/**
	 *点击交易界面的卖按钮向后走一步
	 */
	public static void setTradeSaleHandler(){
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// Same sequence as the buy handler, but records a sale before advancing.
				ActivityUtil._trader.sale();
				if(ActivityUtil._trader.next())
					_tradeActivity.refreshAllCharts();
				else
					ActivityUtil._trader.end(false);
				Message msg2 = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg2);
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_TRADE_SALE, handler);	
	}
	
	/**
	 *交易界面的跳一步
	 */
	public static void setTradeSkipHandler(){	
		CallBack handler = new CallBack() {
			@Override
			public int execute(Object param) {
				// Advances one step without buying or selling.
				if(ActivityUtil._trader.next())
					_tradeActivity.refreshAllCharts();
				else
					ActivityUtil._trader.end(false);				
				Message msg = Kdj1TradeActivity._mHandler.obtainMessage(Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
				Kdj1TradeActivity._mHandler.sendMessage(msg);
				return 0;
			}		
		};
		_eventHandlers.put(Kdj1Message.MSG_TRADE_SKIP, handler);	
	}
		
	
	
	/**
	 * 跳到另一支股票
	 */
	public static void setChangeStockHandler(){
		CallBack handler = new CallBack() {
			public int execute(Object param){
				Message msg = (Message)param;
				ShareInfo shareinfo = null;
				// msg.obj carries a share id; a null id, or one absent from _ShareInfoMap, leaves
				// shareinfo null when it is passed to the loader. arg1 is forwarded, and the load
				// reports MSG_REFRESH_STOCK.
				String shareid = (String) msg.obj;
				if(shareid != null)
					shareinfo = Trader._ShareInfoMap.get(shareid);
				DealDataByThead.LoadShareInfo(shareinfo, true, Kdj1TradeActivity._mHandler, Kdj1Message.MSG_REFRESH_STOCK, msg.arg1);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_CHANGE_STOCK, handler);
	}
}
