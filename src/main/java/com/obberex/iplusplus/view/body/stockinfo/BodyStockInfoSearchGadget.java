/*
 * Filters the shared share list by a typed query and hands the result to the list gadget. Pressing
 * the button does nothing while Trader._ShareInfoList is null or empty. Blank input restores the
 * full list; otherwise every share whose id or space-free name contains the query is shown, in
 * list order.
 */
package com.obberex.iplusplus.view.body.stockinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class BodyStockInfoSearchGadget extends LinearLayout
{
    public EditText _textIdName=null;	
    public Button _qryStockButton=null;
	
	public BodyStockInfoSearchGadget(Context context)
	{
		super(context);
		InitGadget(context);
	}
	
	public BodyStockInfoSearchGadget(Context context, AttributeSet attrs) 
	{ 
		   super(context, attrs);
		   InitGadget(context);
	}
	
	/**
	 * Registers before inflating, so Kdj1TradeEventHandler._tradeActivity must be set. The click
	 * handler later reaches the list gadget through that activity, so the list gadget must be
	 * built before the first press.
	 */
	public void InitGadget(final Context context)
	{
        Kdj1TradeEventHandler._tradeActivity._bodyStockInfoSearchGadget=this;
		 
		 View.inflate(context, R.layout.body_stockinfo_search, this);	
		 
		    _textIdName=(EditText)findViewById( R.id.textIdName );
		    _qryStockButton=(Button)findViewById( R.id.qryStockButton );
		    
		    _qryStockButton.setOnClickListener(
		                                         new Button.OnClickListener()
		                                         {
		                                             @Override
		                                             public void onClick(View v)
		                                             {
		                                                 
		                                                 // Without a loaded list there is nothing to filter,
		                                                 // so the displayed list is left unchanged.
		                                                 if(Trader._ShareInfoList==null || Trader._ShareInfoList.size()==0)
		                                                 {
		                                                     return;
		                                                 }
		                                                 
		                                                 String idName=_textIdName.getText().toString();
		                                                 // Blank input shows the full list again, undoing any
		                                                 // earlier filter.
		                                                 if( Validator.IsStrEmpty(idName) )
		                                                 {
		                                                     Kdj1TradeEventHandler._tradeActivity._bodyStockInfoListGadget.SetStockList(Trader._ShareInfoList);
		                                                     return; 
		                                                 }

		                                                 List<ShareInfo> foundList=new ArrayList<ShareInfo>();
		                                                 for(ShareInfo s : Trader._ShareInfoList)
		                                                 {
		                                                     // Only the share name has its spaces removed; the
		                                                     // query is used as typed and matched
		                                                     // case-sensitively. Example: the name "AB C" becomes
		                                                     // "ABC", so the query "BC" matches it but "B C" does
		                                                     // not.
		                                                     String nameTrim=s.getName().replace(" ", "");
		                                                     if( s.getId().indexOf(idName)>=0 || nameTrim.indexOf(idName)>=0   )
		                                                     {
		                                                         foundList.add(s);
		                                                     }
		                                                 }
		                                                 
		                                                 // An empty foundList also reaches SetStockList,
		                                                 // which clears the rows and leaves _refShareList
		                                                 // empty.
		                                                 Kdj1TradeEventHandler._tradeActivity._bodyStockInfoListGadget.SetStockList(foundList);
		                                            }		                                             
		                                         }
		                                     );
	}

	
}
