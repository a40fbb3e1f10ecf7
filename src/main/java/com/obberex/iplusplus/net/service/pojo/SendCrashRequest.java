/*
 * Sends crash text under cmdcode SendCrash; the text is filtered when set and encoded when sent.
 */
package com.obberex.iplusplus.net.service.pojo;

import com.obberex.iplusplus.util.Validator;

//上传崩溃信息
public class SendCrashRequest extends Request {
	private String crashInfo="";
	
	public SendCrashRequest(){
		this.setCmdcode("SendCrash");
	}
	
	public String getCrashInfo() {
		return crashInfo;
	}

	public void setCrashInfo(String crashInfo) {
		// Keeps only letters, digits, whitespace, dots, parentheses and characters from U+4E00 to
		// U+9FA5, so "at A.b(A.java:12)" becomes "at A.b(A.java12)". A null argument throws
		// NullPointerException.
		this.crashInfo = crashInfo.replaceAll("[^(a-zA-Z0-9\\s.\\u4e00-\\u9fa5)]","");
	}

	public String toString(){
		return "<crashInfo>"+crashInfo+"</crashInfo>"
			+super.toString();
	}
	
	@Override
	public String toHttpParam(){
		String strRet="";
		strRet += "crashInfo="+Validator.encode2GBK(crashInfo)+"&";
		strRet +=super.toHttpParam();
		return strRet;
	}

}
