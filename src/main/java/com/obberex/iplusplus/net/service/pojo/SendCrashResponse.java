/*
 * Adds nothing to Response; toString only returns the inherited text.
 */
package com.obberex.iplusplus.net.service.pojo;

//上传崩溃信息
public class SendCrashResponse extends Response {
	
	@Override
	public String toString(){
		return super.toString();
	}
}
