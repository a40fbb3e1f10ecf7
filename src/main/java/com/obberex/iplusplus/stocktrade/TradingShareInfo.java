/*
 * Holds one share's daily data and a window over it. The window begins at _ShareDateStartIndex and
 * spans _ShareDateUsedCount entries, and its last entry is the current day. gotoNextShareDate
 * grows the window to 50 entries and then slides it forward.
 */
package com.obberex.iplusplus.stocktrade;

import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;

import java.util.List;

public class TradingShareInfo
{
	// 从get请求返回中获取的数据
	public ShareInfo _ShareInfo = null;
	public List<ShareDate> _ShareDateList = null;

	// 交易过程中的
	public int _ShareDateStartIndex = 0;
	public int _ShareDateUsedCount = 0;

	public String _authcode = "";
	public String _fightResult = null;

	public ShareDate getCurrentShareDate()
	{
		if (_ShareDateList != null)
		{
			// Before the first advance, start 0 and used 0 give -1, so null is returned.
			int i = _ShareDateStartIndex + _ShareDateUsedCount - 1;
			if (i >= 0 && i < _ShareDateList.size())
				return _ShareDateList.get(i);
		}
		return null;
	}

	public ShareDate getPrevShareDate()
	{
		if (_ShareDateList != null)
		{
			int i = _ShareDateStartIndex + _ShareDateUsedCount - 2;// 前一个
			if (i >= 0 && i < _ShareDateList.size())
				return _ShareDateList.get(i);
		}
		return null;
	}

	public boolean gotoNextShareDate()
	{
		boolean bRet = false;
		do
		{
			if (_ShareDateList == null || _ShareDateList.size() == 0)
				break;

			// E.g. size 100, start 50, used 50 gives 101 > 100, so the list is exhausted and false
			// is returned.
			int i = _ShareDateStartIndex + _ShareDateUsedCount + 1; // 下一个交易日在数组中的位置（从1开始）
			if (i > _ShareDateList.size())
				break;

			// From then on the window slides by one instead of growing, so the current index is
			// start+49.
			if (_ShareDateUsedCount >= 50)
				++_ShareDateStartIndex;
			else
				++_ShareDateUsedCount;
			bRet = true;
		} while (false);
		return bRet;
	}
}
