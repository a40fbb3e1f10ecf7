/*
 * Asks for user-level definitions; the constructor sets cmdcode QueryLevelDefine and adds nothing
 * else.
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryLevelDefineRequest extends Request {
	public String toString(){
		return super.toString();
	}
	
	public QueryLevelDefineRequest(){
		this.setCmdcode("QueryLevelDefine");
	}
	
	@Override
	public String toHttpParam(){
		return super.toHttpParam();
	}
}
