/*
 * One user in a ranking list: place, id, name, level and class, each with a getter and setter.
 * toString wraps each field in a tag named after it, in declaration order.
 */
package com.obberex.iplusplus.net.service.pojo;

//排行榜中的一个用户
public class RankingItem {
	/**
	 * An int, so it reads 0 until set.
	 */
	int sortOrder;//名次
	String id;
	String username;
	String levelid;
	String levelname;
	String classname;

	public int getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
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

	/**
	 * String fields that were never set print as null inside their tags.
	 */
	public String toString(){
		return "<sortOrder>"+sortOrder
				+"</sortOrder><id>"+id
				+"</id><username>"+username
				+"</username><levelid>"+levelid
				+"</levelid><levelname>"+levelname
				+"</levelname><classname>"+classname
				+"</classname>";
	}
}
