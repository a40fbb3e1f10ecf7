/*
 * Body of the trade screen, holding the user, stock and control gadgets. Each gadget gets a touch
 * listener that turns a horizontal swipe into a page change by clicking the matching tab on
 * Kdj1TradeEventHandler._tradeActivity._header. From user, a right swipe goes to control and a
 * left swipe to stock. From stock, right goes to user and left to control. From control, right
 * goes to stock and left to user. All three listeners share the two position fields, and the
 * header must be registered before the first swipe ends.
 */
package com.obberex.iplusplus.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.view.body.controlinfo.BodyControlInfoGadget;
import com.obberex.iplusplus.view.body.stockinfo.BodyStockInfoGadget;
import com.obberex.iplusplus.view.body.userinfo.BodyUserInfoGadget;

public class Body extends LinearLayout{
	public BodyUserInfoGadget _bodyUserInfo = null;
	public BodyStockInfoGadget _bodyStockInfo = null;
	public BodyControlInfoGadget _bodyControlInfo = null;
	
	/**
	 * The three listeners share these fields. Each ACTION_DOWN resets both, so only one gesture is
	 * tracked at a time.
	 */
	private float mPosX = 0;
	private float mCurPosX = 0;
	
	
	public Body(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public Body(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public Body(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		
		InitGadget(context);
	}
	
	private void setGestureListener(){
		_bodyUserInfo.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getAction is not masked, so multi-touch pointer actions match no case and are
				// ignored.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX = event.getX();
					mCurPosX = event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					// The distance is measured to the last MOVE position, because the UP event's
					// own x is never read. The threshold is 25 in view coordinates. Down at 100
					// and last move at 140 gives 40, a right swipe. A last move at 110 gives 10,
					// so nothing happens. Exactly 25 also does nothing.
					if (mCurPosX - mPosX > 25){
						Kdj1TradeEventHandler._tradeActivity._header._controlInfo.performClick();
					}
					else if (mCurPosX - mPosX < -25){
						Kdj1TradeEventHandler._tradeActivity._header._stockInfo.performClick();
					}	
					break;
				}
				// Returning true for ACTION_DOWN is what makes Android deliver the following MOVE
				// and UP events to this listener.
				return true;
			}
			
		});
		
		_bodyStockInfo.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX = event.getX();
					mCurPosX = event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					if (mCurPosX - mPosX > 25){
						Kdj1TradeEventHandler._tradeActivity._header._userInfo.performClick();
					}
					else if (mCurPosX - mPosX < -25){
						Kdj1TradeEventHandler._tradeActivity._header._controlInfo.performClick();
					}	
					break;
				}
				return true;
			}
			
		});
		
		_bodyControlInfo.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX = event.getX();
					mCurPosX = event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					if (mCurPosX - mPosX > 25){
						Kdj1TradeEventHandler._tradeActivity._header._stockInfo.performClick();
					}
					else if (mCurPosX - mPosX < -25){
						Kdj1TradeEventHandler._tradeActivity._header._userInfo.performClick();
					}	
					break;
				}
				return true;
			}
			
		});
	}

	/**
	 * setGestureListener must come after the findViewById calls, because it dereferences all three
	 * fields.
	 */
	public void InitGadget(Context context) {
		View.inflate(context, R.layout.body, this);
		_bodyUserInfo = (BodyUserInfoGadget) findViewById(R.id.bodyUserInfo);
		_bodyStockInfo = (BodyStockInfoGadget) findViewById(R.id.bodyStockInfo);
		_bodyControlInfo = (BodyControlInfoGadget) findViewById(R.id.bodyControlInfo);
		
		setGestureListener();
	}

}
