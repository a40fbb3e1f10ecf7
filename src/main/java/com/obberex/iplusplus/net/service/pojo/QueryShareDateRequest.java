/*
 * Asks the server for count trading days of share shareId under the command QueryShareDate.
 * toHttpParam puts both fields first and then appends whatever Request.toHttpParam adds, e.g.
 * shareId=600036&count=100& followed by the inherited part.
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryShareDateRequest extends Request {
	//股票的id
	private String shareId = "";
	//要取的交易日数
	private int count = 0;

	/**
	 * Sets the command code at construction, so callers only fill shareId and count.
	 */
	public QueryShareDateRequest(){
		this.setCmdcode("QueryShareDate");
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String toString(){
		return "<shareId>"+shareId+"</shareId>"
				+"<count>"+count+"</count>"
				+super.toString();
	}

	@Override
	public String toHttpParam(){
		String strRet="";
		strRet += "shareId="+shareId+"&count="+count+"&";
		strRet +=super.toHttpParam();
		return strRet;
	}
}
