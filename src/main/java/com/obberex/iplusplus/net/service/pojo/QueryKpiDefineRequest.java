/*
 * Asks for KPI definitions: the constructor sets cmdcode QueryKpiDefList and adds no parameters.
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryKpiDefineRequest extends Request {
	public String toString(){
		return super.toString();
	}
	
	public QueryKpiDefineRequest(){
		this.setCmdcode("QueryKpiDefList");
	}
	
	@Override
	public String toHttpParam(){
		return super.toHttpParam();
	}
}
