/*
 * Composes the share panel from a search box, a base-info table and a share list defined in one
 * layout, and keeps typed references to the three children. Inflating the layout constructs each
 * child, and each child registers itself on the trade activity during that step.
 */
package com.obberex.iplusplus.view.body.stockinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;

public class BodyStockInfoGadget extends LinearLayout
{
    public BodyStockInfoBaseGadget _bodyStockInfoBase=null;
    
    public BodyStockInfoSearchGadget _bodyStockInfoSearch=null;
    
    public BodyStockInfoListGadget _bodyStockInfoList=null;
    
	public BodyStockInfoGadget(Context context)
	{
		super(context);
		InitGadget(context);
	}
	
	public BodyStockInfoGadget(Context context, AttributeSet attrs) 
	{ 
		   super(context, attrs);
		   InitGadget(context);
	}
	
	public BodyStockInfoGadget(Context context, AttributeSet attrs,int defStyle)
	{
		super(context, attrs,defStyle);
		InitGadget(context);
	}
	
	public void InitGadget(Context context)
	{
        Kdj1TradeEventHandler._tradeActivity._bodyStockInfoGadget=this;
		
		 View.inflate(context, R.layout.body_stockinfo, this);		 
		 
		 // Each cast fails if the layout puts a different view type under the id, and a missing id
		 // leaves the field null.
		 _bodyStockInfoSearch=(BodyStockInfoSearchGadget)findViewById(R.id.bodyStockInfoSearch);
		 _bodyStockInfoBase=(BodyStockInfoBaseGadget)findViewById(R.id.bodyStockInfoBase);
		 _bodyStockInfoList=(BodyStockInfoListGadget)findViewById(R.id.bodyStockInfoList);
		 	 
	}

	
}
