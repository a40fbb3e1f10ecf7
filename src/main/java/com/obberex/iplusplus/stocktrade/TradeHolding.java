/*
 * Plain record of one trade: the stock, the day, the direction, the price, the share count and the
 * fee. It has no logic, and setDirect stores whatever int it is given.
 */
package com.obberex.iplusplus.stocktrade;

/**
 * One buy or sale of a trading round: amount shares of stockCode at price on date, with its fee.
 */
public class TradeHolding
{
	/**
	 * Values for direct. A new holding's direct is 0 until set, which reads as DIRECT_BUY.
	 */
	public static final int DIRECT_BUY = 0;
	public static final int DIRECT_SALE = 1;

	private String stockCode;
	private int date;
	private int direct;
	private float price;
	private int amount;
	private float fee;

	public String getStockCode()
	{
		return stockCode;
	}

	public void setStockCode(String stockCode)
	{
		this.stockCode = stockCode;
	}

	public int getDate()
	{
		return date;
	}

	public void setDate(int date)
	{
		this.date = date;
	}

	public int getDirect()
	{
		return direct;
	}

	public void setDirect(int direct)
	{
		this.direct = direct;
	}

	public float getPrice()
	{
		return price;
	}

	public void setPrice(float price)
	{
		this.price = price;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public float getFee()
	{
		return fee;
	}

	public void setFee(float fee)
	{
		this.fee = fee;
	}
}
