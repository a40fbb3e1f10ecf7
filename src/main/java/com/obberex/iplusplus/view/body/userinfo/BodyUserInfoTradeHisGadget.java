/*
 * Shows trade history rows in a list with a paging bar below it. On construction it registers
 * itself on the trade activity, inflates its layout, builds two callbacks and hands them, with its
 * Page, to the ClickPageGadget, which then asks for page 0. The query callback passes the paging
 * bar's completion callback on to DealDataByThead.QryTradeHis. The refresh callback rebuilds the
 * list from the static Trader._listTradeHis, so the rows shown are whatever that shared list holds
 * when the refresh runs.
 */
package com.obberex.iplusplus.view.body.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.TradeHistoryDetail;
import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Page;
import com.obberex.iplusplus.util.Validator;
import com.obberex.iplusplus.view.clickpage.ClickPageGadget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BodyUserInfoTradeHisGadget extends LinearLayout {
	public ListView _messagesView = null;
	public ClickPageGadget _clickPage =null;
	public Page _page = new Page(); 
	public CallBack _queryFunctionForChgPage = null;
	public CallBack _refreshFunctionForChgPage = null;
	
	public BodyUserInfoTradeHisGadget(Context context) {  
		super(context);
		InitGadget(context);
	}

	public BodyUserInfoTradeHisGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		
		// Needs Kdj1TradeEventHandler._tradeActivity to be set before this view is built, because
		// here it is used without the null check the header gadgets make.
		Kdj1TradeEventHandler._tradeActivity._bodyUserInfoTradeHisGadget = this; 
		
		inflate(context, R.layout.body_userinfo_tradehis, this);
		_messagesView = (ListView) findViewById(R.id.bodyUserTradeHisListView);
		_clickPage =((ClickPageGadget) findViewById(R.id.clickpageTradeHis));
		
		_queryFunctionForChgPage = new CallBack(){
			@Override
			public int execute(Object function){
				// function is the callback built in ClickPageGadget.refreshPage, which posts
				// MSG_CLICKPAGE_REFRESH for this gadget's paging bar, and it is passed to the
				// query as it is.
				DealDataByThead.QryTradeHis((CallBack)function);				
				return 0;
			}
		}; 
		_refreshFunctionForChgPage = new CallBack(){
			@Override
			public int execute(Object function){
				// Run by the MSG_CLICKPAGE_REFRESH handler after it updates the page labels, and
				// the argument is ignored because the handler passes null.
				refreshDataToGadget() ;				
				return 0;
			}
		}; 
		
		// Must come after _clickPage and both callbacks are set, since InitClickPage stores them
		// and at once requests page 0.
		InitFirstPage();
	}
	
	public void InitFirstPage() {
		_clickPage.InitClickPage(_page , _queryFunctionForChgPage ,_refreshFunctionForChgPage);		
	}
	
	public void refreshDataToGadget() {
		List<TradeHistoryDetail> tradeHistorys = Trader._listTradeHis ;

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// A null list or null entries just give fewer rows, and an empty list still gets an
		// adapter, which clears the rows shown before.
		if (tradeHistorys != null) {
			for (int i = 0; i < tradeHistorys.size(); i++) {
				TradeHistoryDetail th = tradeHistorys.get(i);
				if (th != null) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("shareid", th.getShareid());
					map.put("startdate", th.getStartdate());
					map.put("enddate", th.getEnddate());
					// Both rate fields go through Validator.wan2baifen before display, while the
					// other fields are put in unchanged.
					map.put("sharerate", Validator.wan2baifen(th.getSharerate()));
					map.put("tradetime", th.getTradetime());
					map.put("resultrate",Validator.wan2baifen(th.getResultrate()));
					listItem.add(map);
				}
			}
		}

		// The key array and the view id array are matched by position, so a new field needs
		// entries at the same index in both. Each refresh replaces the previous adapter with a new
		// one.
		SimpleAdapter adapter = new SimpleAdapter(getContext(), listItem,
				R.layout.listitem_tradehis_layout, new String[] { "shareid",
						"startdate", "enddate", "sharerate", "tradetime",
						 "resultrate" }, new int[] {
						R.id.shareid, R.id.startdate, R.id.enddate, R.id.sharerate, R.id.tradetime,
						R.id.resultrate });
		_messagesView.setAdapter(adapter);
	}
}
