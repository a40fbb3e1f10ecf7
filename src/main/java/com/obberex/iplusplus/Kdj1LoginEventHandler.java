/*
 * Builds the login screen's callbacks and files each one in the static _eventHandlers map under a
 * Kdj1Message code, where Kdj1LoginActivity._mHandler finds it by msg.what. The map and
 * _loginActivity are static and shared, so calling a setter again replaces the earlier entry for
 * its code. After registration succeeds, one callback shows the new id and hands MessageBox a
 * callback that posts MSG_LOGIN_CHANGE_TO_SIMTRADE, which the trade-switch entry turns into a move
 * to the trade screen.
 */
package com.obberex.iplusplus;

import android.annotation.SuppressLint;
import android.os.Message;

import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Validator;

import java.util.HashMap;
import java.util.Map;

public class Kdj1LoginEventHandler {
	/**
	 * 参考Activity，从中获得context
	 */
	public static Kdj1LoginActivity _loginActivity = null;
	/**
	 * 事件处理集合
	 */
	@SuppressLint("UseSparseArrays")
	public static Map<Integer, CallBack> _eventHandlers = new HashMap<Integer, CallBack>();

	public static void setPopupMessageBoxHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				Message msg = (Message) obj;
				// msg.obj must hold a String; any other type fails the cast with
				// ClassCastException.
				String str = (String) msg.obj;
				// 异常消息处理
				Validator.MessageBox(str, null, null);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_BOX, handler);
	}

	public static void setApplicationExitHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				Message msg = (Message) obj;
				String str = (String) msg.obj;
				// Kdj1AppDestroy is given to the box as its callback, so running that callback
				// exits the process.
				Validator.MessageBox(str, null, new Kdj1AppDestroy());
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_EXIT, handler);
	}

	public static void setGotoTradeActivityHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				// Requires _loginActivity to be set, which Kdj1LoginActivity.onCreate does before
				// registering this callback.
				_loginActivity.gotoTradeActivity();
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_LOGIN_CHANGE_TO_SIMTRADE, handler);
	}
	
	public static void setAfterRegisteSucessHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				// Reads the id from Trader._userInfo, so registration must have filled it before
				// MSG_AFTERREGSUSS is sent; e.g. id 1024 yields the resource text with 1024
				// appended.
				String reme = Validator.getStringById(R.string.plsrememberid)
						+ Trader._userInfo.getId();
				Validator.MessageBox(reme, null, new CallBack() {
					@Override
					public int execute(Object obj) {
						// Going through the handler queue instead of calling gotoTradeActivity
						// directly routes the switch via whatever callback is registered for this
						// code.
						Kdj1LoginActivity._mHandler
								.sendEmptyMessage(Kdj1Message.MSG_LOGIN_CHANGE_TO_SIMTRADE);// 进入交易页面
						return 0;
					}
				});
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_AFTERREGSUSS, handler);
	}
}
