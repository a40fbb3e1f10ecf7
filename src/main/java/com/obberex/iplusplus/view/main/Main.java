/*
 * Root view of the trade screen. It registers itself as _main on the trade activity, inflates the
 * main layout, and keeps references to the Header and Body it contains. Header's InitGadget runs
 * during this inflate, so _tradeActivity._header is already set when this method returns.
 */
package com.obberex.iplusplus.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;

public class Main extends LinearLayout{
	public Header _header = null;
	public Body _body = null;
	
	public Main(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public Main(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public Main(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._main = this;
		View.inflate(context, R.layout.main, this);
		_header = (Header) findViewById(R.id.mainHeader);
		_body = (Body) findViewById(R.id.mainBody);
	}

}
