/*
 * Callback that ends the whole process with exit status 0 whenever it runs.
 */
package com.obberex.iplusplus;

import com.obberex.iplusplus.util.CallBack;

 public class Kdj1AppDestroy extends CallBack {
	@Override
	public int execute(Object obj) {
		// 退出程序
		System.exit(0);
		return 1;
	}
}
