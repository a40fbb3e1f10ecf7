/*
 * One trading day's prices and volume as drawn by the charts. The candle chart uses open, high,
 * low and close, and the volume chart uses amount with open and close for its colour.
 */
package com.obberex.iplusplus.net.service.pojo;

//一个交易日的行情
public class ShareDate {
	/**
	 * GridChart.dateTitles drops the first four digits, so 20140321 shows as 0321.
	 */
	private int date;//日期，如20140321
	private float open;
	private float high;
	private float low;
	private float close;
	private float amount;//成交量

	public int getDate() {
		return date;
	}
	public void setDate(int date) {
		this.date = date;
	}
	public float getOpen() {
		return open;
	}
	public void setOpen(float open) {
		this.open = open;
	}
	public float getHigh() {
		return high;
	}
	public void setHigh(float high) {
		this.high = high;
	}
	public float getLow() {
		return low;
	}
	public void setLow(float low) {
		this.low = low;
	}
	public float getClose() {
		return close;
	}
	public void setClose(float close) {
		this.close = close;
	}
	public float getAmount() {
		return amount;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String toString(){
		return "<date>"+date
				+"</date><open>"+open
				+"</open><high>"+high
				+"</high><low>"+low
				+"</low><close>"+close
				+"</close><amount>"+amount
				+"</amount>";
	}
}
