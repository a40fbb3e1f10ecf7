/*
 * Reports the client's current version name and code under cmdcode QueryVersion.
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryVersionRequest extends Request {
	//当前版本名称
	private String curVersionName = "";
	//当前版本编码
	private int curVersionCode = 0;
	
	/**
	 * curVersionCode stays 0 if never set, so the request then sends curVersionCode=0.
	 */
	public QueryVersionRequest(){
		this.setCmdcode("QueryVersion");
	}

	public String getCurVersionName() {
		return curVersionName;
	}

	public void setCurVersionName(String curVersionName) {
		this.curVersionName = curVersionName;
	}

	public int getCurVersionCode() {
		return curVersionCode;
	}

	public void setCurVersionCode(int curVersionCode) {
		this.curVersionCode = curVersionCode;
	}
	
	public String toString(){
		return "<curVersionName>"+curVersionName+"</curVersionName>"
				+"<curVersionCode>"+curVersionCode+"</curVersionCode>"
				+super.toString();
	}
	
	@Override
	public String toHttpParam(){
		// The version fields lead, unencoded, before the Request parameters: name 1.2 and code 12
		// give curVersionName=1.2&curVersionCode=12&cmdcode=QueryVersion&id=…
		return "curVersionName="+curVersionName+"&curVersionCode="+curVersionCode+"&"+super.toHttpParam();
	}
}
