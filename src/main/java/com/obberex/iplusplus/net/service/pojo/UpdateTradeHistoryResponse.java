package com.obberex.iplusplus.net.service.pojo;

/**
 * Adds one field, fightResult, on top of the common Response fields; it is only stored and
 * returned here.
 */
public class UpdateTradeHistoryResponse extends Response
{
	private String fightResult;

	/**
	 * @return the fightResult
	 */
	public String getFightResult()
	{
		return fightResult;
	}

	/**
	 * @param fightResult
	 *            the fightResult to set
	 */
	public void setFightResult(String fightResult)
	{
		this.fightResult = fightResult;
	}

}
