/*
 * Carries the list of LevelDefineItem records. toString puts each item's tag text inside
 * LevelDefine tags within listLevelDefine. A null or empty list yields
 * <listLevelDefine></listLevelDefine>, and the Response text follows.
 */
package com.obberex.iplusplus.net.service.pojo;

import java.util.List;

//获取用户等级定义
public class QueryLevelDefineResponse extends Response {
	List<LevelDefineItem> listLevelDefine;//用户等级定义

	public List<LevelDefineItem> getListLevelDefine() {
		return listLevelDefine;
	}

	public void setListLevelDefine(List<LevelDefineItem> listLevelDefine) {
		this.listLevelDefine = listLevelDefine;
	}
	
	@Override
	public String toString(){
		String strRet = "<listLevelDefine>"; 
		if (listLevelDefine!=null){
			for (int i=0;i<listLevelDefine.size();i++){
				strRet +="<LevelDefine>"+listLevelDefine.get(i).toString()+"</LevelDefine>";
			}
		}
		strRet += "</listLevelDefine>";
		
		strRet +=super.toString();
		return strRet;
	}
}
