/*
 * Hosts a stick chart inside an inflated layout and exposes it through a public field, so other
 * code can draw into it. Construction also registers the view on the trade activity.
 */
package com.obberex.iplusplus.view.body.controlinfoing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.chart.gadget.StickChart;

public class BodyControlInfoTimeVolumeGadget extends LinearLayout
{
    public StickChart _stickChart=null;
	
	public BodyControlInfoTimeVolumeGadget(Context context)
	{
		super(context);		
		InitGadget(context);
	}
	
	public BodyControlInfoTimeVolumeGadget(Context context, AttributeSet attrs) 
	{ 
		   super(context, attrs);
		   InitGadget(context);
	}
	
	public BodyControlInfoTimeVolumeGadget(Context context, AttributeSet attrs,int defStyle)
	{
		super(context, attrs,defStyle);		
		InitGadget(context);
	}
	
	
	    /**
	     * Needs Kdj1TradeEventHandler._tradeActivity set beforehand. The layout must hold a
	     * StickChart under the stickchart id, or the cast fails.
	     */
	    public void InitGadget(final Context context)
	    {
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoTimeVolumeGadget=this;
			 
			 View.inflate(context, R.layout.body_controlinfo_timevolume, this);	
			 
			    _stickChart=(StickChart)findViewById( R.id.stickchart );
			 
			 this.setOnClickListener(
						new OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
											                            									   
											}
										}
					);		 			
	    	
	    }
}
