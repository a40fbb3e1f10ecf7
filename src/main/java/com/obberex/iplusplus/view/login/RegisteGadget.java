/*
 * Registration form view: it inflates the register layout, binds the username and password fields,
 * and wires two buttons. The register button validates the input, then calls
 * DealDataByThead.AccountRegiste. Validation failures are posted as MSG_BOX messages carrying a
 * string resource ID to Kdj1PublishActivity._mHandler. The login button hides this form and shows
 * the LoginGadget through the LoginRegisteGadget stored on the login activity.
 */
package com.obberex.iplusplus.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1LoginEventHandler;
import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1PublishActivity;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.util.Validator;

public class RegisteGadget extends LinearLayout{
	
	public EditText _textEditUsername = null;
	public EditText _textEditPassword = null;
	public Button _btnRegiste = null;
	public Button _btnLogin = null;
	
	public RegisteGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public RegisteGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public RegisteGadget(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	/**
	 * Registers itself as _registeGadget on the login activity, which must be non-null at
	 * construction.
	 */
	public void InitGadget(Context context) {
		Kdj1LoginEventHandler._loginActivity._registeGadget = this;
		
		View.inflate(context, R.layout.login_registe, this);
		
		_textEditPassword = (EditText) findViewById(R.id.textEditPassword);
		_textEditUsername = (EditText) findViewById(R.id.textEditUsername);
		_btnRegiste = (Button) findViewById(R.id.btnRegiste);
		_btnLogin = (Button) findViewById(R.id.btnLogin);
		
		_btnRegiste.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pwd = _textEditPassword.getText().toString();
				String username = _textEditUsername.getText().toString();
			
				// The checks run in this order: empty username, username format, empty password,
				// password format. Only the first failure is reported. For example, an empty
				// username with an empty password sends just the noname message.
				if(Validator.IsStrEmpty(username)){//用户名为空
					Validator.SendMessageHandle(Kdj1PublishActivity._mHandler, 
												Kdj1Message.MSG_BOX, 
												R.string.noname);
					return;
				}
				
				if(!Validator.MatchUserNameFormat(username)){//用户名格式错误
					Validator.SendMessageHandle(Kdj1PublishActivity._mHandler,
							Kdj1Message.MSG_BOX,
							R.string.nameformat);
					return;
				}
				
				if(Validator.IsStrEmpty(pwd)){//密码为空
					Validator.SendMessageHandle(Kdj1PublishActivity._mHandler, 
												Kdj1Message.MSG_BOX, 
												R.string.nopassword);
					return;
				}
				
				if(!Validator.MatchPasswordFormat(pwd)){//密码格式错误
					Validator.SendMessageHandle(Kdj1PublishActivity._mHandler,
							Kdj1Message.MSG_BOX,
							R.string.passwordformat);
					return;
				}
					
				//发送至服务器
				DealDataByThead.AccountRegiste(username, //账户名称
						                       pwd);//账户密码
			}
		});
		_btnLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// GONE rather than INVISIBLE means the hidden form takes up no layout space. This
				// mirrors the register button in LoginGadget.
				Kdj1LoginEventHandler._loginActivity._loginRegisteGadget._registe.setVisibility(View.GONE);
				Kdj1LoginEventHandler._loginActivity._loginRegisteGadget._login.setVisibility(View.VISIBLE);
			}
		});
	}
	
}
