/*
 * A container panel that inflates the user-info layout, registers itself on the trade activity,
 * and binds the base, trade-history and level-definition child panels. It turns a horizontal swipe
 * on the level panel into a press of that panel's return button. ACTION_DOWN records the start x,
 * ACTION_MOVE tracks the latest x, and ACTION_UP compares the two.
 */
package com.obberex.iplusplus.view.body.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;

public class BodyUserInfoGadget extends LinearLayout {
	public BodyUserInfoBaseGadget _bodyUserInfoBase   = null;
	public BodyUserInfoTradeHisGadget _bodyUsertradeHis = null;
	public BodyLevelDefineGadget _bodyLevelDefine     = null;

	public BodyUserInfoGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public BodyUserInfoGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public BodyUserInfoGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyUserInfoGadget = this;
		
		View.inflate(context, R.layout.body_userinfo, this);
		
		_bodyUserInfoBase = (BodyUserInfoBaseGadget)this.findViewById(R.id.bodyUserInfoBase);
		_bodyUsertradeHis = (BodyUserInfoTradeHisGadget)this.findViewById(R.id.bodyUserTradeHis);
		_bodyLevelDefine  = (BodyLevelDefineGadget)this.findViewById(R.id.bodyLevelDefine);
		// The swipe counts in either direction because the absolute distance is used. For example,
		// down at x=100 and a move to x=140 gives 40, which is over 25, so the panel returns; a
		// move to 110 gives 10 and nothing happens. The comparison uses the last MOVE position,
		// not the UP event's x. Returning true consumes every event, which keeps MOVE and UP
		// coming to this listener.
		_bodyLevelDefine.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX    = event.getX();
					mCurPosX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					if (Math.abs(mCurPosX - mPosX) > 25) {
						_bodyLevelDefine._returnButton.performClick();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					break;
				}
				return true;
			}
		});
	}

	/**
	 * Touch state shared across the events of one gesture. A new ACTION_DOWN resets both values.
	 */
	private float mPosX = 0;
	private float mCurPosX = 0;
}
