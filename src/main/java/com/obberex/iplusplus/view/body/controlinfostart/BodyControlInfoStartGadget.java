/*
 * Collects the starting money and five fee-rate inputs as public EditText fields that other code
 * reads directly; the view itself attaches no listeners and does no parsing. Each constructor
 * inflates the layout, registers the view on the trade activity and caches the fields.
 */
package com.obberex.iplusplus.view.body.controlinfostart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;

/*  参数设置
 * 
 * 初始资金，以及佣金、印花税、过户费、监管费、经手费这5个费率参数
 * 
 */
public class BodyControlInfoStartGadget extends LinearLayout
{
    public EditText _textInitMoney=null;//初始资金
    public EditText _textYongjinRate=null;//佣金
    public EditText _textYinhuaRate=null;//印花税
    public EditText _textGuoHuRate=null;//过户费
    public EditText _textJianGuaRate=null;//监管费
    public EditText _textJingShouRate=null;//经手费
	
	public BodyControlInfoStartGadget(Context context)
	{
		super(context);		
		InitGadget(context);		
	}
	
	public BodyControlInfoStartGadget(Context context, AttributeSet attrs) 
	{ 
		   super(context, attrs);
		   InitGadget(context);
		   
	}
	
	public BodyControlInfoStartGadget(Context context, AttributeSet attrs,int defStyle)
	{
		super(context, attrs,defStyle);		
		InitGadget(context);
		
	}
	
	
	    /**
	     * Registration happens before inflation, so Kdj1TradeEventHandler._tradeActivity must be
	     * non-null. An id missing from the layout leaves its field null, and later reads of that
	     * field fail.
	     */
	    public void InitGadget(final Context context)
	    {
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoStartGadget=this;
			 
			 View.inflate(context, R.layout.body_controlinfostart, this);	
			 
			    _textInitMoney=(EditText)findViewById( R.id.textInitMoney );
			    _textYongjinRate=(EditText)findViewById( R.id.textYongjinRate );
			    _textYinhuaRate=(EditText)findViewById( R.id.textYinhuaRate );
			    _textGuoHuRate=(EditText)findViewById( R.id.textGuoHuRate );
			    _textJianGuaRate=(EditText)findViewById( R.id.textJianGuaRate );
			    _textJingShouRate=(EditText)findViewById( R.id.textJingShouRate );

				
	    }
	
}
