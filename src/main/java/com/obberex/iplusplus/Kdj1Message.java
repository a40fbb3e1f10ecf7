/*
 * Defines the integer what codes the activities' handlers use as keys into their callback maps; a
 * code does something on a screen only once that screen's event handler class registers a callback
 * for it. Because the maps are HashMaps keyed by these values, codes registered on the same screen
 * must stay distinct, or a later put replaces the earlier callback.
 */
package com.obberex.iplusplus;

public class Kdj1Message {
	/**
	 * 异常消息定义
	 */
	public final static int MSG_NOT_VALID = 0; // 初始值（无效）
	/**
	 * MSG_PUBLISH_CHANGE_TO_LOGIN below is 4, between these and the main range starting at 5; a
	 * new code must avoid every existing value.
	 */
	public final static int MSG_TRADE_SKIP = 1; // 忽略

	/**
	 * 消息定义
	 */
	public final static int MSG_LOGIN_CHANGE_TO_SIMTRADE = 5;
	/**
	 * MSG_LOGIN_CHANGE_TO_SIMTRADE is registered by both the login and publish handler classes,
	 * each mapping it to its own activity's gotoTradeActivity.
	 */
	public final static int MSG_ENSURE_LOAD_STOCKINFOS = 6;
	public final static int MSG_TRADE_BUY = 7;
	public final static int MSG_TRADE_SALE = 8;
	public final static int MSG_CONTROLCHART_RESIZE = 9;
	public final static int MSG_BODY_STOCKBASE_RANDOMMODE = 10;
	public final static int MSG_BODY_REFRESH_USERINFO_AFTERQUERY = 11;
	public final static int MSG_BODY_REFRESH_TRADEHISINFO = 12;
	public final static int MSG_BODY_REFRESH_LEVELINFO = 13;
	public final static int MSG_APP_UPDATE_DETECT = 14;
	/**
	 * MSG_BOX and MSG_EXIT carry the String to display in msg.obj on the login and publish
	 * screens.
	 */
	public final static int MSG_BOX = 15;
	/**
	 * The publish screen passes this code with its handler to DealDataByThead.LoadShareInfo and
	 * maps it to the automatic login call.
	 */
	public final static int MSG_AUTO_LOGINUSER = 16;
	public final static int MSG_DISPLAY_TRADESULT = 17;
	public final static int MSG_EXIT = 18;
	public final static int MSG_PUBLISH_FINISH_LOAD = 19;
	public final static int MSG_PUBLISH_TIME_COUNTING = 20;
	public final static int MSG_APP_VERSIONINFO = 21;
	public final static int MSG_AFTERREGSUSS = 22;
	public final static int MSG_REFRESH_USER = 23;
	public final static int MSG_REFRESH_STOCK = 24;
	public final static int MSG_REFRESH_CONTROL = 25;
	public final static int MSG_PREPARE_SHAREDATE = 26;
	public final static int MSG_GOTOTRADE_STARTPAGE = 27;
	public final static int MSG_GOTOTRADE_INGPAGE = 28;
	public final static int MSG_GOTOTRADE_ENDPAGE = 29;
	public final static int MSG_CHANGE_STOCK = 30;
	public final static int MSG_WX_CHANGE_TO_SIMTRADE = 31;
	public final static int MSG_WX_CHANGE_TO_LOGIN = 32;
	
	/**
	 * 点击页面后，刷新页面用消息定义
	 */
	public final static int MSG_CLICKPAGE_REFRESH = 88888;

	/**
	 * 公告页消息
	 */
	public final static int MSG_PUBLISH_CHANGE_TO_LOGIN = 4; // 切换到登录页面

	/**
	 * Codes 990 to 993 drive the publish screen's update flow: 990 opens the update activity,
	 * while 991, 992 and 993 each resume loading toward auto login.
	 */
	public final static int UPDATA_CLIENT = 990;
	public final static int GET_UNDATAINFO_ERROR = 991;
	public final static int DOWN_ERROR = 992;
	public final static int DOWN_CANCLE = 993;
}
