/*
 * Container view that inflates the combined login and register layout and holds its LoginGadget
 * and RegisteGadget children. Each child shows or hides the other through these two fields.
 */
package com.obberex.iplusplus.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obberex.iplusplus.Kdj1LoginEventHandler;
import com.obberex.iplusplus.R;

public class LoginRegisteGadget extends LinearLayout{
	public LoginGadget _login = null;
	public RegisteGadget _registe = null;
	
	public LoginRegisteGadget(Context context) {
		super(context);
		InitGadget(context);
	}
	
	public LoginRegisteGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	public LoginRegisteGadget(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	/**
	 * This stores itself on Kdj1LoginEventHandler._loginActivity without a null check, so that
	 * activity must be set before this view is built.
	 */
	public void InitGadget(Context context) {
		Kdj1LoginEventHandler._loginActivity._loginRegisteGadget = this;
		View.inflate(context, R.layout.login_loginregiste, this);
		_login = (LoginGadget) findViewById(R.id.loginGadget);
		_registe = (RegisteGadget) findViewById(R.id.registeGadget);
	}	
}
