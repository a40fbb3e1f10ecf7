/*
 * Shows the end-of-session summary of the shared trader held in ActivityUtil: totals, holdings,
 * fees and trade counts in text boxes, plus a list of each recorded trade. Construction registers
 * the view on the trade activity, inflates its layout and binds the child views.
 * refreshDataToGadget then copies the trader's current figures into them. It must run after
 * construction, because the fields stay null until InitGadget has run.
 */
package com.obberex.iplusplus.view.body.controlinfoend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.stocktrade.TradeHolding;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.HashMap;

public class BodyControlInfoEndGadget extends LinearLayout  {
	public EditText _textAllvalue = null;
	public EditText _textYingkuirate = null;
	public EditText _textLeftmoney = null;
	public EditText _textStockhold = null;
	public EditText _textStocktrademoney = null;
	public EditText _textStocktradeamount = null;
	public EditText _textTradefeemoney = null;
	public EditText _textTradealltimes = null;
	public EditText _textShareId = null;
	public EditText _textShareName = null;
	public ListView _controlInfoEndHisList = null;

	public BodyControlInfoEndGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoEndGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public BodyControlInfoEndGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}
	
	public void InitGadget(Context context) {
		// Each construction overwrites this activity field, so the most recently built instance is
		// the one the activity reaches. Kdj1TradeEventHandler._tradeActivity must already be set,
		// or this throws.
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoEndGadget = this;
		
		// Inflating with this as root attaches the layout's children directly under this
		// LinearLayout, which is why findViewById below can find them.
		View.inflate(context, R.layout.body_controlinfoend, this);
		_textAllvalue = (EditText)findViewById(R.id.textAllvalueval);
		_textYingkuirate = (EditText)findViewById(R.id.textYingkuirateval);
		_textLeftmoney = (EditText)findViewById(R.id.textLeftmoneyval);
		_textStockhold = (EditText)findViewById(R.id.textStockholdval);
		_textStocktrademoney = (EditText)findViewById(R.id.textStocktrademoneyval);
		_textStocktradeamount = (EditText)findViewById(R.id.textStocktradeamountval);
		_textTradefeemoney = (EditText)findViewById(R.id.textTradefeemoneyval);
		_textTradealltimes = (EditText)findViewById(R.id.textTradealltimesval);
		_textShareId = (EditText)findViewById(R.id.textShareId);
		_textShareName = (EditText)findViewById(R.id.textShareName);
		_controlInfoEndHisList = (ListView)findViewById(R.id.controlInfoEndHisList);
	}
	public void refreshDataToGadget() {
		Trader t = ActivityUtil._trader;
		double alltotal = t.getAllValue();
		_textAllvalue.setText(Validator.formatNumberAsYiWan(alltotal));
		
		_textYingkuirate.setText(t.getYingkuiRateStr());
				
		_textLeftmoney.setText(Validator.formatNumberAsYiWan(t._leftMoney));
		// Stock holding is derived rather than read: total value minus cash. For example, a total
		// of 150000 with 40000 left gives 110000.
		_textStockhold.setText(Validator.formatNumberAsYiWan(alltotal-t._leftMoney));
		
		_textStocktrademoney.setText(Validator.formatNumberAsYiWan(t.getAllTrodeMoney()));
		_textStocktradeamount.setText(Validator.formatNumberAsYiWan(t.getAllTrodeAmount()));
		// The count is boxed so toString can turn it into text. Passing a plain int to setText
		// would be taken as a resource id instead.
		Integer x = t.getTrodeTimes();
		_textTradealltimes.setText(x.toString());
		_textTradefeemoney.setText(Validator.formatNumberAsYiWan(t.getAllFee()));

		
		// With no share being traded, the id and name boxes keep whatever they showed before.
		if (t._tradingShareInfo != null) {
			_textShareId.setText(t._tradingShareInfo._ShareInfo.getId());
			_textShareName.setText(t._tradingShareInfo._ShareInfo.getName());
		}	
		
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// Null history entries are skipped, so the list can be shorter than _tradeHis.
		for (int i=0; i<t._tradeHis.size(); i++) {
			TradeHolding th = t._tradeHis.get(i);
			if (th != null) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("tradetime", th.getDate());
				// Any direction other than DIRECT_BUY is shown as a sale.
				map.put("directtype", th.getDirect()==TradeHolding.DIRECT_BUY?
						Kdj1TradeEventHandler._tradeActivity.getResources().getString(R.string.buydirect): 
						Kdj1TradeEventHandler._tradeActivity.getResources().getString(R.string.saledirect));
				map.put("price", Validator.formatNumberAsYiWan(th.getPrice()));
				map.put("amount", th.getAmount());
				// Trade money is computed here as amount times price, not read from the holding.
				// For example, 500 at 12.3 gives 6150.
				map.put("trodemoney", Validator.formatNumberAsYiWan(th.getAmount() * th.getPrice()));
				map.put("fee", Validator.formatNumberAsYiWan(th.getFee()));
			
				listItem.add(map);
			}
		}
		// The key array and id array pair up by position, so each key's value lands in the view
		// whose id has the same index. A new adapter replaces the old list on every refresh.
		SimpleAdapter listitemAdapter = new SimpleAdapter(getContext(), listItem, 
				R.layout.listitem_controlendhis_layout, 
				new String[] {"tradetime","directtype","price","amount","trodemoney","fee"}, 
				new int[] {R.id.tradetime,R.id.directtype,R.id.price,R.id.amount,R.id.trodemoney,R.id.fee});
		_controlInfoEndHisList.setAdapter(listitemAdapter);
	}

}
