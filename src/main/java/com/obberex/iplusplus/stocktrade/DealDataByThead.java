/*
 * Runs each of the app's network, login and timing jobs on a new background thread and reports the
 * outcome to an activity's Handler as Android messages, so every public method returns at once.
 * Results are also kept in shared static state: ActivityUtil._trader holds the current trading
 * session, and Trader._userInfo holds the logged-in user. Other Trader fields hold the fetched
 * lists, and some requests take their paging from the trade screen's gadgets. Callers learn about
 * completion only through handler messages or an optional CallBack. A CallBack runs on the worker
 * thread, not the UI thread. Message 15 carries an error or notice text throughout.
 */
package com.obberex.iplusplus.stocktrade;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.obberex.iplusplus.Kdj1LoginActivity;
import com.obberex.iplusplus.Kdj1PublishActivity;
import com.obberex.iplusplus.Kdj1PublishEventHandler;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.autoupdateapp.ClientAppAutoUpdator;
import com.obberex.iplusplus.net.service.SuperTraderHttpService;
import com.obberex.iplusplus.net.service.pojo.KpiDefineItem;
import com.obberex.iplusplus.net.service.pojo.QueryKpiDefineRequest;
import com.obberex.iplusplus.net.service.pojo.QueryKpiDefineResponse;
import com.obberex.iplusplus.net.service.pojo.QueryLevelDefineRequest;
import com.obberex.iplusplus.net.service.pojo.QueryLevelDefineResponse;
import com.obberex.iplusplus.net.service.pojo.QueryRankinglistRequest;
import com.obberex.iplusplus.net.service.pojo.QueryRankinglistResponse;
import com.obberex.iplusplus.net.service.pojo.QueryShareDateResponse;
import com.obberex.iplusplus.net.service.pojo.QueryTradeHistoryRequest;
import com.obberex.iplusplus.net.service.pojo.QueryTradeHistoryResponse;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoRequest;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.net.service.pojo.ShareInfo;
import com.obberex.iplusplus.net.service.pojo.TradeHistoryDetail;
import com.obberex.iplusplus.net.service.pojo.UpdateTradeHistoryRequest;
import com.obberex.iplusplus.net.service.pojo.UpdateTradeHistoryResponse;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.ParamConf;
import com.obberex.iplusplus.util.Sleeper;
import com.obberex.iplusplus.util.Validator;

public class DealDataByThead {
	/**
	 * The private constructor blocks instantiation, since every member is static.
	 */
	private DealDataByThead(){}
	
