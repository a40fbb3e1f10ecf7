/*
 * Header with three controls whose visibility follows Trader's fight status, and which drive the
 * trade activity by sending messages to Kdj1TradeActivity._mHandler. Each tap first checks whether
 * the activity's body control panel is hidden, and if so posts MSG_REFRESH_CONTROL with arg1 set
 * to 1. Fight disables start, start disables end, and end disables fight. refreshDataToGadget
 * shows one header control and one body panel for FIGHT_INIT, FIGHT_ING or FIGHT_END, then
 * re-enables start, end or fight after a Sleeper.sleep call.
 */
package com.obberex.iplusplus.view.header;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.Sleeper;

public class HeaderControlInfoGadget extends LinearLayout {

	public TextView _startView = null;
	public TextView _endView = null;
	public TextView _fightView = null;

	public HeaderControlInfoGadget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public HeaderControlInfoGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public HeaderControlInfoGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public void InitGadget(Context context) {

		// The click handlers and refreshDataToGadget read _tradeActivity without this check, so
		// they need it set by the time they run.
		if (Kdj1TradeEventHandler._tradeActivity != null) {
			Kdj1TradeEventHandler._tradeActivity._headerControlInfoGadget = this;
		}

		inflate(context, R.layout.header_controlinfo, this);
		_startView = ((TextView) findViewById(R.id.textStart));
		_endView = ((TextView) findViewById(R.id.textEnd));
		_fightView = ((TextView) findViewById(R.id.textFight));

		_fightView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_startView.setEnabled(false); // 禁用按钮，防止过度刷新
				// Unlike start and end, fight still disables start and still posts
				// MSG_PREPARE_SHAREDATE when the body panel is hidden, instead of stopping after
				// the MSG_REFRESH_CONTROL post.
				if (View.GONE == Kdj1TradeEventHandler._tradeActivity._bodyControlInfoGadget
						.getVisibility()) {
					Message message = Kdj1TradeActivity._mHandler
							.obtainMessage(
									Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
					Kdj1TradeActivity._mHandler.sendMessage(message);
				}
				Kdj1TradeActivity._mHandler
						.sendEmptyMessage(Kdj1Message.MSG_PREPARE_SHAREDATE);
			}
		});
		_startView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (View.GONE == Kdj1TradeEventHandler._tradeActivity._bodyControlInfoGadget
						.getVisibility()) {
					Message message = Kdj1TradeActivity._mHandler
							.obtainMessage(
									Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
					Kdj1TradeActivity._mHandler.sendMessage(message);
				} else if (ActivityUtil._trader._tradingShareInfo._ShareDateList == null) {
					// performClick goes through the fight listener above, so start is disabled and
					// MSG_PREPARE_SHAREDATE is posted, while _endView stays enabled on this path.
					_fightView.performClick(); // 尚未加载交易日数据，先实战
				} else {
					_endView.setEnabled(false); // 禁用按钮，防止过度刷新
					Kdj1TradeActivity._mHandler
							.sendEmptyMessage(Kdj1Message.MSG_GOTOTRADE_INGPAGE);
				}
			}
		});
		_endView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (View.GONE == Kdj1TradeEventHandler._tradeActivity._bodyControlInfoGadget
						.getVisibility()) {
					Message message = Kdj1TradeActivity._mHandler
							.obtainMessage(
									Kdj1Message.MSG_REFRESH_CONTROL, 1, 0);
					Kdj1TradeActivity._mHandler.sendMessage(message);
				} else {
					_fightView.setEnabled(false); // 禁用按钮，防止过度刷新
					Kdj1TradeActivity._mHandler
							.sendEmptyMessage(Kdj1Message.MSG_GOTOTRADE_ENDPAGE);
				}
			}
		});
	}

	public void refreshDataToGadget() {

		
		// A status matching none of the three cases changes nothing, so views and enabled flags
		// stay as they were.
		int fightStatus = ActivityUtil._trader._fightStatus ;

		switch (fightStatus) {
		case Trader.FIGHT_INIT: { // 准备
			_startView.setVisibility(View.VISIBLE);
			_fightView.setVisibility(View.GONE);
			_endView.setVisibility(View.GONE);			
			
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoStartGadget
					.setVisibility(View.VISIBLE);
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoIngGadget
					.setVisibility(View.GONE);
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoEndGadget
					.setVisibility(View.GONE);
			// Re-enabling comes after the Sleeper.sleep call, so the control disabled by the last
			// tap stays off until that call returns.
			Sleeper.sleep(1000, null, null);
			_startView.setEnabled(true);
		}
			break;
		case Trader.FIGHT_ING: { // 进行
			_startView.setVisibility(View.GONE);
			_fightView.setVisibility(View.GONE);
			_endView.setVisibility(View.VISIBLE);
			
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoStartGadget
					.setVisibility(View.GONE);
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoIngGadget
					.setVisibility(View.VISIBLE);
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoEndGadget
					.setVisibility(View.GONE);
			Sleeper.sleep(1000, null, null);
			_endView.setEnabled(true);
		}
			break;
		case Trader.FIGHT_END: { // 结束
			_startView.setVisibility(View.GONE);
			_fightView.setVisibility(View.VISIBLE);
			_endView.setVisibility(View.GONE);

			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoStartGadget
					.setVisibility(View.GONE);
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoIngGadget
					.setVisibility(View.GONE);
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoEndGadget
					.setVisibility(View.VISIBLE);
			// Only the end state refreshes its panel's data here, while the start and in-progress
			// panels are only shown or hidden.
			Kdj1TradeEventHandler._tradeActivity._bodyControlInfoEndGadget
					.refreshDataToGadget();
			Sleeper.sleep(1000, null, null);
			_fightView.setEnabled(true);
		}
			break;
		}
	}

}
