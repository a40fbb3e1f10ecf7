/*
 * Static helpers for input format checks, handler messages, alert dialogs, and number and string
 * formatting. Every resource lookup and dialog goes through ActivityUtil's current activity, which
 * must be set first.
 */
package com.obberex.iplusplus.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.obberex.iplusplus.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
	private Validator(){}
	
	public static boolean IsStrEmpty(String s) {
		return (s == null || s.isEmpty());
	}
	
	public static boolean MatchEmailFormat(String eMail) {
		// Inputs longer than 64 characters are rejected before the regex runs.
		if (IsStrEmpty(eMail) || eMail.length() > 64) return false;
		
	    // The top-level domain must be at least two letters, and the local part is at least two
	    // letters or digits, with single '-' or '.' between them; each step of the local part takes
	    // one letter or digit, so a failed match does not backtrack exponentially.
	    String check = "^[a-z0-9A-Z]([-\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; 
	    Pattern regex = Pattern.compile(check); 
	    Matcher matcher = regex.matcher(eMail); 
	    return matcher.matches(); 
	}
	
	public static boolean MatchPasswordFormat(String pass) {
		// Accepts 1 to 16 ASCII letters, digits or underscores.
		if (IsStrEmpty(pass) || pass.length() > 16) return false;
		
	    String check = "[A-Za-z0-9_]+"; 
	    Pattern regex = Pattern.compile(check); 
	    Matcher matcher = regex.matcher(pass); 
	    return matcher.matches(); 
	}
	
	public static boolean MatchUserNameFormat(String name) {
		if (IsStrEmpty(name) || name.length() > 64) return false;
		
	    // Also allows hyphens and CJK characters in the range U+4E00 to U+9FA5, up to 64
	    // characters in all.
	    String check = "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+"; 
	    Pattern regex = Pattern.compile(check); 
	    Matcher matcher = regex.matcher(name); 
	    return matcher.matches(); 
	}

	public static void SendMessageHandle(Handler handler, int msgId, int strId) {
		String str = getStringById(strId);
		// The message carries the resolved string as its obj and is queued on the handler under
		// the given what code.
		Message msg = handler.obtainMessage(msgId, str); 
		handler.sendMessage(msg); 
	}
	
	public static void SendMessageHandle(Handler handler, int msgId, String str) {
		Message msg = handler.obtainMessage(msgId, str); 
		handler.sendMessage(msg); 
	}
	
	public static void MessageBox(int resId, String title, final CallBack f) {
		// A null title falls back to the tips resource string; the OK button passes null to the
		// callback.
		String s = ((title==null) ? getStringById(R.string.tips) : title );
		new AlertDialog.Builder(ActivityUtil.getCurrentActivity())
			.setTitle(s)
			.setMessage(resId)
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {  
                	if(f != null) {
                		f.execute(null);
                	}
                }  
            })
            .show();
	}

	public static void MessageBox(String msg, String title, final CallBack f) {
		String s = ((title==null) ? getStringById(R.string.tips) : title );
		new AlertDialog.Builder(ActivityUtil.getCurrentActivity())
			.setTitle(s)
			.setMessage(msg)
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {  
                	if(f != null) {
                		f.execute(null);
                	}
                }  
            })
            .show();
	}
	
	public static void SingleCheckBox(String title, String[] items, int defSel, final CallBack f) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityUtil.getCurrentActivity());  
        builder.setTitle(title);  

        // f receives the chosen index as an Integer when an item is tapped, which also closes the
        // dialog, and null from the OK button, so it must tell the two apart.
        builder.setSingleChoiceItems(items, defSel, new DialogInterface.OnClickListener() {
        	@Override
	        public void onClick(DialogInterface dialog, int which) {  
        		if(f != null) {
            		f.execute(which);
            	}
	            dialog.dismiss();
	        }
  
        });  
        
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {  
            	if(f != null) {
                	f.execute(null);
                }
            }  
        });
  
        builder.show();
	}
	
	/**
	 * Divides by 10000 once or twice and adds the wan or yi suffix, keeping at most two decimals:
	 * 123456789 gives 1.23 plus yi, and 56789 gives 5.68 plus wan. Exactly 10000 and negative
	 * values stay unscaled.
	 */
	public static String formatNumberAsYiWan(double f) {
		String sRet = null;
		DecimalFormat df = new DecimalFormat("#.##");
        if(f > 10000) {
            f = f / 10000;
            if(f > 10000) {
                f = f / 10000;
                sRet = df.format(f);
                sRet += getStringById(R.string.yi);
            } else {
            	sRet = df.format(f);
                sRet += getStringById(R.string.wan);
            }
        } else {
        	sRet = df.format(f);
        }
        return sRet;
	}
	
	public static String formatNumberAsYiWan(String s) {
		if ( Validator.IsStrEmpty(s) ) return "";
		// Unparsable text throws NumberFormatException.
		double f = Double.parseDouble(s);
		return formatNumberAsYiWan(f);
	}
	
	public static String getStringById(int id) {
		// Throws if no current activity has been set.
		return ActivityUtil.getCurrentActivity().getResources().getString(id);
	}
	
	public static String wan2baifen(String s) {
		if ( Validator.IsStrEmpty(s) ) return "";
		DecimalFormat df = new DecimalFormat("#.##");
		double f = Double.parseDouble(s);
		// Divides by 100 and appends a percent sign, so "1234" becomes "12.34%".
		f /= 100;
        String sRet = df.format(f);
        sRet += "%";
        return sRet;
	}
	
	public static String float2baifen(double f) {
		// The percent format multiplies by 100, so 0.1234 becomes 12.34%, with symbols taken from
		// the default locale.
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(2);
        return nf.format(f);
	}
	
	public static String fileOfFilepath(String filepath) {
		// With no slash, lastIndexOf gives -1, so the whole path is returned.
		int la = filepath.lastIndexOf("/");
		return filepath.substring(la+1);
	}
	
	public static String encode2GBK(String s) {
		String s1 = null;
		try {
			// URL-encodes using the GBK charset; if that charset is unsupported, the input is
			// returned unchanged.
			s1 = URLEncoder.encode(s, "GBK");
		} catch (UnsupportedEncodingException e) {
			s1 = s;
		}
		
		return s1;
	}
}
