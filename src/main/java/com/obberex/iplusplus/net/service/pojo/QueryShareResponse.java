/*
 * Holds the returned share groups; it has no toString override, so Response's version is used as
 * is.
 */
package com.obberex.iplusplus.net.service.pojo;

import java.util.List;

public class QueryShareResponse extends Response {
	//分享组
	private List<ShareInfo> listShareInfo;

	public List<ShareInfo> getListShareInfo() {
		return listShareInfo;
	}

	public void setListShareInfo(List<ShareInfo> listShareInfo) {
		this.listShareInfo = listShareInfo;
	}
}
