/*
 * Base callback whose execute returns 0 unless a subclass overrides it.
 */
package com.obberex.iplusplus.util;

public class CallBack {
	public int execute(Object obj) {
		return 0;
	}
}