	//初始化交易系统
	public static void LoadShareInfo(final ShareInfo shareInfo,final boolean bWarn,final Handler handler,final int msgId,final int msgArg)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				// If the share list query fails, nothing else happens and no message is sent.
				if(Trader.querySharesList(bWarn, handler))
				{
					// An existing Trader is kept only when the requested share has the same id as
					// the one it is trading, so its state survives. A null shareInfo or a missing
					// trader always builds a new Trader.
					if((null == shareInfo)||(ActivityUtil._trader == null)||
						!(shareInfo.getId().equals(ActivityUtil._trader._tradingShareInfo._ShareInfo.getId())))
					{
						ActivityUtil._trader = new Trader(shareInfo,handler);
					}
					// A msgId of 0 means the caller wants no completion message.
					if((handler != null)&&(0 != msgId))
					{
						Message msg = handler.obtainMessage(msgId,msgArg,0);
						handler.sendMessage(msg);
					}
				}
			}
		});
		t.start();
	}
	//加载指定股票日期信息
	public static void LoadShareDateInfo(final Handler handler,final int msgId)
	{
		Thread t = new Thread(new  Runnable(){
			@Override
			public void run() {
				boolean bForceNew = false;
				// The do-while runs the body up to 11 times: after each failed pass the counter
				// drops from 10 through 0, and after the 11th it reaches -1 and the loop exits.
				int tryMaxTimes = 10;
				TradingShareInfo share = null;
				do
				{
					// Requires ActivityUtil._trader to be set already, because share is
					// dereferenced without a null check.
					share = ActivityUtil._trader._tradingShareInfo;
				    // The dates count as used once the start index or the used count is above
				    // zero. For example, index 0 and count 0 means the list is still fresh.
				    boolean bDataUsed = ((share._ShareDateStartIndex + share._ShareDateUsedCount) > 0);
					// A new random share is picked when a previous pass failed, or when in random
					// mode the current share's dates were already consumed.
					boolean bSwitchShare = (bForceNew || (bDataUsed && Trader._isRandomMode));
					if(bSwitchShare)
					{
						ActivityUtil._trader = new Trader(null,handler);
						share = ActivityUtil._trader._tradingShareInfo;
						// Message 24 tells the UI that the trader was replaced by one on another
						// share.
						Message msg = handler.obtainMessage(24,0,0);
						handler.sendMessage(msg);
					}

					// Dates are fetched again when forced, when none are loaded yet, or when they
					// were used. Outside random mode, this means the same share's dates are
					// reloaded.
					boolean bOtherMode = (bForceNew || (share._ShareDateList == null) || bDataUsed);
					if(bOtherMode)
					{
						QueryShareDateResponse ret = Trader.queryStockDate( share._ShareInfo.getId(),true,handler);
						if(null == ret)
						{
							Validator.SendMessageHandle(handler,15,R.string.netoperfail);
							// A network failure ends the thread here, so neither the no-dates
							// message nor msgId is sent.
							return;
						}
						if(ret.IsSucceed())
						{
							share._ShareDateList = ret.getListShareDate();
							share._authcode = ret.getAuthcode();
							// A fresh list resets both counters, so the next call sees it as
							// unused and reuses it without another query.
							share._ShareDateStartIndex = 0;
							share._ShareDateUsedCount = 0;
							break;
						}
						if(ret.getRetcode().equals("10"))
						{//错误码为10时，从股票列表中移除该股票
							Trader.removeInvalidShare(share._ShareInfo.getId());
						}
						// Forcing a new pass makes the next iteration swap to a new Trader built
						// with a null share, as well as query again.
						bForceNew = true;
					}
					else
						break;//已加载且未使用的交易日数据，直接使用
				}while(--tryMaxTimes >= 0);
				// A negative counter happens only when all 11 passes failed, because every success
				// leaves the loop with a break.
				if(tryMaxTimes < 0)
				{
					Validator.SendMessageHandle(handler,18,R.string.nosharedates);
				}
				else
				if((share._ShareDateList != null) && (handler != null)&&(0 != msgId))
				{
					handler.sendEmptyMessage(msgId);
				}
				return;
			}
		});
		t.start();
	}
	//用线程更新测评数据
	public static void UpdateTradeHis(final Trader trader)
	{
		Thread t = new Thread(new  Runnable(){
			@Override
			public void run() {
				UpdateTradeHistoryRequest req = new UpdateTradeHistoryRequest();
				req.setId(Trader._userInfo.getId());
				req.setPassword(Trader._userInfo.getPassword());
				TradingShareInfo _tradingShareInfo = trader._tradingShareInfo;
				req.setAuthcode(_tradingShareInfo._authcode);
				// Assumes the date list is non-empty; the first and last entries bound the
				// evaluated period.
				ShareDate start = _tradingShareInfo._ShareDateList.get(0);
				ShareDate end = _tradingShareInfo._ShareDateList.get(_tradingShareInfo._ShareDateList.size() - 1);
				TradeHistoryDetail tradeHistoryDetail = new TradeHistoryDetail();
				tradeHistoryDetail.setStartdate(""+start.getDate());
				tradeHistoryDetail.setEnddate(""+end.getDate());
				// The return is expressed in hundredths of a percent and truncated toward zero.
				// For example, initial 100000 and value 112345 give 12345*10000/100000 = 1234.5,
				// which becomes 1234.
				Integer resultRate = (int) ((trader.getAllValue() - trader._initMoney) * 10000.0F /trader._initMoney); 
				tradeHistoryDetail.setResultrate(resultRate.toString());
				tradeHistoryDetail.setShareid(_tradingShareInfo._ShareInfo.getId());
				// The share's own price change uses the same scale. For example, a close of 10.00
				// at the start and 9.50 at the end gives -0.5*10000/10 = -500.
				Integer shareRate = (int) ((end.getClose() - start.getClose()) * 10000.0F /start.getClose()); 
				tradeHistoryDetail.setSharerate(shareRate.toString());
				
				req.setTradeHistoryDetail(tradeHistoryDetail);
				
				SuperTraderHttpService http = new SuperTraderHttpService();
				UpdateTradeHistoryResponse resp = http.UpdateTradeHistory(req);
				
				if(null == resp)
				{
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
					return;
				}
				if(resp.IsSucceed())
				{
					// The result is stored on whichever trader is current in ActivityUtil when the
					// reply arrives, not on the trader argument. Message 17 then tells the trade
					// screen it is ready.
					ActivityUtil._trader._tradingShareInfo._fightResult = resp.getFightResult();
					Kdj1TradeActivity._mHandler.sendEmptyMessage(17);
					return;
				}
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());
			}
		});
		t.start();
	}
	//用线程修改密码
	public static void AccountChangePassword(final String newPwd)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				// With no logged-in user, the thread ends silently without any message.
				if(null == Trader._userInfo)
					return;

						// The unchanged check runs before the format check, so reusing the current
						// password reports no change even if its format is invalid.
						if(newPwd.equals(Trader._userInfo.getPassword()))
						{
							Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.nochange);
							return;
						}
						if(!Validator.MatchPasswordFormat(newPwd))
						{
							Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.passwordformat);
							return;
						}
		
						QueryUserInfoRequest req = new QueryUserInfoRequest();
						req.setId(Trader._userInfo.getId());
						// The current password is sent to authenticate the change, and the new one
						// goes alongside it.
						req.setPassword(Trader._userInfo.getPassword());
						req.setNewpassword(newPwd);
						req.AddBusiFlag("AccountChangePassword");
						
					SuperTraderHttpService http = new SuperTraderHttpService();
					QueryUserInfoResponse resp = http.QueryUserInfo(req);
					if(null == resp)
					{
						Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
						return;
					}
					if(resp.IsSucceed())
					{
						// The whole user record is replaced by the server's reply. Unlike login,
						// the reply is not written to the config file.
						Trader._userInfo = resp;
						Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.successed);
						return;
					}
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());
			}
		});
		t.start();
	}
	public static void AccountChangeUserName(final String newName)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				if(null == Trader._userInfo)
					return;

						// The raw new name is compared with the stored name before it is
						// GBK-encoded for the request.
						if(newName.equals(Trader._userInfo.getUsername()))
						{
							Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.nochange);
							return;
						}
						if(!Validator.MatchUserNameFormat(newName))
						{
							Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.nameformat);
							return;
						}
						
						QueryUserInfoRequest req = new QueryUserInfoRequest();
						req.setId(Trader._userInfo.getId());
						req.setPassword(Trader._userInfo.getPassword());
						// Only the outgoing copy is encoded; the format check above ran on the
						// unencoded name.
						String newNameEncode = Validator.encode2GBK(newName);

						req.setUsername(newNameEncode);
						req.AddBusiFlag("AccountChangeUserName");
						
					SuperTraderHttpService http = new SuperTraderHttpService();
					QueryUserInfoResponse resp = http.QueryUserInfo(req);
					if(null == resp)
					{
						Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
						return;
					}
					if(resp.IsSucceed())
					{
						Trader._userInfo = resp;
						Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.successed);
						return;
					}
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());
			}
		});
		t.start();
	}
	public static void AccountChangeContact(final String contactType,final String contactValue)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				// Unlike the password and name changes, this path does no unchanged or format
				// check before contacting the server.
				if(null == Trader._userInfo)
					return;
		
				QueryUserInfoRequest req = new QueryUserInfoRequest();
				req.setId(Trader._userInfo.getId());
				req.setPassword(Trader._userInfo.getPassword());
				req.setContactType(contactType);
				// Only the contact value is GBK-encoded; contactType is sent as given.
				String encodeContactVal = Validator.encode2GBK(contactValue);
				req.setContactValue(encodeContactVal);
				req.AddBusiFlag("AccountChangeContact");
				
			SuperTraderHttpService http = new SuperTraderHttpService();
			QueryUserInfoResponse resp = http.QueryUserInfo(req);
			if(null == resp)
			{
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
				return;
			}
			if(resp.IsSucceed())
			{
				Trader._userInfo = resp;
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.successed);
				return;
			}
			Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());
			}
		});
		t.start();
	}
	public static void AccountRegiste(final String username,final String pwd)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				// No id is put in the request; only the GBK-encoded name and the password are
				// sent.
				QueryUserInfoRequest req = new QueryUserInfoRequest();
				req.setPassword(pwd);
				String newNameEncode = Validator.encode2GBK(username);
				req.setUsername(newNameEncode);
				req.AddBusiFlag("AccountRegiste");
				
				SuperTraderHttpService http = new SuperTraderHttpService();
				QueryUserInfoResponse resp = http.QueryUserInfo(req);
				if(null == resp)
				{
					Validator.SendMessageHandle(Kdj1LoginActivity._mHandler,15,R.string.netoperfail);
					return;
				}
				if(resp.IsSucceed())
				{
					Trader._userInfo = resp;
					// The reply is cached as JSON in the config file, where LoginUserAuto reads it
					// back later.
					ParamConf cacheUserInfo = new ParamConf(Validator.getStringById(R.string.appconffile));
					cacheUserInfo.Write(Validator.getStringById(R.string.appconffile_content), JSON.toJSONString(resp));
					Trader._userInfo = resp;
					// Message 22 goes to the login screen's handler, not the trade screen's.
					Kdj1LoginActivity._mHandler.sendEmptyMessage(22);
					return;
				}
				Validator.SendMessageHandle(Kdj1LoginActivity._mHandler,15,resp.getRetmsg());
			}
		});
		t.start();
	}
	public static void AccountTradeDataClean()
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				// There is no null check on _userInfo here, so this path requires a logged-in
				// user.
				QueryUserInfoRequest req = new QueryUserInfoRequest();
				req.setId(Trader._userInfo.getId());
				req.setPassword(Trader._userInfo.getPassword());
				req.AddBusiFlag("AccountTradeDataClean");
				
				SuperTraderHttpService http = new SuperTraderHttpService();
				QueryUserInfoResponse resp = http.QueryUserInfo(req);
				if(null == resp)
				{
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
					return;
				}
				if(resp.IsSucceed())
				{
					Trader._userInfo = resp;
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.successed);
					// On success two messages go out: the success text first, then 23.
					Kdj1TradeActivity._mHandler.sendEmptyMessage(23);
					return;
				}
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());
			}
		});
		t.start();
	}
	public static void AccountLogin(final String id,final String pwd,final Handler handler,final int msgIdSucc,final int msgIdFail)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				QueryUserInfoRequest req = new QueryUserInfoRequest();
				req.setId(id);
				req.setPassword(pwd);
				req.AddBusiFlag("AccountLogin");
				
				SuperTraderHttpService http = new SuperTraderHttpService();
				QueryUserInfoResponse resp = http.QueryUserInfo(req);
				if(null == resp)
				{
					// A network failure reports only the error text, and msgIdFail is not sent in
					// this case.
					Validator.SendMessageHandle(handler,15,R.string.netoperfail);
					return;
				}
				if(resp.IsSucceed())
				{
					// The reply is cached before _userInfo is set, so a later automatic login can
					// reuse the id and password.
					ParamConf cacheUserInfo = new ParamConf(Validator.getStringById(R.string.appconffile));
					cacheUserInfo.Write(Validator.getStringById(R.string.appconffile_content), JSON.toJSONString(resp));
					Trader._userInfo = resp;
					if((handler != null)&&(0 != msgIdSucc))
					{
						handler.sendEmptyMessage(msgIdSucc);
					}
					return;
				}
				// A rejected login sends the server's message text first and then msgIdFail, when
				// it is nonzero and a handler exists.
				Validator.SendMessageHandle(handler,15,resp.getRetmsg());
				if((handler != null)&&(0 != msgIdFail))
				{
					handler.sendEmptyMessage(msgIdFail);
				}
			}
		});
		t.start();
	}
	public static void LoginUserAuto(final boolean handMode)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				//手工模式：只读取本地缓存的用户信息，不自动登录
				if(handMode)
				{
					// Manual mode only restores the cached user without contacting the server. A
					// missing or unparsable cache leaves _userInfo null, and message 4 is sent
					// either way.
					QueryUserInfoResponse user = null;
					ParamConf fileObj = new ParamConf(Validator.getStringById(R.string.appconffile));
					String strCachedUser = fileObj.Read(Validator.getStringById(R.string.appconffile_content));
					if(!Validator.IsStrEmpty(strCachedUser))
					{
						// A parse error is ignored, so a corrupt cache behaves like an empty one.
						try{user = JSON.parseObject(strCachedUser, QueryUserInfoResponse.class);}
						catch(Exception e){}
					}
					Trader._userInfo = user;
					Kdj1PublishActivity._mHandler.sendEmptyMessage(4);
					return;
				}
				//自动登录
				QueryUserInfoResponse user = null;
				ParamConf fileObj = new ParamConf(Validator.getStringById(R.string.appconffile));
				String strCachedUser = fileObj.Read(Validator.getStringById(R.string.appconffile_content));
				if(!Validator.IsStrEmpty(strCachedUser))
				{
					try{user = JSON.parseObject(strCachedUser, QueryUserInfoResponse.class);}
					catch(Exception e){}
				}
				// Automatic login is attempted only when the cache holds both an id and a
				// password; otherwise message 4 is sent.
				if((null == user) ||(Validator.IsStrEmpty(user.getPassword())) || (Validator.IsStrEmpty(user.getId())))
				{
					Kdj1PublishActivity._mHandler.sendEmptyMessage(4);
					return;
				}
				QueryUserInfoRequest req = new QueryUserInfoRequest();
				req.setPassword(user.getPassword());
				req.setId(user.getId());
				req.AddBusiFlag("AccountLogin");
				
				SuperTraderHttpService http = new SuperTraderHttpService();
				QueryUserInfoResponse resp = http.QueryUserInfo(req);
				if(null == resp)
				{
					// After a network failure, this branch falls through, so message 4 follows the
					// error text.
					Validator.SendMessageHandle(Kdj1PublishActivity._mHandler,15,R.string.netoperfail);
				}
				else if(resp.IsSucceed())
				{
					// Only a successful login refreshes the cache and sends 5. A rejected login
					// sends 4 without the server's message.
					ParamConf cacheUserInfo = new ParamConf(Validator.getStringById(R.string.appconffile));
					cacheUserInfo.Write(Validator.getStringById(R.string.appconffile_content), JSON.toJSONString(resp));
					Trader._userInfo = resp;
					Kdj1PublishActivity._mHandler.sendEmptyMessage(5);
					return;
				}
				Kdj1PublishActivity._mHandler.sendEmptyMessage(4);
				return;
			}
		});
		t.start();
	}
	public static void QryTradeHis(final CallBack job)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{//向中心获取测评记录
				// The thread ends silently without a user id, so no message or callback follows.
				if((null == Trader._userInfo)||Validator.IsStrEmpty(Trader._userInfo.getId()))
					return;
				
				QueryTradeHistoryRequest req = new QueryTradeHistoryRequest();
				req.setId(Trader._userInfo.getId());
				req.setPassword(Trader._userInfo.getPassword());
				

				// Paging parameters come from the history gadget's page object. The reply is
				// copied back into that object below, so the page object carries the paging state
				// from one query to the next.
				req.copy(Kdj1TradeEventHandler._tradeActivity._bodyUserInfoTradeHisGadget._page);
				
				SuperTraderHttpService http = new SuperTraderHttpService();
				
				QueryTradeHistoryResponse resp = http.QueryTradeHistory(req);
				if(null == resp)
				{
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
					return;
				}
				
				if(resp.IsSucceed())
				{
					Kdj1TradeEventHandler._tradeActivity._bodyUserInfoTradeHisGadget._page.copy(resp);
					// The list and callback are updated only when the reply carries a list. The
					// page object was already updated regardless.
					if(resp.getListTradeHistoryDetail() != null)
					{
						Trader._listTradeHis = resp.getListTradeHistoryDetail();
						if(job != null)
							{job.execute(null);}
					}
					return;
				}
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());
			}
		});
		t.start();
	}
	public static void QryLevelInfo(final CallBack job)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				// This query sends no user credentials and is paged through the level gadget's
				// page object in the same round trip.
				SuperTraderHttpService http = new SuperTraderHttpService();
				QueryLevelDefineRequest req = new QueryLevelDefineRequest();
				req.copy(Kdj1TradeEventHandler._tradeActivity._bodyLevelDefineGadget._page);
				QueryLevelDefineResponse resp = http.QueryLevelDefine(req);
				if(null == resp)
				{
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
					return;
				}
				if(resp.IsSucceed())
				{
					Kdj1TradeEventHandler._tradeActivity._bodyLevelDefineGadget._page.copy(resp);
					// A null list leaves Trader._listLevelDefine as it was and skips the callback.
					if(resp.getListLevelDefine() != null)
					{
						Trader._listLevelDefine = resp.getListLevelDefine();
						if(job != null)
							{job.execute(null);}
					}
					return;
				}
				
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());		
			}
		});
		t.start();
	}
	public static void DealAppupdate()
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				//根据版本检查结果通知发布界面
				try
				{
					// Result 1 maps to message 990 and result 10 to 993. Any other value, or an
					// exception from the check, falls through to 991.
					int chkResult = ClientAppAutoUpdator.GetInstance().IsVersionUpdated();
					if(1 == chkResult)
					{
						Kdj1PublishActivity._mHandler.sendEmptyMessage(990);
						return;
					}
					else
					if(10 == chkResult)
					{
						Kdj1PublishActivity._mHandler.sendEmptyMessage(993);
						return;
					}
				}
				catch(Exception e){}
				Kdj1PublishActivity._mHandler.sendEmptyMessage(991);
			}
		});
		t.start();
	}
	public static void CountTimePublish()
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{//倒计时，计时结束后通知发布界面
				final Handler handler = Kdj1PublishActivity._mHandler;
				// The resource value is parsed as a Long count of milliseconds and shown in whole
				// seconds. For example, 5000 gives "5".
				Long ms = Long.valueOf(Validator.getStringById(R.string.skippublishseconds));
				Message msg = handler.obtainMessage(20,Long.valueOf(ms/1000).toString());
				handler.sendMessage(msg);
				// Each call to the first callback casts its argument to Long, divides it by 1000
				// with truncation (4999 shows as 4) and posts it as message 20. The second
				// callback posts 14. Both check the publish screen's _skipCounting first and
				// return SLEEP_OVER without posting when it is set.
				Sleeper.sleep(ms,new CallBack(){
					@Override
					public int execute(Object arg) 
					{
						if(Kdj1PublishEventHandler._publishActivity._publish._skipCounting)
							return Sleeper.SLEEP_OVER;
						Long l = ((Long)arg)/1000;
						Message msg = handler.obtainMessage(20,l.toString());
						handler.sendMessage(msg);
						return Sleeper.SLEEP_CONTINUE;
					}},new CallBack(){
						@Override
						public int execute(Object arg) 
						{
							if(Kdj1PublishEventHandler._publishActivity._publish._skipCounting)
								return Sleeper.SLEEP_OVER;
							handler.sendEmptyMessage(14);
							return Sleeper.SLEEP_OVER;
						}});
			}
		});
		t.start();
	}
	public static void QryRankinglist(final CallBack job)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{
				SuperTraderHttpService http = new SuperTraderHttpService();
				QueryRankinglistRequest req = new QueryRankinglistRequest();
				// Paging comes from the ranking gadget's page object, and credentials are read
				// from _userInfo, which must be set.
				req.copy(Kdj1TradeEventHandler._tradeActivity._bodyRankinglistGadget._page);
				req.setId(Trader._userInfo.getId());
				req.setPassword(Trader._userInfo.getPassword());
				QueryRankinglistResponse resp = http.QueryRankinglist(req);
				if(null == resp)
				{
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
					return;
				}
				if(resp.IsSucceed())
				{
					Kdj1TradeEventHandler._tradeActivity._bodyRankinglistGadget._page.copy(resp);
					// The user's sort order is stored even when the reply carries no ranking list.
					Trader._userSortOrder = resp.getSortOrder();
					if(resp.getListRankingItem() != null)
					{
						Trader._rankingList = resp.getListRankingItem();
						if(job != null)
							{job.execute(null);}
					}
					return;
				}
				
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());		
			}
		});
		t.start();
	}
	public static void QueryKpiDefList(final CallBack job)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() 
			{	SuperTraderHttpService http = new SuperTraderHttpService();
				QueryKpiDefineRequest req = new QueryKpiDefineRequest();
				// The request is sent with no fields set.
				QueryKpiDefineResponse resp = http.QueryKpiDefList(req);
				if(null == resp)
				{
					Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,R.string.netoperfail);
					return;
				}
				if(resp.IsSucceed())
				{
					if(resp.getKpiList() != null)
					{
						for(int i = 0;i < resp.getKpiList().size();i++)
						{
							// Entries are keyed by id, so a repeated id overwrites the earlier
							// definition. The map is never cleared here, so ids missing from a
							// later reply keep their old entries.
							KpiDefineItem kpi = (KpiDefineItem) resp.getKpiList().get(i);
							Trader._mapKpiDefs.put(kpi.id,kpi);
						}
						// The callback runs only when the reply included a list, after every entry
						// has been stored.
						if(job != null)
							{job.execute(null);}
					}
					return;
				}
				
				Validator.SendMessageHandle(Kdj1TradeActivity._mHandler,15,resp.getRetmsg());		
			}
		});
		t.start();
	}
}
