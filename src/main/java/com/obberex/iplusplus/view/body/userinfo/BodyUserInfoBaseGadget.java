/*
 * The main user-info panel. It shows the account fields from Trader._userInfo, the share of trades
 * in each grade, and the contact type and value. Its buttons send changes through DealDataByThead
 * or switch to the level-definition and ranking panels. InitGadget registers the panel on the
 * trade activity, inflates and binds the views, attaches the listeners, and fills the contact
 * spinner from ThirdPlatformEnum.collectPlatforms. refreshDataToGadget copies Trader._userInfo
 * into the fields. RefreshUserInfo registers a handler for MSG_BODY_REFRESH_USERINFO_AFTERQUERY
 * once, then logs in again with the stored credentials and passes that message id to AccountLogin.
 */
package com.obberex.iplusplus.view.body.userinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeActivity;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.net.service.pojo.KpiDefineItem;
import com.obberex.iplusplus.net.service.pojo.QueryUserInfoResponse;
import com.obberex.iplusplus.stocktrade.DealDataByThead;
import com.obberex.iplusplus.stocktrade.Trader;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.ThirdPlatformEnum;
import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BodyUserInfoBaseGadget extends TableLayout {
	public EditText _textEditId		    = null;
	public EditText _textEditPassword   = null;
	public EditText _textEditUsername   = null;
	public EditText _textEditLevelId    = null;
	public EditText _textEditTradetimes = null;
	public Spinner _droplistContactType = null;
	public EditText _textEditContactValue = null;
	/**
	 * These two lists run in parallel: index i in each comes from the same map entry. The spinner
	 * shows the values, and code converts between a key and a value through the shared index.
	 */
	private List<String> mKeyItems  = new ArrayList<String>();
	private List<String> mValueItems = new ArrayList<String>();
	
	public TextView _textViewContact    = null;
	public EditText _textEditARate      = null;
	public EditText _textEditBPRate      = null;
	public EditText _textEditBRate      = null;
	public EditText _textEditCRate      = null;
	public TextView _textViewA          = null;
	public TextView _textViewBP          = null;
	public TextView _textViewB          = null;
	public TextView _textViewC          = null;
	
	public Button _synPasswordButton    = null;
	public Button _synUserNameButton    = null;
	public Button _levelDetailButton    = null;
	public Button _rankingListButton    = null;
	public Button _reInitAccountButton  = null;
	public Button _chgContactButton     = null;
	
	public BodyUserInfoBaseGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public BodyUserInfoBaseGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}
	
	/**
	 * Builds "levelid:className,levelName". For example, level 3, class "X" and name "Y" give
	 * "3:X,Y". Trader._userInfo must be non-null.
	 */
	public String getUserLevelDetail() {
		return new StringBuilder()
		.append(Trader._userInfo.getLevelid())
		.append(":")
		.append(Trader._userInfo.getClassName())
		.append(",")
		.append(Trader._userInfo.getLevelName()).toString();
	}
	
	/**
	 * Does nothing when no user info is loaded. Otherwise it first refreshes the header panel and
	 * then fills this panel.
	 */
	public void refreshDataToGadget() {
		QueryUserInfoResponse user = Trader._userInfo;
		if (user != null) {
			Kdj1TradeEventHandler._tradeActivity._headerUserInfoGadget.refreshDataToGadget();

			_textEditId.setText(user.getId());
			_textEditPassword.setText(user.getPassword());
			_textEditUsername.setText(user.getUsername());
			_textEditLevelId.setText(getUserLevelDetail());
			_textEditTradetimes.setText(String.valueOf(user.getTradetimes()));
			
			// Trade count that every grade share below is divided by.
			int total = user.getTradetimes();

			// Shares are computed only when the count is positive, which avoids dividing by zero.
			// Multiplying by 1.0 forces floating-point division. For example, A=3 and total=12
			// gives 0.25, whereas integer division would give 0. With no trades, all four fields
			// are blanked.
			if (total > 0) {
				_textEditARate.setText(Validator.float2baifen((user.getA() * 1.0) / total));
				_textEditBPRate.setText(Validator.float2baifen((user.getBp() * 1.0) / total));
				_textEditBRate.setText(Validator.float2baifen((user.getB() * 1.0) / total));
				_textEditCRate.setText(Validator.float2baifen((user.getC() * 1.0) / total));
			} else {
				_textEditARate.setText("");
				_textEditBPRate.setText("");
				_textEditBRate.setText("");
				_textEditCRate.setText("");
			}

			// Selects the spinner row whose key equals the user's contact type, and fills the
			// contact value only when a row matches. If no key matches, both the spinner and the
			// value field keep what they showed before.
			for (int i = 0; i < mKeyItems.size(); ++i) {
				if (mKeyItems.get(i).equals(Trader._userInfo.getContactType())) {
					_droplistContactType.setSelection(i);
					_textEditContactValue.setText(Trader._userInfo.getContactValue());
					break;
				}
			}
		}
	}
	
	/**
	 * Looks up the description by KPI key ("A", "B+", "B" or "C") and shows it as a long, centred
	 * toast. A key missing from Trader._mapKpiDefs shows nothing.
	 */
	public void makeKpiTextToast(String kpiKey) {
		KpiDefineItem kpi = Trader._mapKpiDefs.get(kpiKey);
		if (kpi != null) {
			Toast toast = Toast.makeText(
					Kdj1TradeEventHandler._tradeActivity, kpi.getDescr(),
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
		}
	}

	public void InitGadget(Context context) {
		Kdj1TradeEventHandler._tradeActivity._bodyUserInfoBaseGadget = this;
		
		View.inflate(context, R.layout.body_userinfo_base, this);
		
		_textEditId		    = (EditText)findViewById(R.id.textEditId);
		_textEditPassword   = (EditText)findViewById(R.id.textEditPassword);
		_textEditUsername   = (EditText)findViewById(R.id.textEditUsername);
		_textEditLevelId    = (EditText)findViewById(R.id.textEditLevelId);
		_textEditTradetimes = (EditText)findViewById(R.id.textEditTradetimes);
		_droplistContactType = (Spinner)findViewById(R.id.droplistContactType);
		_textEditContactValue = (EditText)findViewById(R.id.textEditContactValue);

		_textViewContact    = (TextView)findViewById(R.id.textViewContact);
		_synUserNameButton  = (Button)findViewById(R.id.synUserNameButton);
		_synPasswordButton  = (Button)findViewById(R.id.synPasswordButton);
		_levelDetailButton  = (Button)findViewById(R.id.levelDetailButton);
		_rankingListButton  = (Button)findViewById(R.id.rankinglistButton);
		_reInitAccountButton = (Button)findViewById(R.id.reInitAccountButton);
		_chgContactButton   = (Button)findViewById(R.id.chgContactButton);
		_textEditARate      = (EditText)findViewById(R.id.textEditARate);
		_textEditBPRate      = (EditText)findViewById(R.id.textEditBPRate);
		_textEditBRate      = (EditText)findViewById(R.id.textEditBRate);
		_textEditCRate      = (EditText)findViewById(R.id.textEditCRate);
		_textViewA          = (TextView)findViewById(R.id.textViewA);
		_textViewBP         = (TextView)findViewById(R.id.textViewBP);
		_textViewB          = (TextView)findViewById(R.id.textViewB);
		_textViewC          = (TextView)findViewById(R.id.textViewC);

		// Each grade's label and its rate field are wired to the same KPI key, so tapping either
		// one shows the same description.
		_textViewA.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("A");
			}
		});

		_textEditARate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("A");
			}
		});

		_textViewBP.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("B+");
			}
		});

		_textEditBPRate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("B+");
			}
		});

		_textViewB.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("B");
			}
		});

		_textEditBRate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("B");
			}
		});

		_textViewC.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("C");
			}
		});

		_textEditCRate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makeKpiTextToast("C");
			}
		});

		_textViewContact.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String contactDest = Validator.getStringById(R.string.contactdest);
				Toast toast = Toast.makeText(
						Kdj1TradeEventHandler._tradeActivity, contactDest,
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
			}
		});

		// Sends the field text exactly as typed. No check is made here before the request.
		_synUserNameButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String newName = _textEditUsername.getText().toString();
				DealDataByThead.AccountChangeUserName(newName);
			}
		});

		_synPasswordButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String newPwd = _textEditPassword.getText().toString();
				DealDataByThead.AccountChangePassword(newPwd);
			}
		});

		// Hides the base and trade-history panels and shows the level panel. It then copies the
		// level text, which setUserLevelInfo reads from this panel's level field as last filled by
		// refreshDataToGadget.
		_levelDetailButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoBaseGadget.setVisibility(View.GONE);
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoTradeHisGadget.setVisibility(View.GONE);
				Kdj1TradeEventHandler._tradeActivity._bodyLevelDefineGadget.setVisibility(View.VISIBLE);
				Kdj1TradeEventHandler._tradeActivity._bodyLevelDefineGadget.setUserLevelInfo();
			}
		});
		
		// The clean request sits in the callback given to Validator.MessageBox, so it runs only if
		// MessageBox invokes that callback after the confirmation prompt.
		_reInitAccountButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String reme = Validator.getStringById(R.string.confirmcleantradehis);
				Validator.MessageBox(reme, null, new CallBack() {
					@Override
					public int execute(Object object) {
						DealDataByThead.AccountTradeDataClean();
						return 0;
					}
				});
			}
		});

		// Calling InitFirstPage re-initialises paging and the query callback each time the ranking
		// panel is opened.
		_rankingListButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoBaseGadget.setVisibility(View.GONE);
				Kdj1TradeEventHandler._tradeActivity._bodyUserInfoTradeHisGadget.setVisibility(View.GONE);
				Kdj1TradeEventHandler._tradeActivity._bodyRankinglistGadget.setVisibility(View.VISIBLE);
				Kdj1TradeEventHandler._tradeActivity._bodyRankinglistGadget.InitFirstPage();
			}
		});
		
		// Keys and values are added in the same loop pass, which keeps the two lists aligned. The
		// map's iteration order sets the spinner order.
		Map<String, String> m = ThirdPlatformEnum.collectPlatforms();
		for (Map.Entry<String, String> entry : m.entrySet()) {
			mKeyItems.add(entry.getKey());
			mValueItems.add(entry.getValue());
		}
		
		// The spinner is backed by mValueItems, so spinner position i corresponds to
		// mKeyItems.get(i).
		ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(
				Kdj1TradeEventHandler._tradeActivity, R.layout.myspinner_viewtext, mValueItems);
		_droplistContactType.setAdapter(_Adapter);
		
		// Converts the selected display name back to its key by searching the values, and the
		// first equal value wins. If nothing matches, an empty type id is sent along with the
		// value.
		_chgContactButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String conTypeId   = "";
				String conTypeName = _droplistContactType.getSelectedItem().toString();
				for (int i = 0; i < mValueItems.size(); ++i) {
					if (mValueItems.get(i).equals(conTypeName)) {
						conTypeId = mKeyItems.get(i);
						break;
					}
				}
				String conValue = _textEditContactValue.getText().toString();
				DealDataByThead.AccountChangeContact(conTypeId, conValue);
			}
		});
	}

	/**
	 * The handler is added only when none is registered for this message, so repeated calls keep
	 * the first one. The login reuses the id and password in Trader._userInfo, which must be
	 * non-null.
	 */
	public void RefreshUserInfo() {
		if (Kdj1TradeEventHandler._eventHandlers.get(Kdj1Message.MSG_BODY_REFRESH_USERINFO_AFTERQUERY) == null) {
			Kdj1TradeEventHandler._eventHandlers.put(
					Kdj1Message.MSG_BODY_REFRESH_USERINFO_AFTERQUERY, new CallBack() {
					public int execute(Object object) {
				 		refreshDataToGadget();
				 		return 0;
				 	}
			});
		}

		DealDataByThead.AccountLogin(
				Trader._userInfo.getId(),
				Trader._userInfo.getPassword(),
				Kdj1TradeActivity._mHandler,
				Kdj1Message.MSG_BODY_REFRESH_USERINFO_AFTERQUERY, Kdj1Message.MSG_NOT_VALID);
	}
}
