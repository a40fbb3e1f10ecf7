/*
 * Builds the request for the "UpdateTradeHistory" command, carrying an authcode and one
 * TradeHistoryDetail, and renders both in two forms: tagged text in toString and an
 * ampersand-joined parameter string in toHttpParam. Both renderings call into the detail directly,
 * so setTradeHistoryDetail must be called first. The superclass output always comes last.
 */
package com.obberex.iplusplus.net.service.pojo;

public class UpdateTradeHistoryRequest extends Request
{
	public UpdateTradeHistoryRequest()
	{
		setCmdcode("UpdateTradeHistory");
	}

	/**
	 * Defaults to empty so an unset authcode renders as "authcode=" rather than "authcode=null".
	 */
	private String authcode = "";
	private TradeHistoryDetail tradeHistoryDetail;

	public String getAuthcode()
	{
		return authcode;
	}

	public void setAuthcode(String authcode)
	{
		this.authcode = authcode;
	}

	public TradeHistoryDetail getTradeHistoryDetail()
	{
		return tradeHistoryDetail;
	}

	public void setTradeHistoryDetail(TradeHistoryDetail tradeHistoryDetail)
	{
		this.tradeHistoryDetail = tradeHistoryDetail;
	}

	@Override
	public String toString()
	{
		StringBuilder reqBody = new StringBuilder();
		reqBody.append("<authcode>");
		reqBody.append(authcode);
		reqBody.append("</authcode>");

		reqBody.append(tradeHistoryDetail.toString());

		reqBody.append(super.toString());
		return reqBody.toString();
	}

	@Override
	public String toHttpParam()
	{
		StringBuilder content = new StringBuilder();
		content.append("authcode=");
		content.append(this.authcode);

		// Each "&" joins one segment: the output is "authcode=X&tradetime=...&sharerate=..."
		// followed by "&" and whatever the superclass returns.
		content.append("&");
		content.append(this.tradeHistoryDetail.toHttpParam());

		content.append("&");
		content.append(super.toHttpParam());

		return content.toString();
	}
}
