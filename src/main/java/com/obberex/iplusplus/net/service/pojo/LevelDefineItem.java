/*
 * Holds one user-level definition. Every field is kept as a String, including counts and rank
 * limits, so callers must parse them before doing any arithmetic. toString writes each field
 * inside its own tag, in declaration order, with no enclosing element. QueryLevelDefineResponse
 * then wraps each item in LevelDefine tags.
 */
package com.obberex.iplusplus.net.service.pojo;

//用户等级定义.
public class LevelDefineItem {
	String levelid;//等级id
	String levelname;//等级名称
	String classname;
	String descr;//描述
	/**
	 * Kept as text, so a caller comparing it with a trade count must parse it first; an unset
	 * value stays null.
	 */
	String needtimes;//升级需要的交易次数
	String arate;//本等级可参与的前N天收益率排名,如果是0，表示空
	String bprate;//本等级可参与的微利和保本排名,如果是0，表示空
	String brate;//本等级可参与的亏损排名,如果是0，表示空
	String crate;//本等级可参与的总排名,如果是0，表示空

	public String getLevelid() {
		return levelid;
	}
	public void setLevelid(String levelid) {
		this.levelid = levelid;
	}
	public String getLevelname() {
		return levelname;
	}
	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getNeedtimes() {
		return needtimes;
	}
	public void setNeedtimes(String needtimes) {
		this.needtimes = needtimes;
	}
	public String getArate() {
		return arate;
	}
	public void setArate(String arate) {
		this.arate = arate;
	}
	public String getBprate() {
		return bprate;
	}
	public void setBprate(String bprate) {
		this.bprate = bprate;
	}
	public String getBrate() {
		return brate;
	}
	public void setBrate(String brate) {
		this.brate = brate;
	}
	public String getCrate() {
		return crate;
	}
	public void setCrate(String crate) {
		this.crate = crate;
	}
	/**
	 * Values are inserted without escaping, and a null field prints as the word null, e.g.
	 * <levelid>null</levelid>.
	 */
	public String toString(){
		return "<levelid>"+levelid
				+"</levelid><levelname>"+levelname
				+"</levelname><classname>"+classname
				+"</classname><descr>"+descr
				+"</descr><needtimes>"+needtimes
				+"</needtimes><arate>"+arate
				+"</arate><bprate>"+bprate
				+"</bprate><brate>"+brate
				+"</brate><crate>"+crate
				+"</crate>";
	}

}
