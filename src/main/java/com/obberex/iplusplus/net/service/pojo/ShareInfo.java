/*
 * Holds one share group: id, name, detail flag, int start and end dates, a day count, and ten
 * figures kept as strings. formatShareInfo rewrites those ten figures in place through
 * Validator.formatNumberAsYiWan and leaves the other fields alone. There is no toString override.
 */
package com.obberex.iplusplus.net.service.pojo;

import com.obberex.iplusplus.util.Validator;

public class ShareInfo {
	//分享组的id
	private String id;
	//有详细信息
	private int hasDetail;
	//分享组的名称
	private String name;
	//开始日期
	private int startdate;
	//结束日期
	private int enddate;
	//天数
	private int daycount;
	//流通股本
	private String ActiveCapital;
	//总股本,只有有detail的分享才有此信息
	private String J_zgb;
	//总资产,只有有detail的分享才有此信息
	private String J_zzc;
	//净资产,只有有detail的分享才有此信息
	private String J_jzc;
	//主营收益,只有有detail的分享才有此信息
	private String J_zysy;
	//净营利,只有有detail的分享才有此信息
	private String J_jyl;
	//每股未分配,只有有detail的分享才有此信息
	private String J_mgwfp;
	//每股收益,只有有detail的分享才有此信息
	private String J_mgsy;
	//每股公积金,只有有detail的分享才有此信息
	private String J_mggjj;
	//每股净资产,只有有detail的分享才有此信息
	private String J_mgjzc;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * hasDetail is a plain int flag that no code here reads, so the J_ fields are filled or left
	 * null only by whoever sets them.
	 */
	public int getHasDetail() {
		return hasDetail;
	}
	public void setHasDetail(int hasDetail) {
		this.hasDetail = hasDetail;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Dates are ints, not strings, and nothing here checks that daycount agrees with startdate and
	 * enddate.
	 */
	public int getStartdate() {
		return startdate;
	}
	public void setStartdate(int startdate) {
		this.startdate = startdate;
	}
	public int getEnddate() {
		return enddate;
	}
	public void setEnddate(int enddate) {
		this.enddate = enddate;
	}
	public int getDaycount() {
		return daycount;
	}
	public void setDaycount(int daycount) {
		this.daycount = daycount;
	}
	public String getActiveCapital() {
		return ActiveCapital;
	}
	public void setActiveCapital(String activeCapital) {
		ActiveCapital = activeCapital;
	}
	public String getJ_zgb() {
		return J_zgb;
	}
	public void setJ_zgb(String j_zgb) {
		J_zgb = j_zgb;
	}
	public String getJ_zzc() {
		return J_zzc;
	}
	public void setJ_zzc(String j_zzc) {
		J_zzc = j_zzc;
	}
	public String getJ_jzc() {
		return J_jzc;
	}
	public void setJ_jzc(String j_jzc) {
		J_jzc = j_jzc;
	}
	public String getJ_zysy() {
		return J_zysy;
	}
	public void setJ_zysy(String j_zysy) {
		J_zysy = j_zysy;
	}
	public String getJ_jyl() {
		return J_jyl;
	}
	public void setJ_jyl(String j_jyl) {
		J_jyl = j_jyl;
	}
	public String getJ_mgwfp() {
		return J_mgwfp;
	}
	public void setJ_mgwfp(String j_mgwfp) {
		J_mgwfp = j_mgwfp;
	}
	public String getJ_mgsy() {
		return J_mgsy;
	}
	public void setJ_mgsy(String j_mgsy) {
		J_mgsy = j_mgsy;
	}
	public String getJ_mggjj() {
		return J_mggjj;
	}
	public void setJ_mggjj(String j_mggjj) {
		J_mggjj = j_mggjj;
	}
	public String getJ_mgjzc() {
		return J_mgjzc;
	}
	public void setJ_mgjzc(String j_mgjzc) {
		J_mgjzc = j_mgjzc;
	}
	
	/**
	 * Overwrites all ten figure strings, ActiveCapital and the nine J_ fields, without checking
	 * hasDetail. For a group without detail, the unset J_ values, null unless set, are passed to
	 * the formatter as they are.
	 */
	public void formatShareInfo(){
		// The raw values are not kept after this call, so anything that needs the unformatted
		// figures must read them first.
		ActiveCapital = Validator.formatNumberAsYiWan(ActiveCapital);
		J_zgb = Validator.formatNumberAsYiWan(J_zgb);
		J_zzc = Validator.formatNumberAsYiWan(J_zzc);
		J_jzc = Validator.formatNumberAsYiWan(J_jzc);
		J_zysy = Validator.formatNumberAsYiWan(J_zysy);
		J_jyl = Validator.formatNumberAsYiWan(J_jyl);
		J_mgwfp = Validator.formatNumberAsYiWan(J_mgwfp);
		J_mgsy = Validator.formatNumberAsYiWan(J_mgsy);
		J_mggjj = Validator.formatNumberAsYiWan(J_mggjj);
		J_mgjzc = Validator.formatNumberAsYiWan(J_mgjzc);
	}

}
