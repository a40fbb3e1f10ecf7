/*
 * Robolectric tests of the utility rules. They check the Validator formats for user names,
 * passwords and emails, its number-to-text helpers for 万, 亿 and percent, and Page's paging
 * arithmetic along with its copy and its HTTP parameter string.
 */
package com.obberex.iplusplus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void nameAndPasswordAndEmailFormats() {
		assertTrue(Validator.MatchUserNameFormat("张三_a-1"));
		assertFalse(Validator.MatchUserNameFormat("a b"));
		assertFalse(Validator.MatchUserNameFormat(""));
		// Builds a 65-character string of 'a' by replacing the NUL chars of a fresh array; the
		// test expects a name of that length to fail.
		assertFalse(Validator.MatchUserNameFormat(new String(new char[65]).replace('\0', 'a')));
		assertTrue(Validator.MatchPasswordFormat("abc_123"));
		// 16 characters pass and 17 fail.
		assertTrue(Validator.MatchPasswordFormat("1234567890123456"));
		assertFalse(Validator.MatchPasswordFormat("12345678901234567"));
		assertFalse(Validator.MatchPasswordFormat("密码"));
		assertTrue(Validator.MatchEmailFormat("a.b-c@mail.example.cn"));
		assertFalse(Validator.MatchEmailFormat("a@b"));
		assertFalse(Validator.MatchEmailFormat("a.@b.cn"));
	}

	@Test
	public void numbersInYiAndWanAndPercentStrings() {
		ActivityUtil.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get(), null);
		// 10000 stays in plain digits. 12345 is 1.2345 万, shown to two places as 1.23万, and
		// 123456789 is 1.23456789 亿, shown as 1.23亿.
		assertEquals("10000", Validator.formatNumberAsYiWan(10000));
		assertEquals("1.23万", Validator.formatNumberAsYiWan(12345));
		assertEquals("1.23亿", Validator.formatNumberAsYiWan(123456789));
		assertEquals("12.5", Validator.formatNumberAsYiWan("12.5"));
		assertEquals("", Validator.formatNumberAsYiWan(""));
		// Input is read in hundredths of a percent: 1234 becomes 12.34%, and -500 becomes -5% with
		// no trailing zeros.
		assertEquals("12.34%", Validator.wan2baifen("1234"));
		assertEquals("-5%", Validator.wan2baifen("-500"));
		assertEquals("12.34%", Validator.float2baifen(0.1234));
		assertEquals("app.apk", Validator.fileOfFilepath("http://h/p/app.apk"));
	}

	@Test
	public void pagesAndOffsets() {
		Page p = new Page();
		assertEquals(0, p.getLastpage());
		p.setTotal(25);
		// Pages count from 0 at 10 rows each: 25 rows fill pages 0 to 2, and 30 rows also end on
		// page 2, not 3.
		assertEquals(2, p.getLastpage());
		p.setTotal(30);
		assertEquals(2, p.getLastpage());
		p.resetPage(2);
		// The offset is page * rows, here 2 * 10 = 20.
		assertEquals(20, p.getOffset());
		Page copy = new Page();
		copy.copy(p);
		assertEquals("page=2&rows=10&offset=20", copy.toHttpParam());
		assertEquals(30, copy.getTotal());
	}
}
