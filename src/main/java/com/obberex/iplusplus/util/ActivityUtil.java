/*
 * Holds the current Activity and Handler in static fields so helpers without a Context can reach
 * them. setCurrentActivity must run before those helpers are called.
 */
package com.obberex.iplusplus.util;

import android.app.Activity;
import android.os.Handler;

import com.obberex.iplusplus.stocktrade.Trader;

public class ActivityUtil {
	private static Activity _activity = null;
	private static Handler _handler = null;
	
	public static Trader _trader = null;
	public static boolean _handModeLogin = false;
	
	public static Activity getCurrentActivity() {
		return _activity;
	}
	
	public static Handler getCurrentHandler() {
		return _handler;
	}
	
	public static void setCurrentActivity(Activity activity, Handler handle) {
		_activity = activity;
		_handler = handle;
	}
}
