/*
 * Asks for the ranking list; only cmdcode QueryRankinglist is set, and both overrides just
 * delegate to Request.
 */
package com.obberex.iplusplus.net.service.pojo;

//查询排行榜
public class QueryRankinglistRequest extends Request {
	public QueryRankinglistRequest(){
		this.setCmdcode("QueryRankinglist");
	}
	public String toString(){
		return super.toString();
	}
	
	@Override
	public String toHttpParam(){
		return super.toHttpParam();
	}

}
