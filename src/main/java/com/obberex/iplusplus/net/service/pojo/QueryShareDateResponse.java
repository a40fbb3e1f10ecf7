/*
 * Carries the share dates of a query. toString wraps each ShareDate's text in ShareData tags
 * inside listShareDate, leaves that element empty for a null list, and ends with the Response
 * text.
 */
package com.obberex.iplusplus.net.service.pojo;

import java.util.List;

public class QueryShareDateResponse extends Response {
	//分享日期
	private List<ShareDate> listShareDate;

	public List<ShareDate> getListShareDate() {
		return listShareDate;
	}

	public void setListShareDate(List<ShareDate> listShareDate) {
		this.listShareDate = listShareDate;
	}

	@Override
	public String toString(){
		String strRet = "<listShareDate>"; 
		if (listShareDate!=null){
			for (int i=0;i<listShareDate.size();i++){
				strRet +="<ShareData>"+listShareDate.get(i).toString()+"</ShareData>";
			}
		}
		strRet += "</listShareDate>";
		
		strRet +=super.toString();
		return strRet;
	}
}
