/*
 * Carries trade history rows as TradeHistoryDetail objects.
 */
package com.obberex.iplusplus.net.service.pojo;

import java.util.List;

//查询交易历史
public class QueryTradeHistoryResponse extends Response {
	List<TradeHistoryDetail> listTradeHistoryDetail;

	public List<TradeHistoryDetail> getListTradeHistoryDetail() {
		return listTradeHistoryDetail;
	}

	public void setListTradeHistoryDetail(List<TradeHistoryDetail> listTradeHistoryDetail) {
		this.listTradeHistoryDetail = listTradeHistoryDetail;
	}
	
	@Override
	public String toString(){
		String strRet = "<listTradeHistoryDetail>"; 
		if (listTradeHistoryDetail!=null){
			for (int i=0;i<listTradeHistoryDetail.size();i++){
				strRet +="<TradeHistoryDetail>"+listTradeHistoryDetail.get(i).toString()+"</TradeHistoryDetail>";
			}
		}
		strRet += "</listTradeHistoryDetail>";
		
		strRet +=super.toString();
		return strRet;
	}
}
