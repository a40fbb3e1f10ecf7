/*
 * Holds a static reference to the update screen, which that screen sets on creation and the
 * updater uses to finish it, plus a map of handlers keyed by integer code.
 */
package com.obberex.iplusplus.autoupdateapp;

import android.annotation.SuppressLint;

import com.obberex.iplusplus.util.CallBack;

import java.util.HashMap;
import java.util.Map;

public class Kdj1AppupdateEventHandler {
    public static Kdj1AppupdateActivity _appupdateActivity = null;
    @SuppressLint("UseSparseArrays")
	public static Map<Integer, CallBack> _eventHandlers = new HashMap<Integer, CallBack>();

}
