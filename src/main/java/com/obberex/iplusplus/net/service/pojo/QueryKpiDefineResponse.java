/*
 * Carries the KPI definition list. toString wraps each item in KpiDefineItem tags inside kpiList,
 * writes an empty kpiList element when the list is null, and then appends the Response text.
 */
package com.obberex.iplusplus.net.service.pojo;

import java.util.List;

//获取KPI定义
public class QueryKpiDefineResponse extends Response {
	List<KpiDefineItem> kpiList;//KPI定义

	public List<KpiDefineItem> getKpiList() {
		return kpiList;
	}

	public void setKpiList(List<KpiDefineItem> kpiList) {
		this.kpiList = kpiList;
	}
	
	@Override
	public String toString(){
		String strRet = "<kpiList>"; 
		if (kpiList!=null){
			for (int i=0;i<kpiList.size();i++){
				strRet +="<KpiDefineItem>"+kpiList.get(i).toString()+"</KpiDefineItem>";
			}
		}
		strRet += "</kpiList>";
		
		strRet +=super.toString();
		return strRet;
	}
}
