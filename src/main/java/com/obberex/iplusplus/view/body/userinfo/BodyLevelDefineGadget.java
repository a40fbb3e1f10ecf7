/*
 * A table panel that lists level definitions and shows the user's current level text, which it
 * copies from the base user-info panel. On construction it registers itself on the shared trade
 * activity, inflates its layout, binds its views, and hands its Page and two callbacks to the
 * ClickPageGadget. The query callback passes the CallBack it receives to
 * DealDataByThead.QryLevelInfo. The refresh callback rebuilds the list from
 * Trader._listLevelDefine, so the list shows whatever that shared list holds when refresh runs.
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
import com.obberex.iplusplus.net.service.pojo.LevelDefineItem;
import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Page;
import com.obberex.iplusplus.view.clickpage.ClickPageGadget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BodyLevelDefineGadget extends TableLayout {
	public Button	   _returnButton	= null;
	public TextView    _userLevelInfo   = null;
	public ListView    _messagesView    = null;
	public ClickPageGadget	   _clickPage	    = null;
	public Page        _page            = new Page();

	/**
	 * Copies the text of the base panel's level field into this panel's label. If the base panel
	 * is not yet registered on the activity, the label keeps its previous text. _userLevelInfo
	 * must already be bound by InitGadget.
	 */
	public void setUserLevelInfo() {
		if (Kdj1TradeEventHandler._tradeActivity._bodyUserInfoBaseGadget != null) {
			_userLevelInfo.setText(
					Kdj1TradeEventHandler._tradeActivity
					._bodyUserInfoBaseGadget._textEditLevelId.getText().toString()
			);
		}
	}
	
	public BodyLevelDefineGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		// The return handler hides whatever panel is registered in this field, so this assignment
		// makes it hide this instance.
		Kdj1TradeEventHandler._tradeActivity._bodyLevelDefineGadget = this;
		
		View.inflate(context, R.layout.body_userinfo_leveldefine, this);
		
		_userLevelInfo = (TextView)this.findViewById(R.id.userLevelInfo);
		
		_returnButton  = (Button)this.findViewById(R.id.returnButton);
		_messagesView  = (ListView)this.findViewById(R.id.bodyLevelDefineListView);
		_clickPage     = (ClickPageGadget)this.findViewById(R.id.clickpageLevelDefine);
		// Reads the other two panels from the activity at click time, so they must be registered
		// before the button is pressed.
		_returnButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoBaseGadget.setVisibility(View.VISIBLE);
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoTradeHisGadget.setVisibility(View.VISIBLE);
				Kdj1TradeEventHandler._tradeActivity._bodyLevelDefineGadget.setVisibility(View.GONE);
			}
		});

		CallBack refreshDataToGadgetHandler = new CallBack() {
			public int execute(Object object) {
				RefreshLevelDefineList();
				return 0;
			}
		};

		CallBack qryLevel = new CallBack() {			
			@Override
			public int execute(Object object) {
				// The argument is cast to CallBack. Any other type throws ClassCastException here.
				DealDataByThead.QryLevelInfo((CallBack)object);
				return 0;
			}
		};
		
		_clickPage.InitClickPage(_page, qryLevel, refreshDataToGadgetHandler);
	}

	public void RefreshLevelDefineList() {
		 // Null entries are skipped. A null list gives an empty adapter, which clears the ListView
		 // instead of keeping old rows.
		 ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		 List<LevelDefineItem> listLevelDefine = Trader._listLevelDefine;
		 if (listLevelDefine != null) {
			 for (int i = 0; i < listLevelDefine.size(); ++i) {
				 LevelDefineItem levelItem = listLevelDefine.get(i);
				 if (levelItem != null) {
					 HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("defLevelId", levelItem.getLevelid());
						map.put("defLevelName", levelItem.getLevelname());
						map.put("defClassName", levelItem.getClassname());
						map.put("defDescr", levelItem.getDescr());
						listItem.add(map);
				 }
			 }
		 }
	    // Keys and view ids pair by position. For example, "defLevelId" fills R.id.defLevelId and
	    // "defDescr" fills R.id.defDescr, so both arrays must keep the same order and length.
	    SimpleAdapter adapter = new SimpleAdapter(
	    	this.getContext(),
	    	listItem,
	    	R.layout.listitem_level_layout,
	    	new String[] {
	    		"defLevelId",
	    		"defLevelName",
	    		"defClassName",
	    		"defDescr"
	    	},
	    	new int[] {
	    		R.id.defLevelId,
	    		R.id.defLevelName,
	    		R.id.defClassName,
	    		R.id.defDescr
	    	}
	    );
	    	
	    // A new adapter replaces the old one on every refresh, so the rows always match the
	    // current shared list.
	    _messagesView.setAdapter(adapter);
	}

	/**
	 * The XML constructor runs the same setup, so a panel inflated from a layout also registers
	 * itself on the activity.
	 */
	public BodyLevelDefineGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
}
