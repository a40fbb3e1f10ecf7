/*
 * Holds the user record returned for QueryUserInfo: identity, registration and activation dates,
 * level id and name, trade count, contact details and four int scores. Only plain accessors work
 * on it. toString writes every field except id in tags, then the Response text.
 */
package com.obberex.iplusplus.net.service.pojo;

public class QueryUserInfoResponse extends Response {
	private String username;
	private String id;
	private String regdate;
	/**
	 * An int here, while LevelDefineItem keeps levelid as a String, so matching the two needs a
	 * conversion.
	 */
	private int levelid; 
	private String levelName;//等级名称
	private int tradetimes;
	/**
	 * These two start as empty strings. The other String fields stay null until set and then print
	 * as null in toString.
	 */
	private String contactValue = "";//联系方式
	private String contactType = "";//联系方式类型
	private String password;
	private String activedate;
	/**
	 * The four int scores default to 0 when the reply does not set them.
	 */
	private int a;//a级交易得到的得分
	private int bp;//bp级交易得到的得分
	private int b;
	private int c;
	private String className;
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRegdate() {
		return regdate;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public int getLevelid() {
		return levelid;
	}
	public void setLevelid(int levelid) {
		this.levelid = levelid;
	}
	
	public int getTradetimes() {
		return tradetimes;
	}
	public void setTradetimes(int tradetimes) {
		this.tradetimes = tradetimes;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getActivedate() {
		return activedate;
	}
	public void setActivedate(String activedate) {
		this.activedate = activedate;
	}
	public int getA() {
		return a;
	}
	public void setA(int a) {
		this.a = a;
	}
	public int getBp() {
		return bp;
	}
	public void setBp(int bp) {
		this.bp = bp;
	}
	public int getB() {
		return b;
	}
	public void setB(int b) {
		this.b = b;
	}
	public int getC() {
		return c;
	}
	public void setC(int c) {
		this.c = c;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	
	public String getContactValue() {
		return contactValue;
	}
	public void setContactValue(String contactValue) {
		this.contactValue = contactValue;
	}
	
	public String getContactType() {
		return contactType;
	}
	public void setContactType(String contactType) {
		this.contactType = contactType;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	
	@Override
	public String toString(){
		return "<username>"+username+"</username>"
				+"<contactValue>"+contactValue+"</contactValue>"
				+"<contactType>"+contactType+"</contactType>"
				+"<regdate>"+regdate+"</regdate>"
				+"<levelid>"+levelid+"</levelid>"
				+"<levelName>"+levelName+"</levelName>"
				+"<className>"+className+"</className>"
				+"<tradetimes>"+tradetimes+"</tradetimes>"
				+"<password>"+password+"</password>"
				+"<activedate>"+activedate+"</activedate>"
				+"<a>"+a+"</a>"
				+"<bp>"+bp+"</bp>"
				+"<b>"+b+"</b>"
				+"<c>"+c+"</c>"
				+super.toString();
	}
}
