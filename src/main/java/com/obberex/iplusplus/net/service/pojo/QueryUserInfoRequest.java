/*
 * Builds the QueryUserInfo request from a user name, a contact value and type, a new password and
 * a list of business flags, all starting empty. toHttpParam writes these five fields first and
 * then the Request parameters; toString gives the same fields in tags.
 */
package com.obberex.iplusplus.net.service.pojo;

import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class QueryUserInfoRequest extends Request {
	
	private String username = "";
	private String contactValue = "";
	private String contactType = "";
	private String newpassword = "";
	/**
	 * Starts as an empty list. setBusiFlag can replace it, but toString, toHttpParam and
	 * AddBusiFlag use it without a null check, so it must not be set to null.
	 */
	private List<String> busiFlag = new ArrayList<String>();

	public QueryUserInfoRequest(){
		this.setCmdcode("QueryUserInfo");
	}
	
    //获取用户名
	public String getUsername() {
		return username;
	}

	//设置用户名
	public void setUsername(String username) {
		this.username = username;
	}
	
	//获取联系方式
	public String getContactValue() {
		return contactValue;
	}
	//设置联系方式
	public void setContactValue(String contactValue) {
		this.contactValue = contactValue;
	}
	//获取联系方式类型
	public String getContactType() {
		return contactType;
	}
	//设置联系方式类型
	public void setContactType(String contactType) {
		this.contactType = contactType;
	}

	public List<String> getBusiFlag() {
		return busiFlag;
	}

	public void setBusiFlag(List<String> busiFlag) {
		this.busiFlag = busiFlag;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}	
	
	/**
	 * Appends to the current list, so flags accumulate across calls and duplicates are kept.
	 */
	public void AddBusiFlag(String busi){
		this.busiFlag.add(busi);
	}
	
	public String toString(){
		String busiFlagStr="";
		for (int i= 0;i<busiFlag.size();i++){
			busiFlagStr += "<String>"+busiFlag.get(i)+"</String>";
		}
	    return "<username>"+username+"</username>"
			+"<contactValue>"+contactValue+"</contactValue>"
			+"<contactType>"+contactType+"</contactType>"
			+"<newpassword>"+newpassword+"</newpassword>"
			+"<busiFlag>"+busiFlagStr+"</busiFlag>"
			+super.toString();
	}
	
	@Override
	public String toHttpParam(){
		// Joins the flags with commas and drops the last comma: ["a","b"] gives "a,b", and an
		// empty list gives an empty busiFlag value.
		String busiFlagStr="";
		for (int i= 0;i<busiFlag.size();i++){
			busiFlagStr += busiFlag.get(i)+",";
		}
		if (busiFlagStr.length()>0){
			busiFlagStr = busiFlagStr.substring(0, busiFlagStr.length()-1);
		}
		// username and contactValue come percent-encoded from the callers, newpassword is encoded
		// here, the rest go as they are. The base parameters come last.
		return "username="+username+"&contactValue="+contactValue+"&contactType="+contactType
				+"&newpassword="+Validator.encode2GBK(newpassword)+"&busiFlag="+busiFlagStr+"&"+super.toHttpParam();
	}

}
