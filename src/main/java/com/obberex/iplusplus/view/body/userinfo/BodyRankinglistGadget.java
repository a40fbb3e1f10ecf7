/*
 * A table panel that shows a paged ranking list and the user's own sort order. Setup registers the
 * panel on the shared trade activity, inflates and binds its views, and wires the return button to
 * show the base and trade-history panels and hide this one. It stores a query callback and a
 * refresh callback as fields, and InitFirstPage hands them and the Page to the ClickPageGadget.
 * The query callback forwards its CallBack argument to DealDataByThead.QryRankinglist. The refresh
 * callback redraws the list from Trader._rankingList and the label from Trader._userSortOrder.
 */
package com.obberex.iplusplus.view.body.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.RankingItem;
import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Page;
import com.obberex.iplusplus.util.Validator;
import com.obberex.iplusplus.view.clickpage.ClickPageGadget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BodyRankinglistGadget extends TableLayout {
	public Button	   _returnButton	= null;
	public ListView    _messagesView    = null;
	public ClickPageGadget	   _clickPage	    = null;
	public TextView    _userSortInfo  = null;
	
	public Page        _page            = new Page();
	/**
	 * Kept as fields rather than locals so that InitFirstPage can hand the same pair to the
	 * ClickPageGadget again on later calls.
	 */
	CallBack  refreshDataToGadgetHandler = null;
	CallBack         qryRanklist = null;

	public BodyRankinglistGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public BodyRankinglistGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyRankinglistGadget = this;
		
		View.inflate(context, R.layout.body_userinfo_rankinglist, this);
		
		_userSortInfo = (TextView)this.findViewById(R.id.userSortInfo);
		_returnButton  = (Button)this.findViewById(R.id.returnButton);
		_messagesView  = (ListView)this.findViewById(R.id.bodyLookSortListView);
		_clickPage     = (ClickPageGadget)this.findViewById(R.id.clickpageLookSort);
		_returnButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoBaseGadget.setVisibility(View.VISIBLE);
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoTradeHisGadget.setVisibility(View.VISIBLE);
				Kdj1TradeEventHandler._tradeActivity._bodyRankinglistGadget.setVisibility(View.GONE);
			}
		});

		refreshDataToGadgetHandler = new CallBack() {
			public int execute(Object object) {
				RefreshRankingList();
				return 0;
			}
		};

		qryRanklist = new CallBack() {			
			@Override
			public int execute(Object object) {
				// The argument is cast to CallBack, so any other type throws ClassCastException.
				DealDataByThead.QryRankinglist((CallBack)object);
				return 0;
			}
		};
		
		// The ranking button on the base panel also calls InitFirstPage, which re-initialises
		// paging each time the panel is opened.
		InitFirstPage();
	}

	/**
	 * Relies on InitGadget having assigned both callbacks. Before that, the fields are still null.
	 */
	public void InitFirstPage() {
		_clickPage.InitClickPage(_page, qryRanklist, refreshDataToGadgetHandler);
	}

	public void RefreshRankingList() {
		// The label is the resource prefix with the sort order appended by string concatenation.
		// With a sort order of 12, the label reads the prefix followed by "12".
		String userSort = Validator.getStringById(R.string.sortordertext);
		userSort += Trader._userSortOrder;
		_userSortInfo.setText(userSort);

		// Null items are skipped. A null list produces an empty adapter and clears the view.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		List<RankingItem> listRankingItem = Trader._rankingList;
		if (listRankingItem != null) {
			for (int i = 0; i < listRankingItem.size(); ++i) {
				RankingItem rankingItem = listRankingItem.get(i);
				if (rankingItem != null) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("sortOrder", rankingItem.getSortOrder());
					map.put("userId", rankingItem.getId());
					map.put("userName", rankingItem.getUsername());
					map.put("levelId", rankingItem.getLevelid());
					map.put("levelName", rankingItem.getLevelname());
					map.put("className", rankingItem.getClassname());
					listItem.add(map);
				}
			}
		}
	    // The six keys match the six view ids by position. Adding a column means adding a key and
	    // an id at the same index.
	    SimpleAdapter adapter = new SimpleAdapter(
		    	this.getContext(),
		    	listItem,
		    	R.layout.listitem_rankinglist_layout,
		    	new String[] {
		    		"sortOrder",
		    		"userId",
		    		"userName",
		    		"levelId",
		    		"levelName",
		    		"className"
		    	},
		    	new int[] {
		    		R.id.sortOrder       ,
		    		R.id.userId          ,
		    		R.id.userName        ,
		    		R.id.levelId         ,
		    		R.id.levelName       ,
		    		R.id.className
		    	}
		 );
		
	    // Installs a fresh adapter on each refresh instead of updating the existing rows.
	    _messagesView.setAdapter(adapter);
	}
}
