/*
 * Lets GridChart views bind by integer id and get touch-event notices, either all charts but one
 * or a single chart.
 */
package com.obberex.iplusplus.chart.gadget.gridchart;

public interface ITouchEventNotify {

	/*向TouchEvent监听事件队列网络一个图表请求绑定*/
	public int addNotify(GridChart notify);
	
	/*从TouchEvent监听事件队列取消一个图表请求绑定*/
	public void removeNotify(int id);
	
	/*为所有绑定的图表做TouchEvent通知*/
	public void notifyEventAll(GridChart except);

	/*为单独的图表做TouchEvent通知*/
	public void notifyEvent(GridChart single);
}
