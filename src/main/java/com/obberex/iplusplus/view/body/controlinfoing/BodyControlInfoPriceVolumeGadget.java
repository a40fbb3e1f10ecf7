/*
 * Shows one bar's price and volume figures in eight labels and compares them with the previous
 * bar's close. Construction inflates the layout, caches the labels and registers the view on the
 * trade activity. resetChart then fills the labels and relies on that lookup having already run.
 */
package com.obberex.iplusplus.view.body.controlinfoing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.util.Validator;

import java.text.DecimalFormat;

public class BodyControlInfoPriceVolumeGadget extends LinearLayout
{
    private TextView _textCurPrice=null;
	private TextView _textHighPrice=null;
	private TextView _textOpenPrice=null;
	private TextView _textChangeRate=null;
	private TextView _textLowPrice=null;
	private TextView _textChangePrice=null;
	private TextView _textAmount=null;
	private TextView _textYestodayPrice=null;
	
	public BodyControlInfoPriceVolumeGadget(Context context)
	{
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoPriceVolumeGadget(Context context, AttributeSet attrs) 
	{ 
		   super(context, attrs);
		   InitGadget(context);
	}
	
	public BodyControlInfoPriceVolumeGadget(Context context, AttributeSet attrs,int defStyle)
	{
		super(context, attrs,defStyle);
		InitGadget(context);
	}
	
    /**
     * Registers this view on the shared activity before inflating, so
     * Kdj1TradeEventHandler._tradeActivity must already be set when any constructor runs. Every
     * label lookup below depends on the inflated layout holding these ids.
     */
    public void InitGadget(final Context context)
    {
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoPriceVolumeGadget=this;
		 
		 View.inflate(context, R.layout.body_controlinfo_pricevolume, this);	
		 
		    _textCurPrice=(TextView)findViewById( R.id.textCurPrice );
			_textYestodayPrice=(TextView)findViewById( R.id.textYestodayPrice );
			_textHighPrice=(TextView)findViewById( R.id.textHighPrice );
			_textOpenPrice=(TextView)findViewById( R.id.textOpenPrice );
			_textChangeRate=(TextView)findViewById( R.id.textChangeRate );
			_textLowPrice=(TextView)findViewById( R.id.textLowPrice );
			_textChangePrice=(TextView)findViewById( R.id.textChangePrice );
			_textAmount=(TextView)findViewById( R.id.textAmount );
		 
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
    
	public void resetChart(ShareDate prev,ShareDate sd)
	{		
		// Pattern #.## keeps at most two decimals and drops trailing zeros, so 10.456 shows as
		// 10.46 and 10.0 shows as 10.
		DecimalFormat df = new   DecimalFormat( "#.##");  
		
		_textCurPrice.setText(df.format(sd.getClose()));
		_textHighPrice.setText(df.format(sd.getHigh()));
		_textOpenPrice.setText(df.format(sd.getOpen()));
		_textLowPrice.setText(df.format(sd.getLow()));
		_textAmount.setText(Validator.formatNumberAsYiWan( sd.getAmount() ));
		
		// Without a previous bar there is no reference close, so the change, rate and prior-close
		// labels show a dash instead.
		Float closePrice=(prev==null ? null : prev.getClose());
		if(null==closePrice)
		{
			 _textChangePrice.setText("-");
			 _textChangeRate.setText("-");
			 _textYestodayPrice.setText("-");
		}
		else
		{			
			_textYestodayPrice.setText(df.format(closePrice));
		    _textChangePrice.setText( df.format(sd.getClose()-closePrice) );
		    // Guards the division; with a previous close of zero the rate label keeps whatever it
		    // showed before. Example: a previous close of 10 and a close of 10.5 give a change of
		    // 0.5 and a ratio of 0.05 passed to float2baifen.
		    if(0.0f!=closePrice)
		    {
		        _textChangeRate.setText(  Validator.float2baifen(  ( (sd.getClose()-closePrice)/closePrice  ) )  );
		    }
		}
		
	}
}
