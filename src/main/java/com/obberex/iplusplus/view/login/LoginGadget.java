/*
 * Login form view: it inflates the login layout, binds the ID and password fields, and wires two
 * buttons. The login button validates the input and hands ID and password to
 * DealDataByThead.AccountLogin, with the login activity's handler and two message codes. The
 * register button swaps visibility inside the parent LoginRegisteGadget so the registration form
 * shows instead. During construction it also restores a cached user from a ParamConf file, fills
 * in the fields and, unless ActivityUtil._handModeLogin is true, clicks login itself.
 */
package com.obberex.iplusplus.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.obberex.iplusplus.Kdj1LoginActivity;
import com.obberex.iplusplus.Kdj1LoginEventHandler;
import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.ParamConf;
import com.obberex.iplusplus.util.Validator;

public class LoginGadget extends LinearLayout{
	
	public EditText _textEditPassword = null;
	public EditText _textEditID = null;
	public Button _btnLogin = null;
	public Button _btnRegiste = null;
	
	public LoginGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public LoginGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public LoginGadget(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	/**
	 * Every constructor ends here. The layout must be inflated before findViewById can resolve the
	 * fields. Both listeners must be attached before the cached-user block, because performClick
	 * at the end only reaches the login path once its listener is set.
	 */
	public void InitGadget(Context context) {
		// When no login activity is registered, the gadget is still built but is not published to
		// the activity.
		if(Kdj1LoginEventHandler._loginActivity != null){
			Kdj1LoginEventHandler._loginActivity._loginGadget = this;
		}
		
		View.inflate(context, R.layout.login_login, this);
	
		_textEditPassword = (EditText) findViewById(R.id.textEditPassword);
		_textEditID = (EditText) findViewById(R.id.textEditID);
		_btnLogin = (Button) findViewById(R.id.btnLogin);
		_btnRegiste = (Button) findViewById(R.id.btnRegiste);
		
		_btnLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pwd = _textEditPassword.getText().toString();
				String id = _textEditID.getText().toString();
			
				// The checks run in this order: empty password, password format, empty ID. The
				// first failure passes its string resource to Validator.MessageBox and stops. For
				// example, an empty password with an empty ID reports only the password.
				if(Validator.IsStrEmpty(pwd)){
					//提示输入密码
					Validator.MessageBox(R.string.nopassword, null, null);
					return;
				}
				if(!Validator.MatchPasswordFormat(pwd)){
					//提示密码格式不正确
					Validator.MessageBox(R.string.passwordformat, null, null);
					return;
				}
				if(Validator.IsStrEmpty(id)){
					//提示输入ID
					Validator.MessageBox(R.string.noid, null, null);
					return;
				}
				
				//发送至服务器
				DealDataByThead.AccountLogin(id, //id
											 pwd, //password
											 Kdj1LoginActivity._mHandler, 
											 Kdj1Message.MSG_LOGIN_CHANGE_TO_SIMTRADE, 
											 Kdj1Message.MSG_NOT_VALID);
			}
		});
		
		_btnRegiste.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This needs _loginActivity and its _loginRegisteGadget to be set by the time of
				// the click. LoginRegisteGadget stores itself there and finds this view as
				// R.id.loginGadget.
				Kdj1LoginEventHandler._loginActivity._loginRegisteGadget._registe.setVisibility(View.VISIBLE);
				Kdj1LoginEventHandler._loginActivity._loginRegisteGadget._login.setVisibility(View.GONE);
			}
		});
		
		// The file name and the key both come from string resources. An empty or missing entry
		// skips the whole restore.
		ParamConf fileObj =  new ParamConf(Validator.getStringById(R.string.appconffile));
		String strCachedUser = fileObj.Read(Validator.getStringById(R.string.appconffile_content));
		if(Validator.IsStrEmpty(strCachedUser) == false){
			// Any failure while parsing is swallowed, which leaves the fields empty and triggers
			// no automatic login.
			try{
				QueryUserInfoResponse resp = JSON.parseObject(strCachedUser,
						QueryUserInfoResponse.class);
				if(resp != null){
					_textEditPassword.setText(resp.getPassword());
					_textEditID.setText(resp.getId());
					// The automatic click runs the same validation and AccountLogin call as a tap.
					// A cached password that fails MatchPasswordFormat therefore still stops with
					// a message.
					if(ActivityUtil._handModeLogin == false){//直接登录
						_btnLogin.performClick();
					}
				}
			}catch(Exception e){
				;
			}
		}
	}

}
