package com.obberex.iplusplus.chart.gadget.gridchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obberex.iplusplus.net.service.pojo.ShareDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the trade charts: a frame with grid lines at the Y and X axis titles, inside margins
 * that leave room for the titles, and a touch point marked by a cross line.
 */
public class GridChart extends View {

	/**
	 * Y titles are padded to this many characters, and the left margin allows 7 density pixels per
	 * character, so this value sets both.
	 */
	private final int axisYMaxTitleLength = 6;

	private int axisMarginLeft;
	private int axisMarginRight;
	private int axisMarginBottom;

	private List<String> axisYTitles = new ArrayList<String>();
	private List<String> axisXTitles = new ArrayList<String>();

	/**
	 * Where the chart was last touched; null when no point is marked.
	 */
	public PointF _touchPoint = null;

	public GridChart(Context context) {
		super(context);
		initMargins();
	}

	public GridChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMargins();
	}

	public GridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMargins();
	}

	private void initMargins() {
		float density = getResources().getDisplayMetrics().density;
		// At density 2 this gives left 84, right 4 and bottom 28 pixels.
		axisMarginLeft = (int) (axisYMaxTitleLength * 7 * density);
		axisMarginRight = (int) (2 * density);
		axisMarginBottom = (int) (14 * density);
	}

	public int getAxisYMaxTitleLength() {
		return axisYMaxTitleLength;
	}

	public int getAxisMarginLeft() {
		return axisMarginLeft;
	}

	public int getAxisMarginRight() {
		return axisMarginRight;
	}

	public int getAxisMarginBottom() {
		return axisMarginBottom;
	}

	public void setAxisYTitles(List<String> titles) {
		axisYTitles = titles;
	}

	public void setAxisXTitles(List<String> titles) {
		axisXTitles = titles;
	}

	public void cleanTouchPoint() {
		_touchPoint = null;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down and move set the point. Up leaves it marked until cleanTouchPoint. Returning
		// true claims the gesture, so later moves keep arriving.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			_touchPoint = new PointF(event.getX(), event.getY());
			invalidate();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This fills the whole view, so subclasses must draw their content after super.onDraw.
		canvas.drawColor(Color.BLACK);

		float left = axisMarginLeft;
		float right = getWidth() - axisMarginRight;
		float bottom = getHeight() - axisMarginBottom;

		Paint line = new Paint();
		line.setColor(Color.GRAY);
		Paint text = new Paint();
		text.setColor(Color.LTGRAY);
		text.setAntiAlias(true);
		text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);

		canvas.drawLine(left, 0, right, 0, line);
		canvas.drawLine(left, bottom, right, bottom, line);
		canvas.drawLine(left, 0, left, bottom, line);
		canvas.drawLine(right, 0, right, bottom, line);

		// Y titles run from the bottom line up to the top line, one grid line each.
		int n = axisYTitles.size();
		for (int i = 0; i < n; i++) {
			// Five titles over bottom 200 sit at 200, 150, 100, 50 and 0. A single title sits on
			// the bottom line.
			float y = (n > 1) ? bottom - i * bottom / (n - 1) : bottom;
			canvas.drawLine(left, y, right, y, line);
			// Math.max keeps the top title's baseline at least one text height down so it stays
			// inside the view.
			canvas.drawText(axisYTitles.get(i), 0, Math.max(y, text.getTextSize()), text);
		}
		// X titles run from the left line to the right line, one grid line each.
		n = axisXTitles.size();
		for (int i = 0; i < n; i++) {
			float x = (n > 1) ? left + i * (right - left) / (n - 1) : left;
			canvas.drawLine(x, 0, x, bottom, line);
			float w = text.measureText(axisXTitles.get(i));
			// Each title is centred on its line but clamped inside the frame. The baseline at
			// getHeight() - 2 puts it in the bottom margin.
			canvas.drawText(axisXTitles.get(i), Math.min(Math.max(x - w / 2, left), right - w),
					getHeight() - 2, text);
		}

		if (_touchPoint != null) {
			Paint cross = new Paint();
			cross.setColor(Color.CYAN);
			canvas.drawLine(_touchPoint.x, 0, _touchPoint.x, bottom, cross);
			canvas.drawLine(left, _touchPoint.y, right, _touchPoint.y, cross);
		}
	}

	/**
	 * The count days from start, skipping indexes past the end of the list.
	 */
	protected List<ShareDate> window(List<ShareDate> ohlcOri, int start, int count) {
		List<ShareDate> data = new ArrayList<ShareDate>();
		// The loop stops at the list end; a start at or past the end gives an empty list.
		for (int i = start; i < start + count && i < ohlcOri.size(); i++) {
			data.add(ohlcOri.get(i));
		}
		return data;
	}

	/**
	 * Pads a Y title on the left to getAxisYMaxTitleLength characters.
	 */
	protected String padAxisYTitle(String value) {
		// Values already at or over the length are returned unchanged.
		while (value.length() < axisYMaxTitleLength) {
			value = " " + value;
		}
		return value;
	}

	/**
	 * Date titles (month and day) at every maxNum / columns days and on the last slot, for the
	 * days that are loaded; the date value loses its first four characters.
	 */
	protected List<String> dateTitles(List<ShareDate> data, int maxNum, int columns) {
		List<String> titles = new ArrayList<String>();
		// With maxNum 53 and columns 3, step is 17, giving indexes 0, 17, 34 and 52. Indexes past
		// the loaded days are skipped, so a short window yields fewer titles.
		int step = maxNum / columns;
		for (int i = 0; i <= columns; i++) {
			int index = (i == columns) ? maxNum - 1 : i * step;
			if (index >= 0 && index < data.size()) {
				// An eight-digit date keeps its last four digits, month and day.
				titles.add(String.valueOf(data.get(index).getDate()).substring(4));
			}
		}
		return titles;
	}
}
