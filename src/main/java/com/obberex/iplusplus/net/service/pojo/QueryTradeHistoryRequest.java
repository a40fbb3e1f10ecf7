/*
 * Asks for trade history; the constructor sets cmdcode QueryTradeHistory, and both overrides only
 * delegate to Request.
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryTradeHistoryRequest extends Request {
	public QueryTradeHistoryRequest(){
		this.setCmdcode("QueryTradeHistory");
	}
	
	@Override
	public String toString(){
		return super.toString();
	}
	@Override
	public String toHttpParam(){
		return super.toHttpParam();
	}
}
