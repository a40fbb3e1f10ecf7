package com.obberex.iplusplus.net.service.pojo;

import com.obberex.iplusplus.util.Page;

/**
 * Base for every reply: retcode "0" is success, anything else fails with retmsg; authcode is issued
 * by QueryShareDate and sent back with UpdateTradeHistory.
 */
public class Response extends Page {
	/**
	 * Fields start empty rather than null, so IsSucceed is false and toString prints empty tags
	 * until they are set.
	 */
	protected String retcode = "";
	protected String retmsg = "";
	protected String authcode = "";

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}

	public boolean IsSucceed() {
		// Comparing from the literal means a null retcode counts as failure rather than throwing.
		return "0".equals(retcode);
	}

	public String toString() {
		return "<retcode>" + retcode + "</retcode>"
				+ "<retmsg>" + retmsg + "</retmsg>"
				+ "<authcode>" + authcode + "</authcode>"
				+ super.toString();
	}
}
