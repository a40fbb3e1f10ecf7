/*
 * Counts down a delay in steps of at most one second, on the calling thread or on a new one,
 * calling fPersecond after each step and fAfter at the end.
 */
package com.obberex.iplusplus.util;

public class Sleeper {
	//f返回0，继续执行；
	//f返回1，结束等待并调用fAfter；
	//f返回2，直接结束，不调用fAfter。
	public static int SLEEP_CONTINUE = 0;
	public static int SLEEP_PAUSE = 1;
	public static int SLEEP_OVER = 2;
	
	public static void sleepByThread(final long ms, final CallBack fPersecond, final CallBack fAfter) {
		Thread thread = new Thread(new Runnable() {
		@Override  
		public void run() {
			sleep(ms, fPersecond, fAfter);
			}
		});
		thread.start();
	}
	
	public static void sleep(long ms, CallBack fPersecond, CallBack fAfter) {
		while(ms > 0 ) {
			long l = ((ms > 1000) ? 1000 : ms);
			try {
				Thread.sleep(l);
			} catch (InterruptedException e) {
			}
			// A full second is subtracted even after a shorter last step, so 2500 ms reports 1500,
			// 500, then -500 to fPersecond.
			ms -= 1000;
			if(fPersecond == null) continue;
			int ret = fPersecond.execute(ms);
			if(SLEEP_OVER == ret) {
				return;
			}
			if(SLEEP_PAUSE == ret) {
				break;
			}
		}
		
		if(fAfter != null) {
			fAfter.execute(0L);
		}
		return;
	}
}
