package com.obberex.iplusplus.net.service.pojo;

/**
 * Six string fields carried as one trade-history record; all are kept as raw strings with no
 * parsing or validation here.
 */
public class TradeHistoryDetail
{
	private String tradetime;
	private String resultrate;
	private String shareid;
	private String startdate;
	private String enddate;
	private String sharerate;

	/**
	 * @return the tradetime
	 */
	public String getTradetime()
	{
		return tradetime;
	}

	/**
	 * @param tradetime
	 *            the tradetime to set
	 */
	public void setTradetime(String tradetime)
	{
		this.tradetime = tradetime;
	}

	/**
	 * @return the resultrate
	 */
	public String getResultrate()
	{
		return resultrate;
	}

	/**
	 * @param resultrate
	 *            the resultrate to set
	 */
	public void setResultrate(String resultrate)
	{
		this.resultrate = resultrate;
	}

	/**
	 * @return the shareid
	 */
	public String getShareid()
	{
		return shareid;
	}

	/**
	 * @param shareid
	 *            the shareid to set
	 */
	public void setShareid(String shareid)
	{
		this.shareid = shareid;
	}

	/**
	 * @return the startdate
	 */
	public String getStartdate()
	{
		return startdate;
	}

	/**
	 * @param startdate
	 *            the startdate to set
	 */
	public void setStartdate(String startdate)
	{
		this.startdate = startdate;
	}

	/**
	 * @return the enddate
	 */
	public String getEnddate()
	{
		return enddate;
	}

	/**
	 * @param enddate
	 *            the enddate to set
	 */
	public void setEnddate(String enddate)
	{
		this.enddate = enddate;
	}

	/**
	 * @return the sharerate
	 */
	public String getSharerate()
	{
		return sharerate;
	}

	/**
	 * @param sharerate
	 *            the sharerate to set
	 */
	public void setSharerate(String sharerate)
	{
		this.sharerate = sharerate;
	}

	/**
	 * Same six fields as toHttpParam, wrapped as pseudo-XML tags; values are not escaped and null
	 * fields print as "null".
	 */
	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("<tradetime>");
		ret.append(this.tradetime);
		ret.append("</tradetime>");

		ret.append("<resultrate>");
		ret.append(this.resultrate);
		ret.append("</resultrate>");

		ret.append("<shareid>");
		ret.append(this.shareid);
		ret.append("</shareid>");

		ret.append("<startdate>");
		ret.append(this.startdate);
		ret.append("</startdate>");

		ret.append("<enddate>");
		ret.append(this.enddate);
		ret.append("</enddate>");

		ret.append("<sharerate>");
		ret.append(this.sharerate);
		ret.append("</sharerate>");

		return ret.toString();
	}

	/**
	 * Builds a query string by plain concatenation: values are not URL-encoded, so an '&' or '='
	 * inside a field would split it into extra parameters, and a null field is sent as the text
	 * "null".
	 */
	public String toHttpParam()
	{
		StringBuilder content = new StringBuilder();
		content.append("tradetime=");
		content.append(this.tradetime);

		content.append("&resultrate=");
		content.append(this.resultrate);

		content.append("&shareid=");
		content.append(this.shareid);

		content.append("&startdate=");
		content.append(this.startdate);

		content.append("&enddate=");
		content.append(this.enddate);

		content.append("&sharerate=");
		content.append(this.sharerate);

		return content.toString();
	}
}
