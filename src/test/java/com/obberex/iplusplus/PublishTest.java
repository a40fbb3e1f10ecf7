package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	@Before
	public void setUp() throws Exception {
		AppRun.begin();
	}

	@Test
	public void splashShowsAppNameVersionDeveloperAndHome() {
		Kdj1PublishActivity a = AppRun.launch();
		assertEquals(a.getString(R.string.app_name), a._appProduce._appname.getText().toString());
		assertEquals("1.0", a._appProduce._appversion.getText().toString());
		assertEquals(a.getString(R.string.appdeveloper), a._appProduce._appdeveloper.getText().toString());
		assertEquals(a.getString(R.string.homenet), a._appProduce._netaddr.getText().toString());
	}

	@Test
	public void skippingWithoutCachedUserOpensLogin() {
		Activity next = AppRun.startToFirstScreen();
		assertTrue(next instanceof Kdj1LoginActivity);
	}
}
