/*
 * Builds the start screen's callbacks and stores each in the static _eventHandlers map under a
 * Kdj1Message code for Kdj1PublishActivity._mHandler to dispatch. UPDATA_CLIENT opens the update
 * screen, while a failed info fetch, a failed download or a cancelled download each call
 * LoadShareInfo with the publish handler and MSG_AUTO_LOGINUSER so start-up continues toward
 * automatic login. Another pair of codes gates showing the publish page on two load flags and then
 * updates its countdown text. The callbacks read the shared _publishActivity, which the activity
 * sets before registering them.
 */
package com.obberex.iplusplus;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Validator;

import java.util.HashMap;
import java.util.Map;

public class Kdj1PublishEventHandler {
	/**
	 * 参考Activity，从中获得context
	 */
	public static Kdj1PublishActivity _publishActivity = null;
	/**
	 * 事件处理集合
	 */
	@SuppressLint("UseSparseArrays")
	public static Map<Integer, CallBack> _eventHandlers = new HashMap<Integer, CallBack>();

	public static void setPopupMessageBoxHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				Message msg = (Message) obj;
				// msg.obj must be a String or the cast throws ClassCastException.
				String str = (String) msg.obj;
				// 异常消息处理
				Validator.MessageBox(str, null, null);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_BOX, handler);
	}

	public static void setApplicationExitHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				Message msg = (Message) obj;
				String str = (String) msg.obj;
				// The exit callback runs System.exit(0) when MessageBox invokes it.
				Validator.MessageBox(str, null, new Kdj1AppDestroy());
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_EXIT, handler);
	}

	public static void setDealAppupdateHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				DealDataByThead.DealAppupdate();
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_APP_UPDATE_DETECT, handler);
	}

	public static void setGotoLoginActivityHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				_publishActivity.gotoLoginActivity();
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_PUBLISH_CHANGE_TO_LOGIN, handler);
	}

	public static void setGotoTradeActivityHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				_publishActivity.gotoTradeActivity();
				return 0;
			}
		};
		// Same code the login screen uses; here it leaves the start screen for trading directly,
		// without passing through login.
		_eventHandlers.put(Kdj1Message.MSG_LOGIN_CHANGE_TO_SIMTRADE, handler);
	}
	
	public static void setFailToGetAppUpdateInfoHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				// The toast reports the failure but does not stop start-up: the following
				// LoadShareInfo call carries on, as the DOWN_ERROR and DOWN_CANCLE paths also do.
				Toast.makeText(_publishActivity,
						Validator.getStringById(R.string.failgetupdatexml),
						Toast.LENGTH_SHORT).show();
				// 继续下面工作（登录等）
				DealDataByThead.LoadShareInfo(null, false,
						Kdj1PublishActivity._mHandler,
						Kdj1Message.MSG_AUTO_LOGINUSER, 0);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.GET_UNDATAINFO_ERROR, handler);
	}

	public static void setDownloadAppErrorHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				Toast.makeText(_publishActivity,
						Validator.getStringById(R.string.failgetappapk),
						Toast.LENGTH_SHORT).show();
					// Same continuation as the failed info fetch, so start-up carries on after a
					// failed download too.
					DealDataByThead.LoadShareInfo(null, false,
							Kdj1PublishActivity._mHandler,
							Kdj1Message.MSG_AUTO_LOGINUSER, 0);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.DOWN_ERROR, handler);
	}
	
	public static void setDownloadAppCancleHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
					// A cancel shows no toast but takes the same continuation as the two failure
					// paths.
					DealDataByThead.LoadShareInfo(null, false,
							Kdj1PublishActivity._mHandler,
							Kdj1Message.MSG_AUTO_LOGINUSER, 0);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.DOWN_CANCLE, handler);
	}
	
	public static void setUpdateAppBeginHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				// Opens the update activity on top; the publish screen is not finished.
				_publishActivity.gotoAppupdateActivity();
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.UPDATA_CLIENT, handler);
	}
	
	public static void setAutoLoginUserHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				// The login mode comes from ActivityUtil._handModeLogin as it stands when the
				// message is handled, not when the callback was registered.
				DealDataByThead.LoginUserAuto(ActivityUtil._handModeLogin);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_AUTO_LOGINUSER, handler);
	}

	public static void setTimeCountingBeingHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				// Both flags must be true: a delivery with either one false does nothing, so only
				// a delivery after the product view has ended and the page has loaded swaps the
				// views and starts the countdown. Neither view is null-checked, so both must
				// already be assigned.
				if (_publishActivity._appProduce._produceEnd
						&& _publishActivity._publish._loadFinish) {
					_publishActivity._appProduce.setVisibility(View.GONE);
					_publishActivity._publish.setVisibility(View.VISIBLE);
					DealDataByThead.CountTimePublish();
				}
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_PUBLISH_FINISH_LOAD, handler);
	}

	public static void setPublishTimeCountingHandler() {
		CallBack handler = new CallBack() {
			public int execute(Object obj) {
				Message msg = (Message) obj;
				// msg.obj must be a String; it replaces the timer text as is.
				_publishActivity._publish._textTimeCounter
						.setText((String) msg.obj);
				return 0;
			}
		};
		_eventHandlers.put(Kdj1Message.MSG_PUBLISH_TIME_COUNTING, handler);
	}
}
