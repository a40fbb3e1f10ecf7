/*
 * Builds a panel of start, in-progress and end child views from a layout, and turns a leftward
 * swipe on the start or end child into a click on a matching view in the header gadget. Both touch
 * listeners share mPosX and mCurPosX, which hold the x of the last press and of the latest move.
 * Every constructor runs InitGadget, so Kdj1TradeEventHandler._tradeActivity must already exist
 * when this view is created.
 */
package com.obberex.iplusplus.view.body.controlinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.view.body.controlinfoend.BodyControlInfoEndGadget;
import com.obberex.iplusplus.view.body.controlinfoing.BodyControlInfoIngGadget;
import com.obberex.iplusplus.view.body.controlinfostart.BodyControlInfoStartGadget;

public class BodyControlInfoGadget extends LinearLayout {
	public BodyControlInfoStartGadget _bodyControlInfoStart = null;
	public BodyControlInfoIngGadget _bodyControlInfoIng = null;
	public BodyControlInfoEndGadget _bodyControlInfoEnd = null;

	private float mPosX = 0;
	private float mCurPosX = 0;
	
	public BodyControlInfoGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public BodyControlInfoGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public BodyControlInfoGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}
	
	public void InitGadget(Context context) {
		// Publishes this instance on the trade activity's field before the children are inflated.
		Kdj1TradeEventHandler._tradeActivity._bodyControlInfoGadget = this;
		inflate(context, R.layout.body_controlinfo, this);
        _bodyControlInfoStart = (BodyControlInfoStartGadget) findViewById(R.id.bodyControlInfoStart);
        _bodyControlInfoIng = (BodyControlInfoIngGadget) findViewById(R.id.bodyControlInfoIng);
        _bodyControlInfoEnd = (BodyControlInfoEndGadget) findViewById(R.id.bodyControlInfoEnd);
        // Listeners go only on the start and end children; the in-progress child gets none.
        setGestureListener();
	}
	
    private void setGestureListener() {  
        _bodyControlInfoStart.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {  
            	switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:{  
                    mPosX = event.getX();  
                    mCurPosX = event.getX();  
                    break;  
                }  
                case MotionEvent.ACTION_MOVE: {  
                    mCurPosX = event.getX();  
                    break;  
                }  
                case MotionEvent.ACTION_UP: {  
                    // The UP event's own x is not read, since mCurPosX holds the last MOVE or the
                    // press point. A press at x=200 with a last move at 170 gives -30, which is
                    // below -25, so the click fires.
                    if (mCurPosX - mPosX < -25) {
                    	Kdj1TradeEventHandler._tradeActivity._headerControlInfoGadget._startView.performClick();
                    } 
                    break;  
                }  
            	}
            // Returning true consumes every event, so this listener keeps receiving the MOVE and
            // UP events of the gesture.
            return true;  
        }  
        });
        
        _bodyControlInfoEnd.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {  
            	switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:{  
                    mPosX = event.getX();  
                    mCurPosX = event.getX();  
                    break;  
                }  
                case MotionEvent.ACTION_MOVE: {  
                    mCurPosX = event.getX();  
                    break;  
                }  
                case MotionEvent.ACTION_UP: {  
                    // Same leftward threshold, but it triggers the header's _fightView instead of
                    // _startView.
                    if (mCurPosX - mPosX < -25) {
                    	Kdj1TradeEventHandler._tradeActivity._headerControlInfoGadget._fightView.performClick();
                    } 
                    break;  
                }  
            	}
            return true;  
        }  
        });  
    } 
}
