/*
 * Holds the newest version's name, int code, download address and description. toString writes the
 * description first, then name, code and address, and appends the Response text.
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryVersionResponse extends Response {
	//新版本名称
	private String newVersionName;
	//新版本编号
	private int newVersionCode;
	//新版本下载地址
	private String newAppUrl;
	//新版本描述
	private String newVersionDesc;
	public String getNewVersionName() {
		return newVersionName;
	}
	public void setNewVersionName(String newVersionName) {
		this.newVersionName = newVersionName;
	}
	/**
	 * Returns 0 when the code was never set, so any comparison with the client's own code must
	 * allow for that.
	 */
	public int getNewVersionCode() {
		return newVersionCode;
	}
	public void setNewVersionCode(int newVersionCode) {
		this.newVersionCode = newVersionCode;
	}
	public String getNewAppUrl() {
		return newAppUrl;
	}
	public void setNewAppUrl(String newAppUrl) {
		this.newAppUrl = newAppUrl;
	}
	public String getNewVersionDesc() {
		return newVersionDesc;
	}
	public void setNewVersionDesc(String newVersionDesc) {
		this.newVersionDesc = newVersionDesc;
	}
	
	public String toString(){
		return "<newVersionDesc>"+newVersionDesc+"</newVersionDesc>"
				+"<newVersionName>"+newVersionName+"</newVersionName>"
				+"<newVersionCode>"+newVersionCode+"</newVersionCode>"
				+"<newAppUrl>"+newAppUrl+"</newAppUrl>"
				+super.toString();
	}
}
