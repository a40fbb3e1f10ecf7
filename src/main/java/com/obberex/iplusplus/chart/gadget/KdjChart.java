/*
 * Draws a KDJ indicator chart on top of the grid that GridChart draws. resetChart takes a window
 * of ShareDate records and builds three LineEntity series, K, D and J, with one value per record.
 * K is smoothed from a 9-record raw stochastic value, D from K, and J from both, so the series
 * must be built in that order. onDraw sets fixed 0–100 Y titles and date X titles, lets the
 * superclass draw, then plots the series once resetChart has filled them.
 */
package com.obberex.iplusplus.chart.gadget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.obberex.iplusplus.chart.gadget.entity.LineEntity;
import com.obberex.iplusplus.chart.gadget.gridchart.GridChart;
import com.obberex.iplusplus.net.service.pojo.ShareDate;
import com.obberex.iplusplus.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class KdjChart extends GridChart {
	
	private final int INT_MAX = Integer.MAX_VALUE;

	/**
	 * Number of records that L and H scan, counting back from and including the current one.
	 */
	private final int KDJ_CYCLEDAY = 9;
	
	/**
	 * Slots across the plot width; drawLines divides the width by this, so raising it narrows the
	 * point spacing.
	 */
	private int maxStickDataNum = 52 + 1;   //注意,间隔数和点数应该差1.但实际显示的却是同一个数.需要把实际数据+1 
	
	private int latitudeNum = 4;
	private int longtitudeNum = 2 + 1;  //注意,间隔数和点数应该差1.但实际显示的却是同一个数.需要把实际数据+1 
	
	private List<ShareDate> StickData;
	private List<LineEntity> lineData;
	
	public KdjChart(Context context) {
		super(context);	
	}
	
	public KdjChart(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	public KdjChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public int getMaxCandleSticksNum() {
		return maxStickDataNum;
	}

	public void setMaxCandleSticksNum(int maxCandleSticksNum) {
		this.maxStickDataNum = maxCandleSticksNum;
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Titles are set before super.onDraw runs so the grid is drawn with this frame's values.
		initAxisY();
		initAxisX();
		super.onDraw(canvas);		
		
		if(lineData == null || lineData.size() == 0) {
			return;
		}
		
		drawLines(canvas);
	}
	
	protected void initAxisY() {
		List<String> TitleY = new ArrayList<String>();
		
		float KDJMax = 100f;
		float KDJMin = 0f;		
		
		// With latitudeNum 4 this is 100 / 4 = 25, so the loop gives 0, 25, 50 and 75, and the
		// extra 100 below makes five titles.
		float average = (KDJMax - KDJMin) / latitudeNum / 100 * 100;
				
		for (int i = 0; i < latitudeNum; i++){
			TitleY.add(padAxisYTitle(Validator.formatNumberAsYiWan(Math.floor(KDJMin + i * average))));
		}
		
		//保证最后一个坐标轴一定被显示
		TitleY.add(padAxisYTitle(Validator.formatNumberAsYiWan(Math.floor(KDJMax))));
		super.setAxisYTitles(TitleY);
	}
	
	protected void initAxisX() {
		List<String> TitleX = new ArrayList<String>();
		if(StickData != null) {
			// Titles at indexes 0, 17 and 34 (53 / 3 = 17) and on the last slot, for the days loaded.
			TitleX = dateTitles(StickData, maxStickDataNum, longtitudeNum);
		}
		
		super.setAxisXTitles(TitleX);
	}
	
	protected void drawLines(Canvas canvas) {
		// The trailing -1 and the +1 added per step cancel, so points sit plotWidth /
		// maxStickDataNum apart: 530 px over 53 slots gives lineAverage 9 and a 10 px step, with
		// the first point 4.5 px right of the left margin.
		float lineAverage = (super.getWidth() - super.getAxisMarginLeft() - super.getAxisMarginRight()) / getMaxCandleSticksNum() - 1;
		
				
		for(int i = 0; i < lineData.size(); i++) {
			LineEntity line = lineData.get(i);
			if(line.isDisplay()) {				
				boolean isJ = line.getTitle().equals("J");
				Paint paint = new Paint();
				paint.setColor(line.getLineColor());				
				paint.setAntiAlias(true);
				List<Float> linePoints = line.getLineData();
				float xPoint = super.getAxisMarginLeft() + lineAverage / 2;
				PointF ptFirst = null;
				
				if(linePoints != null) {
					for(int j = 0; j < linePoints.size(); j++) {
						Float lineFloat = linePoints.get(j);
						// Maps 0–100 onto the plot height with 100 at the top: 75 on a 400 px plot
						// gives (25 / 100) * 400 = 100 px down.
						float yPoint = ((100 - lineFloat) / 100) * (super.getHeight() - super.getAxisMarginBottom());
						//J值可能超出0~100,需限制在图表范围内
						if(isJ) { 
							if(yPoint < 0) {
								yPoint = 0;
							}
							if(yPoint > (super.getHeight() - super.getAxisMarginBottom())) {
								yPoint = super.getHeight() - super.getAxisMarginBottom();
							}
						}
						// Each point is joined to the previous one, so n values draw n - 1
						// segments and a single value draws nothing.
						if(j > 0) {
							canvas.drawLine(ptFirst.x, ptFirst.y, xPoint, yPoint, paint);	
						}
						ptFirst = new PointF(xPoint, yPoint);
						xPoint = xPoint + 1 + lineAverage;
					}
				}
			}
		}
	}
	
	public List<ShareDate> getStickData() {
		return StickData;
	}

	public void resetChart(List<ShareDate> ohlcOri, int start, int count) {
		// Every call replaces all three series; lineData is reused and cleared rather than
		// reallocated.
		StickData = window(ohlcOri, start, count);
        
		//设置KDJ折线图数据
		if(lineData == null) {
			lineData = new ArrayList<LineEntity>();
		}
		lineData.clear();
		
		//K线
		LineEntity line = new LineEntity();
		line.setDisplay(true);
		line.setLineColor(Color.WHITE);
		line.setTitle("K");
		lineData.add(line);

		// The first record gets K = 50, which seeds the smoothing for the records after it.
		float fPrevKt = 50;
		for(int i = 0; i < StickData.size(); i++) {
			float Kt = 50;
			
			if(i > 0) {
				float L = L(StickData, i);
				float H = H(StickData, i);
				float RSV = RSVt(L, H, StickData.get(i).getClose());
				Kt = Kt(RSV, fPrevKt);
				fPrevKt = Kt;
			}

			line.put(Kt);
		}
		
		//D线
		line = new LineEntity();
		line.setDisplay(true);
		line.setLineColor(Color.YELLOW);
		line.setTitle("D");
		lineData.add(line);

		float fPrevDt = 50;
		for(int i = 0; i < StickData.size(); i++) {
			float Dt = 50;
			
			if(i > 0) {
				// Reads K from series 0, which is why K must be added and filled before D.
				float _Kt = lineData.get(0).getLineData().get(i);
				Dt = Dt(_Kt, fPrevDt);
				fPrevDt = Dt;
			}

			line.put(Dt);
		}
		
		//J线
		line = new LineEntity();
		line.setDisplay(true);
		line.setLineColor(Color.RED);
		line.setTitle("J");
		lineData.add(line);

		for(int i = 0; i < StickData.size(); i++) {
			float Jt = (float)50.00;
			
			if(i > 0) {
				float _Dt = lineData.get(1).getLineData().get(i);
				float _Kt = lineData.get(0).getLineData().get(i);
				// Example: K 60 and D 53.33 give J = 180 - 106.67 = 73.33.
				Jt = Jt(_Dt, _Kt);
			}

			line.put(Jt);
		}
	}


	//L(N) = N日内的最低价。
	float L(List<ShareDate> his, int Index) {
		int split = Index;
		// Scans back from Index over at most 9 records and stops at 0, so Index 3 looks at 3, 2, 1
		// and 0 only.
		float fMin = INT_MAX;
		for(int i = split; i > (split - KDJ_CYCLEDAY); i--) {
			if(i < 0) {
				break;
			}
			if(his.get(i).getLow() < fMin) {
				fMin = his.get(i).getLow();
			}
		}
		// Falls back to 0 only if no low was below the starting value.
		if(fMin == INT_MAX) {
			fMin = 0;
		}
		
		return fMin;		
	}
	
	//H(N) = N日内的最高价。
	float H(List<ShareDate> his, int Index) {
		int split = Index;
		float fMax = -INT_MAX;
		for(int i = split; i > (split - KDJ_CYCLEDAY); i--) {
			if(i < 0) {
				break;
			}
			if(his.get(i).getHigh() > fMax) {
				fMax = his.get(i).getHigh();
			}
		}
		if(fMax == -INT_MAX) {
			fMax = 0;
		}
		
		return fMax;
	}
	
	float RSVt(float l, float h, float today_close) {
		// A flat range would divide by zero, so RSV is taken as 0 then.
		if(l == h) {
			return 0;
		}else {
			return (today_close - l) / (h - l) * 100;
		}
	}
	
	float Kt(float fRSVt, float fPrevKt) {
		// Example: RSV 80 after a previous K of 50 gives 80 / 3 + 100 / 3 = 60.
		return fRSVt / 3 + 2 * fPrevKt / 3;
	}
	
	float Dt(float fKt, float fPrevDt) {
		// Same 1/3 weighting as Kt: K 60 after a previous D of 50 gives 20 + 33.33 = 53.33.
		return fKt / 3 + 2 * fPrevDt / 3;
	}
	
	float Jt(float fDt, float fKt) {
		return 3 * fKt - 2 * fDt;
	}
}
