/*
 * Shows the selected share's base figures in a table of EditTexts and holds the checkbox that
 * switches random mode. The checkbox state is copied into Trader._isRandomMode, and each change
 * posts a mode message. That message's handler masks or unmasks the id and name in both this view
 * and the header, and the checkbox also posts a stock-change message. refreshDataToGadget copies
 * fields from the current ShareInfo held by ActivityUtil._trader, while setRandomMode only changes
 * input types, so masked texts stay in place but are hidden.
 */
package com.obberex.iplusplus.view.body.stockinfo;

import android.content.Context;
import android.os.Message;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableLayout;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;

public class BodyStockInfoBaseGadget extends TableLayout
{
	public EditText _textstockid=null;
	public EditText _textstockname=null;	
	public EditText _textJ_zgb=null;
	public EditText _textActiveCapital=null;//流通股
	public EditText _textJ_zzc=null;
	public EditText _textJ_jzc=null;
	public EditText _textJ_zysy=null;
	public EditText _textJ_jyl=null;
	public EditText _textJ_mgjzc=null;
	public EditText _textJ_mgwfp=null;
	public EditText _textJ_mgsy=null;
	public EditText _textJ_mggjj=null;
	public CheckBox _chkboxShuiji=null;
	
	public BodyStockInfoBaseGadget(Context context)
	{
		super(context);
		InitGadget(context);
	}
	
	public BodyStockInfoBaseGadget(Context context, AttributeSet attrs) 
	{ 
		   super(context, attrs);
		   InitGadget(context);
	}
	
    /**
     * Refreshes the header first, then copies the current share's fields. When no ShareInfo is
     * loaded, the header still refreshes and these fields keep their old text.
     * ActivityUtil._trader and its _tradingShareInfo must already exist.
     */
    public void refreshDataToGadget()
    {
        Kdj1TradeEventHandler._tradeActivity._headerStockInfoGadget.refreshDataToGadget();
        
        ShareInfo shareinfo= ActivityUtil._trader._tradingShareInfo._ShareInfo;
        if(shareinfo != null)
        {
            _textstockid.setText(shareinfo.getId());
            _textstockname.setText(shareinfo.getName());
            _textJ_zgb.setText(shareinfo.getJ_zgb());
            
            _textActiveCapital.setText(shareinfo.getActiveCapital());
            _textJ_zzc.setText(shareinfo.getJ_zzc());
            _textJ_jzc.setText(shareinfo.getJ_jzc());
            _textJ_zysy.setText(shareinfo.getJ_zysy());
            _textJ_jyl.setText(shareinfo.getJ_jyl());
            _textJ_mgjzc.setText(shareinfo.getJ_mgjzc());
            
            _textJ_mgwfp.setText(shareinfo.getJ_mgwfp());
            _textJ_mgsy.setText(shareinfo.getJ_mgsy());
            _textJ_mggjj.setText(shareinfo.getJ_mggjj());
            
        }
    }
    	
