/*
 * Runs one simulated trading session over a single share's daily closes, tracking cash and bought
 * lots, next to static caches shared by all sessions (share list and map, user info, rankings, KPI
 * definitions). querySharesList must fill _ShareInfoMap before a Trader is built. The constructor
 * then picks a share, at random when none is given, and loads its detail through queryShareInfo.
 * start and next advance the day in TradingShareInfo, buy and sale trade at the current close with
 * costs from TradeFee, and end closes the session. Failures are sent as messages to the given
 * Handler.
 */
package com.obberex.iplusplus.stocktrade;

import android.os.Handler;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.KpiDefineItem;
import com.obberex.iplusplus.net.service.pojo.LevelDefineItem;
import com.obberex.iplusplus.net.service.pojo.QueryShareDateRequest;
import com.obberex.iplusplus.net.service.pojo.QueryShareDateResponse;
import com.obberex.iplusplus.net.service.pojo.QueryShareRequest;
import com.obberex.iplusplus.net.service.pojo.QueryShareResponse;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.net.service.pojo.RankingItem;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.net.service.pojo.TradeHistoryDetail;
import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Trader
{
	/**
	 * Keyed by share id. querySharesList fills it, queryShareInfo replaces an entry with its
	 * detailed version, and removeInvalidShare drops an entry together with its list entry.
	 */
	public static Map<String, ShareInfo> _ShareInfoMap = new HashMap<String, ShareInfo>();
	public static List<ShareInfo> _ShareInfoList = null;

	public static boolean _isRandomMode = true;

	public static QueryUserInfoResponse _userInfo = null;

	public static List<LevelDefineItem> _listLevelDefine = null;

	public static List<RankingItem> _rankingList = null;
	public static int _userSortOrder = 0;// 用户（在_rankingList中的）排序

	public static List<TradeHistoryDetail> _listTradeHis = null;

	public static Map<String, KpiDefineItem> _mapKpiDefs = new HashMap<String, KpiDefineItem>();

	/**
	 * _holdings keeps the buy lots still held and loses them on sale. _tradeHis keeps every buy
	 * and sale record, and the fee and trade totals are summed from it.
	 */
	public List<TradeHolding> _holdings = new ArrayList<TradeHolding>();
	public List<TradeHolding> _tradeHis = new ArrayList<TradeHolding>();

	/**
	 * Both start from the same resource value. _initMoney stays fixed as the baseline for the
	 * yingkui rate, while _leftMoney tracks cash.
	 */
	public float _initMoney = Float.parseFloat(Validator.getStringById(R.string.initmoneyval));
	public float _leftMoney = Float.parseFloat(Validator.getStringById(R.string.initmoneyval));

	public static final int FIGHT_INIT = 0;
	public static final int FIGHT_ING = 1;
	public static final int FIGHT_END = 2;
	/**
	 * Moves from FIGHT_INIT to FIGHT_ING in start, then to FIGHT_END in end.
	 */
	public int _fightStatus = FIGHT_INIT;

	public TradingShareInfo _tradingShareInfo = null;


	public void end(boolean bForce)
	{
		// bForce true ends without passing the session to DealDataByThead.UpdateTradeHis. Either
		// way, the header stock info gadget is enabled again.
		_fightStatus = FIGHT_END;

		if (!bForce)
			DealDataByThead.UpdateTradeHis(this);

		// 交易结束时，启用股票信息控件
		Kdj1TradeEventHandler._tradeActivity._headerStockInfoGadget.setEnabled(true);
	}

	public boolean start()
	{
		// Returns false when there is no day to move to, e.g. an empty date list.
		_fightStatus = FIGHT_ING;
		return next();
	}

	public boolean next()
	{
		return _tradingShareInfo.gotoNextShareDate();
	}

	public int getBuyAmoutMax(String stockCode, float price)
	{
		TradeFee _fee = new TradeFee();
		int amount = 0;
		// Largest multiple of 100 affordable before costs, with the cast truncating: 10000 cash at
		// price 10 gives 1000. The loop then steps down by 100 until price plus fee fits. 1000
		// needs 10000 plus its fee, so 900 is tried: 9000 plus about 7.47 in costs for a non-"6"
		// code fits. The result is 0 when not even 100 fit.
		amount = (int) (_leftMoney / price / 100) * 100;
		for (; amount > 0; amount -= 100)
		{
			float fee = _fee.buy(stockCode, amount, price);
			if (_leftMoney >= amount * price + fee)
				break;
		}
		if (amount <= 0)
			amount = 0;
		return amount;
	}

	public void buy()
	{
		String stockCode = _tradingShareInfo._ShareInfo.getId();
		ShareDate sd = _tradingShareInfo.getCurrentShareDate();
		float price = sd.getClose();
		int date = sd.getDate();

		int amount = getBuyAmoutMax(stockCode, price);

		// When amount is 0 the fee still comes out at the yongjinMin floor.
		_leftMoney -= amount * price;
		TradeFee _fee = new TradeFee();
		float fee = _fee.buy(stockCode, amount, price);
		_leftMoney -= fee;

		TradeHolding th = new TradeHolding();
		th.setAmount(amount);
		th.setDate(date);
		th.setDirect(TradeHolding.DIRECT_BUY);
		th.setFee(fee);
		th.setPrice(price);
		th.setStockCode(stockCode);

		// The same TradeHolding object goes into both lists.
		_holdings.add(th);

		_tradeHis.add(th);
	}

	public void sale()
	{
		String stockCode = _tradingShareInfo._ShareInfo.getId();
		ShareDate sd = _tradingShareInfo.getCurrentShareDate();
		float price = sd.getClose();
		int date = sd.getDate();

		TradeHolding th = new TradeHolding();
		th.setDirect(TradeHolding.DIRECT_SALE);
		th.setDate(date);
		th.setPrice(price);
		th.setStockCode(stockCode);

		int amount = 0;
		// Only lots bought before today's date are sold and removed; lots bought today stay held.
		for (int n = _holdings.size() - 1; n >= 0; --n)
		{
			// Walking n downward means remove(n) shifts only entries already visited.
			if (sd.getDate() > _holdings.get(n).getDate())
			{
				amount += _holdings.get(n).getAmount();
				_holdings.remove(n);
			}
		}

		// When no lot qualifies, amount is 0 and a sale record is still added, with the fee at the
		// yongjinMin floor.
		th.setAmount(amount);
		TradeFee _fee = new TradeFee();
		float fee = _fee.sale(stockCode, amount, price);
		th.setFee(fee);

		_leftMoney += amount * price;
		_leftMoney -= fee;

		_tradeHis.add(th);
	}

	/**
	 * Cash plus every held lot valued at the current close, whatever its buy price.
	 */
	public float getAllValue()
	{
		ShareDate sd = _tradingShareInfo.getCurrentShareDate();
		float price = sd.getClose();
		float val = _leftMoney;
		for (TradeHolding th : _holdings)
		{
			val += th.getAmount() * price;
		}
		return val;
	}

	public float getAllFee()
	{
		float val = 0;
		for (TradeHolding th : _tradeHis)
		{
			val += th.getFee();
		}
		return val;
	}

	/**
	 * Sums buys and sales alike, so one round trip counts its money twice.
	 */
	public float getAllTrodeMoney()
	{
		float val = 0;
		for (TradeHolding th : _tradeHis)
		{
			val += th.getPrice() * th.getAmount();
		}
		return val;
	}

	public int getAllTrodeAmount()
	{
		int val = 0;
		for (TradeHolding th : _tradeHis)
		{
			val += th.getAmount();
		}
		return val;
	}

	public int getAllTradingAmount()
	{
		int val = 0;
		for (TradeHolding th : _holdings)
		{
			val += th.getAmount();
		}
		return val;
	}

	public float getAllTradingInvested()
	{
		float val = 0;
		for (TradeHolding th : _holdings)
		{
			val += th.getPrice() * th.getAmount();
		}
		return val;
	}

	/**
	 * Same lots as getAllTradingInvested, but valued at the current close, so the two differ by
	 * the unrealized gain.
	 */
	public float getAllTradingHand()
	{
		ShareDate sd = _tradingShareInfo.getCurrentShareDate();
		float price = sd.getClose();
		float val = 0;
		for (TradeHolding th : _holdings)
		{
			val += th.getAmount() * price;
		}
		return val;
	}

	public String getAllTradingYingkuiRate()
	{
		String s = "";
		if (getAllTradingAmount() == 0)
			s = Validator.float2baifen(0D);
		else
		{
			float init = getAllTradingInvested();
			float now = getAllTradingHand();
			// E.g. 9000 invested now worth 9900 passes 0.1 to float2baifen.
			s = Validator.float2baifen((now - init) / init);

		}
		return s;
	}

	public int getTrodeTimes()
	{
		return _tradeHis.size();
	}

	public float getYingkuiRate()
	{
		float d = getAllValue();
		// E.g. value 11000 against 10000 initial gives 0.1.
		return (d - _initMoney) / _initMoney;
	}

	public String getYingkuiRateStr()
	{
		float d = getAllValue();
		return Validator.float2baifen((d - _initMoney) / _initMoney);
	}

	public String getShareYingkuiStr()
	{
		String s = "";
		if (_tradingShareInfo != null && _tradingShareInfo._ShareDateList != null)
		{
			// Compares the first and last close of the whole loaded list, not of the days used so
			// far. It returns "" when there is no list or the first close is 0.
			ShareDate start = _tradingShareInfo._ShareDateList.get(0);
			if (0 == start.getClose())
				return s;

			ShareDate end = _tradingShareInfo._ShareDateList.get(_tradingShareInfo._ShareDateList.size() - 1);
			s = Validator.float2baifen((end.getClose() - start.getClose()) / start.getClose());
		}
		return s;
	}

	public Trader(ShareInfo share, Handler h)
	{
		// On either failure the constructor sends MSG_EXIT and returns early, leaving
		// _tradingShareInfo null or holding a null _ShareInfo.
		if (_ShareInfoMap.size() == 0)
		{
			Validator.SendMessageHandle(h, Kdj1Message.MSG_EXIT, R.string.netoperfail);
			return;
		}

		if (null == share)
		{
			Random random = new Random();
			// nextInt gives a value from 0 to size-1, and value n picks the entry at position n.
			int nShare = random.nextInt(Trader._ShareInfoMap.size());
			for (Map.Entry<String, ShareInfo> entry : Trader._ShareInfoMap.entrySet())
			{
				--nShare;
				if (nShare < 0)
				{
					share = entry.getValue();
					break;
				}
			}
		}

		_tradingShareInfo = new TradingShareInfo();
		_tradingShareInfo._ShareInfo = queryShareInfo(share.getId(), true, h);
		if (_tradingShareInfo._ShareInfo == null)
		{
			Validator.SendMessageHandle(h, Kdj1Message.MSG_EXIT, R.string.netoperfail);
			return;
		}
	}

	// 根据_ShareInfoMap中的信息填充ShareInfo，如果已经填充了则不要在获取
	public ShareInfo queryShareInfo(String shareId, boolean bWarn, Handler handler)
	{
		// shareId must be a key of _ShareInfoMap, since getHasDetail is called on the looked-up
		// entry.
		ShareInfo share = null;
		// _ShareInfoMap中直接定义所有Share
		share = _ShareInfoMap.get(shareId);
		// 如果已经查询过此股票，则不再查询
		if (1 != share.getHasDetail())
		{
			// On success the detailed share replaces the map entry, so later calls skip the
			// request. On failure null is returned and the old entry stays.
			SuperTraderHttpService http = new SuperTraderHttpService();
			QueryShareRequest qs = new QueryShareRequest();
			qs.setShareId(shareId);
			QueryShareResponse resp = http.QueryShare(qs);
			if (null == resp || !resp.IsSucceed() || resp.getListShareInfo().size() <= 0)
			{
				if (bWarn)
					Validator.SendMessageHandle(handler, Kdj1Message.MSG_BOX, R.string.noshares);
				share = null;
			} else
			{
				share = resp.getListShareInfo().get(0);
				share.formatShareInfo();

				_ShareInfoMap.put(shareId, share);
			}
		}
		return share;
	}

	// 查询到的股票列表放在_ShareInfoList，把ID等信息放在_ShareInfoMap中
	public static boolean querySharesList(boolean bWarn, Handler handler)
	{
		boolean bSucc = true;
		// 如果列表中有项，说明已经下载过了，直接使用即可
		if (_ShareInfoMap.size() > 0)
			return bSucc;

		SuperTraderHttpService http = new SuperTraderHttpService();
		QueryShareRequest qs = new QueryShareRequest();
		qs.setOffset(0);
		qs.setRows(-1);
		QueryShareResponse resp = http.QueryShare(qs);
		// A null response sends MSG_EXIT whatever bWarn is; the other failures send it only when
		// bWarn is true.
		if (null == resp)
		{
			Validator.SendMessageHandle(handler, Kdj1Message.MSG_EXIT, R.string.netoperfail);
			bSucc = false;
		} else if (!resp.IsSucceed())
		{
			if (bWarn)
				Validator.SendMessageHandle(handler, Kdj1Message.MSG_EXIT, resp.getRetmsg());
			bSucc = false;
		} else if (null == resp.getListShareInfo() || resp.getListShareInfo().size() == 0)
		{
			if (bWarn)
				Validator.SendMessageHandle(handler, Kdj1Message.MSG_EXIT, R.string.noshares);
			bSucc = false;
		} else
		{
			// The list and the map hold the same ShareInfo objects.
			_ShareInfoList = resp.getListShareInfo();
			for (int n = 0; n < _ShareInfoList.size(); ++n)
			{
				ShareInfo share = _ShareInfoList.get(n);
				_ShareInfoMap.put(share.getId(), share);
			}
		}

		return bSucc;
	}

	public static QueryShareDateResponse queryStockDate(String shareId, boolean bWarn, Handler handler)
	{
		QueryShareDateRequest reqShareDate = new QueryShareDateRequest();
		// Needs _userInfo set. The response from QueryShareDate is returned without being checked.
		reqShareDate.setId(_userInfo.getId());
		reqShareDate.setPassword(_userInfo.getPassword());
		reqShareDate.setShareId(shareId);
		int reqCount = 100; // 总数量
		reqShareDate.setCount(reqCount);

		SuperTraderHttpService httpShareDate = new SuperTraderHttpService();
		QueryShareDateResponse currentShareDateInfo = httpShareDate.QueryShareDate(reqShareDate);
		return currentShareDateInfo;
	}

	public static void removeInvalidShare(String shareId)
	{
		// _ShareInfoList must be non-null. Only the first list entry with a matching id is
		// removed.
		Trader._ShareInfoMap.remove(shareId);
		// 不知道shareId在列表中的位置，所以遍历查找
		for (int i = 0; i < _ShareInfoList.size(); ++i)
		{
			if (shareId.equals(_ShareInfoList.get(i).getId()))
			{
				_ShareInfoList.remove(i);
				break;
			}
		}

	}
}
