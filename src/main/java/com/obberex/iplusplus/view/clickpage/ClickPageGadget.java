/*
 * Paging bar that shows the current page and the total record count, and turns button taps into
 * page loads for the list that owns it. The owner calls InitClickPage once with a Page, a query
 * callback and a refresh callback, which registers the shared MSG_CLICKPAGE_REFRESH handler and
 * loads page 0. Each load resets the Page, then runs the query callback with a completion callback
 * that posts MSG_CLICKPAGE_REFRESH carrying this gadget. The handler writes the labels from that
 * gadget's Page and then calls its refresh callback, so the owner redraws only after the query
 * calls back.
 */
package com.obberex.iplusplus.view.clickpage;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberex.iplusplus.Kdj1Message;
import com.obberex.iplusplus.Kdj1TradeEventHandler;
import com.obberex.iplusplus.R;
import com.obberex.iplusplus.util.ActivityUtil;
import com.obberex.iplusplus.util.CallBack;
import com.obberex.iplusplus.util.Page;
import com.obberex.iplusplus.util.Validator;

public class ClickPageGadget extends LinearLayout {

	public ImageView _btnFirstPage = null;
	public ImageView _btnPrevPage = null;
	public TextView _textviewCurPage = null;
	public ImageView _btnNextPage = null;
	public ImageView _btnLastPage = null;
	public EditText _textEditGotoPageCode = null;
	public ImageView _btnGoToPage = null;
	public TextView _textviewTotalRecord = null;
	public CallBack _queryFunctionForChgPage = null;
	public CallBack _refreshFunctionForChgPage = null;

	/**
	 * Stays null until InitClickPage runs, and the click handlers check it, so taps before then do
	 * nothing.
	 */
	public Page _page = null;

	public ClickPageGadget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitGadget(context);
	}

	public ClickPageGadget(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitGadget(context);
	}

	public ClickPageGadget(Context context) {
		super(context);
		InitGadget(context);
	}

	public void InitClickPage(Page page, CallBack queryFunction,
			CallBack refreshFunction) {
		_page = page;
		_queryFunctionForChgPage = queryFunction;
		_refreshFunctionForChgPage = refreshFunction;

		// Page info event: updates the gadget carried in the message, then refreshes its data
		if (Kdj1TradeEventHandler._eventHandlers
				.get(Kdj1Message.MSG_CLICKPAGE_REFRESH) == null) {
			Kdj1TradeEventHandler._eventHandlers.put(
					Kdj1Message.MSG_CLICKPAGE_REFRESH, new CallBack() {
						@Override
						public int execute(Object obj) {
							Message message = (Message) obj;
							@SuppressWarnings("null")
							ClickPageGadget obj_ClickPage=(ClickPageGadget)message.obj;
							// Pages are zero-based inside Page, so internal page 0 is shown as 1.
							obj_ClickPage._textviewCurPage.setText((obj_ClickPage._page
									.getPage() + 1) + "");
							obj_ClickPage._textviewTotalRecord
									.setText(String.valueOf((obj_ClickPage._page
											.getTotal())));
							if (obj_ClickPage._refreshFunctionForChgPage != null) {
								obj_ClickPage._refreshFunctionForChgPage
										.execute(null);
							}
							return 0;
						}
					});
		}

		refreshPage(0);
	}

	public void refreshPage(int page) {
		// Without a query callback only the Page changes, and the labels and list are not redrawn.
		_page.resetPage(page);
		if (this._queryFunctionForChgPage != null) {
			// Captured so the completion callback can put this gadget in the message, because
			// inside the anonymous class this would mean the callback.
			final ClickPageGadget gadget = this ;
			this._queryFunctionForChgPage.execute(new CallBack() {
				public int execute(Object obj) {
					// Sending through the Handler runs the label update and the list refresh on
					// that Handler's thread, whichever thread calls this completion callback. The
					// Handler is looked up when the callback fires, not when the load starts.
					Message message = ActivityUtil.getCurrentHandler()
							.obtainMessage(Kdj1Message.MSG_CLICKPAGE_REFRESH,
									gadget);
					ActivityUtil.getCurrentHandler().sendMessage(message);
					return 0;
				}
			});
		}
	}

	public void InitGadget(Context context) {
		inflate(context, R.layout.clickpage, this);
		_btnFirstPage = ((ImageView) findViewById(R.id.btnFirstPage));
		_btnPrevPage = ((ImageView) findViewById(R.id.btnPrevPage));
		_textviewCurPage = ((TextView) findViewById(R.id.textviewCurPage));
		_btnNextPage = ((ImageView) findViewById(R.id.btnNextPage));
		_btnLastPage = ((ImageView) findViewById(R.id.btnLastPage));
		_textEditGotoPageCode = ((EditText) findViewById(R.id.textEditGotoPageCode));
		_btnGoToPage = ((ImageView) findViewById(R.id.btnGoToPage));
		_textviewTotalRecord = ((TextView) findViewById(R.id.textviewTotalRecord));

		_btnFirstPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_page != null) {
					// First and Prev do nothing on page 0, which also keeps Prev from asking for
					// page -1.
					if (_page.getPage() != 0) {
						refreshPage(0);
					}
				}

			}
		});

		_btnPrevPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_page != null) {
					if (_page.getPage() != 0) {
						refreshPage((_page.getPage() - 1));
					}
				}

			}
		});

		_btnNextPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_page != null) {
					// Next and Last do nothing once the current page equals getLastpage(). For
					// example, with last page 4, Next from page 3 loads 4 and Next from page 4 is
					// ignored.
					if (_page.getLastpage() != _page.getPage()) {
						refreshPage((_page.getPage() + 1));
					}
				}
			}

		});

		_btnLastPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (_page != null) {
					if (_page.getLastpage() != _page.getPage()) {
						refreshPage(_page.getLastpage());
					}
				}
			}
		});
		_btnGoToPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sGo = _textEditGotoPageCode.getText().toString();
				if (!Validator.IsStrEmpty(sGo)) {
					if (_page != null) {
						// Input is one-based, so typing 3 requests internal page 2. Non-numeric
						// text and pages outside 1 to the last page are ignored.
						int go = -1;
						try {
							go = Integer.valueOf(sGo).intValue() - 1;
						} catch (NumberFormatException e) {
						}
						if (go >= 0 && go <= _page.getLastpage() && go != _page.getPage()) {
							refreshPage(go);
						}
					}
				}

			}
		});
	}
}
