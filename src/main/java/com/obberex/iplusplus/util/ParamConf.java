/*
 * Stores and reads string settings in a named SharedPreferences file, taking the Context from
 * ActivityUtil's current activity.
 */
package com.obberex.iplusplus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ParamConf {
	private String m_filename = null;
	
	public ParamConf(String filename) {
		m_filename = filename;
	}
	
	//写入子项
	public void Write(String key, String value){
		Context c = ActivityUtil.getCurrentActivity();
		// Mode 0 is Context.MODE_PRIVATE; commit below writes synchronously before Write returns.
		SharedPreferences settings = c.getSharedPreferences(m_filename, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	//读出子项
	public String Read(String key){
		Context c = ActivityUtil.getCurrentActivity();
		SharedPreferences settings = c.getSharedPreferences(m_filename, 0);
		// A missing key yields an empty string rather than null.
		String strValue = settings.getString(key, "");
		return strValue;
	}
}
