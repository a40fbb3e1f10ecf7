/*
 * Lists shares as id and name rows and switches the trade screen to the tapped share. SetStockList
 * rebuilds the adapter together with a parallel list of the shown shares. The click listener maps
 * a row back to that list, clears random mode through the base gadget's checkbox and posts a
 * stock-change message carrying the share's id. Construction shows Trader._ShareInfoList straight
 * away.
 */
package com.obberex.iplusplus.view.body.stockinfo;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.stocktrade.Trader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BodyStockInfoListGadget extends LinearLayout
{
	public ListView _messagesView=null;
	
	/**
	 * After a non-empty list is set, this holds exactly the shares that have rows, in row order.
	 * After a null or empty list, it is that same argument.
	 */
	public List<ShareInfo> _refShareList=null;
	
	public BodyStockInfoListGadget(Context context)
	{
		super(context);
		InitGadget(context);
	}
	
	public BodyStockInfoListGadget(Context context, AttributeSet attrs) 
	{ 
		   super(context, attrs);
		   InitGadget(context);
	}
	
	/**
	 * Taps index into the shares that have rows: null entries of sl get no row and are left out.
	 */
	public void SetStockList(List<ShareInfo> sl)
	{
	    _refShareList=sl;

	    // Clearing the adapter first means a null or empty list leaves the view with no rows.
	    _messagesView.setAdapter(null);
	    if( !(sl==null || sl.size()==0) )
	    {
   	         ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	         _refShareList=new ArrayList<ShareInfo>();
	         for (int i = 0; i < sl.size(); i++) 
	         {
	        	 ShareInfo th=sl.get(i);
	        	 // Null entries get no row and stay out of _refShareList, so rows match its indices.
	        	 if(th!=null)
	        	 {
	        		 _refShareList.add(th);
	                 HashMap<String, Object> map = new HashMap<String, Object>();
	                 map.put("shareid", th.getId());
	                 map.put("sharename", th.getName());
	                 listItem.add(map);
	        	 }
	        	 
	         }
	         
	         // Maps the shareid and sharename keys onto the row layout's two views, so the key
	         // strings must match those put into each map.
	         SimpleAdapter adapter = new SimpleAdapter(
	                 this.getContext(),
	                 listItem,
	                 R.layout.listitem_searchshare_layout,
	                 new String[] { "shareid", "sharename" },
	                 new int[] { R.id.shareid, R.id.sharename });
	            
	            //添加一个SimpleAdapter
	            _messagesView.setAdapter( adapter );
	            _messagesView.setItemsCanFocus(false); 
	            _messagesView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
	        }
	}
	
	/**
	 * 实例化指定布局对应的View
	 */
	public void InitGadget(final Context context)
	{
		Kdj1TradeEventHandler._tradeActivity._bodyStockInfoListGadget=this;
		 
		 View.inflate(context, R.layout.body_stockinfo_list, this);	
		 
		 _messagesView = (ListView) findViewById( R.id.bodyStockListView );

		 _messagesView.setOnItemClickListener(
					            new AdapterView.OnItemClickListener()
					            {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long rowid)
									{										
										// SimpleAdapter returns the position as the item id, so
										// rowid indexes _refShareList directly; for example, rowid
										// 1 picks its second share.
										if(_refShareList!=null && 0<=rowid && rowid<_refShareList.size())
										{
											ShareInfo s= _refShareList.get((int)rowid);
											
											if(s!=null)
											{
												Toast.makeText(Kdj1TradeEventHandler._tradeActivity, s.getName(), Toast.LENGTH_SHORT).show();
												// If the box was checked, unchecking it fires the
												// checkbox listener, which sets the flag and posts
												// its own messages first. The stock-change message
												// below is posted after them, so the tapped share is
												// the one handled last.
												Kdj1TradeEventHandler._tradeActivity._bodyStockInfoBaseGadget._chkboxShuiji.setChecked(false);
												// 消息30：切换到选中的股票
												Message msg= Kdj1TradeActivity._mHandler.obtainMessage( Kdj1Message.MSG_CHANGE_STOCK, 1, 0, s.getId());
												Kdj1TradeActivity._mHandler.sendMessage( msg );
											}
										}
									}
			
					            });
		 
		 SetStockList(Trader._ShareInfoList);
		 
	}

	
}
