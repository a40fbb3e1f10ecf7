/*
 * Computes the total cost of a buy or a sale as the sum of five parts. Three parts are rates on
 * the value amount*price, and yongjin has a floor of 5. guohu is a rate on the share count, has a
 * floor of 1, and applies only to codes starting with "6". yinhua applies to sales alone. Example
 * buy of 1000 at 10.0 for a "6" code: yongjin 2.5 is raised to 5, guohu 0.3 to 1, jianguan is
 * 1.875 and jingshou 0.87, for a total of 8.745. The same sale adds yinhua 10.
 */
package com.obberex.iplusplus.stocktrade;

public class TradeFee
{
	public static final float yongjinRate = 0.00025f;
	public static final float guohuRate = 0.0003f;
	public static final float yinhuaRate = 0.001f;
	public static final float jianguanRate = 0.0001875f;
	public static final float jingshouRate = 0.000087f;

	public static final float yongjinMin = 5;
	public static final float guohuMin = 1;

	float buy(String stockCode, int amout, float price)
	{
		float yongjinfee = 0, yinhuafee = 0, guohufee = 0, jianguafee = 0, jingshoufee = 0;
		yongjinfee = amout * price * yongjinRate;
		if (yongjinfee < yongjinMin)
			yongjinfee = yongjinMin;

		// stockCode needs at least one character, since substring(0, 1) throws on an empty string.
		boolean bIsShanghai = stockCode.substring(0, 1).equals("6");
		if (bIsShanghai)
		{
			guohufee = amout * guohuRate;
			if (guohufee < guohuMin)
				guohufee = guohuMin;
		}

		jianguafee = amout * price * jianguanRate;
		jingshoufee = amout * price * jingshouRate;

		return yongjinfee + yinhuafee + guohufee + jianguafee + jingshoufee;
	}

	float sale(String stockCode, int amout, float price)
	{
		float yongjinfee = 0, yinhuafee = 0, guohufee = 0, jianguafee = 0, jingshoufee = 0;
		yongjinfee = amout * price * yongjinRate;
		if (yongjinfee < yongjinMin)
			yongjinfee = yongjinMin;

		// Charged only here, so a sale of the same lot always costs more than its buy.
		yinhuafee = amout * price * yinhuaRate;

		boolean bIsShanghai = stockCode.substring(0, 1).equals("6");
		if (bIsShanghai)
		{
			guohufee = amout * guohuRate;
			if (guohufee < guohuMin)
				guohufee = guohuMin;
		}

		jianguafee = amout * price * jianguanRate;
		jingshoufee = amout * price * jingshouRate;

		return yongjinfee + yinhuafee + guohufee + jianguafee + jingshoufee;
	}
}
