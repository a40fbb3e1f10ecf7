/*
 * Maps each platform key constant to its display name from string resources. collectPlatforms
 * builds a new HashMap on every call and needs the current activity set in ActivityUtil.
 */
package com.obberex.iplusplus.util;

import com.obberex.iplusplus.R;

import java.util.HashMap;
import java.util.Map;

public class ThirdPlatformEnum {
	public static final String WX = "WX";
	public static final String QQ = "QQ";
	public static final String TEL = "TEL";
	public static final String EMAIL = "EMAIL";
	
	public static Map<String, String> collectPlatforms() {
		Map<String, String> m = new HashMap<String, String>(); 
		m.put(WX, Validator.getStringById(R.string.WXNAME));
		m.put(QQ, Validator.getStringById(R.string.QQNAME));
		m.put(TEL, Validator.getStringById(R.string.TELNAME));
		m.put(EMAIL, Validator.getStringById(R.string.EMAILNAME));
		return m;
	}
}