    /**
     * Runs from each constructor, and the view registers itself before inflating, so
     * Kdj1TradeEventHandler._tradeActivity must be set first.
     */
    public void InitGadget(final Context context)
    {
		Kdj1TradeEventHandler._tradeActivity._bodyStockInfoBaseGadget=this;
		 
		 View.inflate(context, R.layout.body_stockinfo_base, this);	
		 
		    _textstockid=(EditText)findViewById( R.id.textstockid );
		    _textstockname=(EditText)findViewById( R.id.textstockname );
		    _textJ_zgb=(EditText)findViewById( R.id.textJ_zgb );
		    _textActiveCapital=(EditText)findViewById( R.id.textActiveCapital );
		    _textJ_zzc=(EditText)findViewById( R.id.textJ_zzc );
		    _textJ_jzc=(EditText)findViewById( R.id.textJ_jzc );
		    _textJ_zysy=(EditText)findViewById( R.id.textJ_zysy );
		    _textJ_jyl=(EditText)findViewById( R.id.textJ_jyl );
		    _textJ_mgjzc=(EditText)findViewById( R.id.textJ_mgjzc );
		    _textJ_mgwfp=(EditText)findViewById( R.id.textJ_mgwfp );
		    _textJ_mgsy=(EditText)findViewById( R.id.textJ_mgsy );
		    _textJ_mggjj=(EditText)findViewById( R.id.textJ_mggjj );		     
		    
		    _chkboxShuiji=(CheckBox)findViewById(R.id.chkboxShuiji);
		    
		    // Seeds the shared flag from the checkbox's initial state, so the mode message sent
		    // below reflects the layout's default.
		    Trader._isRandomMode=_chkboxShuiji.isChecked();
		    // 消息10：随机模式切换，刷新股票代码和名称的显示方式
		    if( Kdj1TradeEventHandler._eventHandlers.get(Kdj1Message.MSG_BODY_STOCKBASE_RANDOMMODE)==null)
		    {
	        CallBack randModeHandler= new CallBack()
	        {
	            @Override
	            public int execute(Object obj)
	            {
                   if( Kdj1TradeEventHandler._tradeActivity._bodyStockInfoBaseGadget!=null)
                   {
                       // Reads the flag at run time, so the mode applied is the one in force when
                       // the message is handled, not when it was sent.
                       boolean bRand=Trader._isRandomMode;
                       Kdj1TradeEventHandler._tradeActivity._headerStockInfoGadget.setRandomMode(bRand);
                       Kdj1TradeEventHandler._tradeActivity._bodyStockInfoBaseGadget.setRandomMode(bRand);
                   }
                    return 0;
                }  
	        };
	        Kdj1TradeEventHandler._eventHandlers.put(Kdj1Message.MSG_BODY_STOCKBASE_RANDOMMODE, randModeHandler);
		    }
	        // Posting defers the first masking to the handler, so it runs after this constructor
	        // returns; the header gadget must exist by then.
	        Kdj1TradeActivity._mHandler.sendEmptyMessage(Kdj1Message.MSG_BODY_STOCKBASE_RANDOMMODE);
		    
		    _chkboxShuiji.setOnCheckedChangeListener(
		                                             new CompoundButton.OnCheckedChangeListener()
		                                             {
		                                                 @Override
		                                                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		                                                 {
		                                                     
		                                                     // The flag is set before the message is sent, so the
		                                                     // handler sees the new value.
		                                                     Trader._isRandomMode=isChecked;
		                                                     Kdj1TradeActivity._mHandler.sendEmptyMessage(Kdj1Message.MSG_BODY_STOCKBASE_RANDOMMODE);
		                                                     // In random mode, or with no share info loaded yet,
		                                                     // no id is sent with message 30.
		                                                     ShareInfo shareinfo= ActivityUtil._trader._tradingShareInfo._ShareInfo;
		                                                     String strStockid=((isChecked || shareinfo == null) ? null : shareinfo.getId() );
		                                                     // arg1 is 1 and obj is the id or null. The message
		                                                     // goes through the same handler, so it is handled
		                                                     // after the mode message posted just above.
		                                                     Message msg= Kdj1TradeActivity._mHandler.obtainMessage( Kdj1Message.MSG_CHANGE_STOCK, 1, 0, strStockid);
		                                                     Kdj1TradeActivity._mHandler.sendMessage( msg );
		                                                 }
		                                             }
		                                            );
		    
    }


    /**
     * True masks the id and name as password text; false restores plain text input. Only the
     * display changes, and the stored text is left as is.
     */
    public void setRandomMode(boolean bRand)
    {
        if(bRand)
        {
            _textstockid.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            _textstockname.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        else
        {
            _textstockid.setInputType(  InputType.TYPE_CLASS_TEXT ); 
            _textstockname.setInputType(  InputType.TYPE_CLASS_TEXT );
        }
    }    
}
