/*
 * Holds one KPI definition, an id and its description, and prints both as tags.
 */
package com.obberex.iplusplus.net.service.pojo;

//KPI定义：id为A、B+、B、C
public class KpiDefineItem {
	public String id;
	String descr;//描述

	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String toString(){
		return "<id>"+id
				+"</id><descr>"+descr
				+"</descr>";
	}
}
