/*
 * Asks for a share group by id. toHttpParam puts shareId first, unencoded, then the Request
 * parameters, so shareId 7 gives shareId=7&cmdcode=QueryShare&id=…
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryShareRequest extends Request {
	//分享组的id
	private String shareId = "";
	
	public QueryShareRequest(){
		this.setCmdcode("QueryShare");
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
	
	public String toString(){
		return "<shareId>"+shareId+"</shareId>"
				+super.toString();
	}
	
	@Override
	public String toHttpParam(){
		String strRet="";
		strRet += "shareId="+shareId+"&";
		strRet +=super.toHttpParam();
		return strRet;
	}

}
