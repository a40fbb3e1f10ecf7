package com.obberex.iplusplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (not a test: it asserts nothing and mvn test leaves it out). The stand-in server
 * runs in-process; the app is launched through its launcher intent, the host reports the publish
 * page loaded, and each screen the app reaches is printed with its visible texts until the login
 * or trade screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppRun.begin();
		Kdj1PublishActivity publish = AppRun.launch();
		print("splash", publish._appProduce);
		shadowOf(publish._publish._webView).getWebChromeClient().onProgressChanged(publish._publish._webView, 100);
		AppRun.idleUntil(() -> publish._publish.getVisibility() == View.VISIBLE, 10000);
		print("publish page", publish._publish);
		// Waits up to 30 s so the countdown can run out untouched and the app reach login or
		// trade.
		Activity next = AppRun.follow(publish, 30000);
		print(next.getClass().getSimpleName(), next.getWindow().getDecorView());
	}

	/**
	 * Prints a header for the screen, then each visible text on its own indented line.
	 */
	private static void print(String screen, View root) {
		System.out.println("== " + screen + " ==");
		for (String text : AppRun.visibleTexts(root)) {
			System.out.println("  " + text);
		}
	}
}
