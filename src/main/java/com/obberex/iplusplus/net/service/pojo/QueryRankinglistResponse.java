/*
 * Carries the ranking entries and a sortOrder int, both public and also reachable through
 * accessors.
 */
package com.obberex.iplusplus.net.service.pojo;

import java.util.List;

//查询排行榜
public class QueryRankinglistResponse extends Response {
	public int sortOrder;
	public List<RankingItem> listRankingItem;

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public List<RankingItem> getListRankingItem() {
		return listRankingItem;
	}

	public void setListRankingItem(List<RankingItem> listRankingItem) {
		this.listRankingItem = listRankingItem;
	}
	@Override
	public String toString(){
		String strRet = "<listRankingItem>"; 
		if (listRankingItem!=null){
			for (int i=0;i<listRankingItem.size();i++){
				strRet +="<RankingItem>"+listRankingItem.get(i).toString()+"</RankingItem>";
			}
		}
		// sortOrder comes after the list and before the Response text. With two items and no order
		// set, the output reads
		// <listRankingItem><RankingItem>…</RankingItem><RankingItem>…</RankingItem></listRankingItem><sortOrder>0</sortOrder>.
		strRet += "</listRankingItem><sortOrder>"+sortOrder+"</sortOrder>";
		
		strRet +=super.toString();
		return strRet;
	}
}
