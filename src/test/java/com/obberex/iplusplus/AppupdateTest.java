/*
 * Robolectric tests of the update screen. setUp has the server offer version 1.1 with code 2 and a
 * two-part description, then runs the app from launch past the publish page, where that offer
 * opens the update activity. The tests check the version list and that cancel moves on to login.
 * They also check that OK downloads the package and starts the installer, and that a failed
 * download shows a toast and moves to login.
 */
package com.obberex.iplusplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.obberex.iplusplus.autoupdateapp.Kdj1AppupdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppupdateTest {
	private Kdj1AppupdateActivity update;

	@Before
	public void setUp() throws Exception {
		StandInServer server = AppRun.begin();
		// A version code of 2 makes startToFirstScreen land on the update activity, hence the
		// cast. AppRun.begin resets it to 0 for other tests.
		server.newVersionCode = 2;
		server.newVersionName = "1.1";
		// The | splits the description into the list's third and fourth rows.
		server.newVersionDesc = "more charts|faster";
		update = (Kdj1AppupdateActivity) AppRun.startToFirstScreen();
	}

	@Test
	public void showsVersionsAndDescriptionAndCancelGoesToLogin() {
		ListView list = update._VersionInfoListView;
		// Rows 0 and 1 pair the current and new labels from the string resources with the names
		// 1.0 and 1.1.
		assertEquals(update.getString(R.string.appversionnamecur) + "1.0", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("versioninfo"));
		assertEquals(update.getString(R.string.appversionnamenew) + "1.1", ((java.util.Map<?, ?>) list.getAdapter().getItem(1)).get("versioninfo"));
		assertEquals("more charts", ((java.util.Map<?, ?>) list.getAdapter().getItem(2)).get("versioninfo"));
		assertEquals("faster", ((java.util.Map<?, ?>) list.getAdapter().getItem(3)).get("versioninfo"));
		update._cancel.performClick();
		assertTrue(update.isFinishing());
		// Cancel hands control back to the publish activity, which then starts login, so the next
		// activity is followed from there.
		assertTrue(AppRun.follow(Kdj1PublishEventHandler._publishActivity, 15000) instanceof Kdj1LoginActivity);
	}

	@Test
	public void okDownloadsTheNewAppAndStartsTheInstaller() throws Exception {
		// Mounted storage lets the download go ahead. The file must land in getFilesDir, named
		// after version code 2.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		update._ok.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Intent[] install = new Intent[1];
		assertTrue(AppRun.idleUntil(() -> (install[0] = shadowOf(update).getNextStartedActivity()) != null, 15000));
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertEquals("kdj1_2.apk", apk.getName());
		assertEquals(update.getFilesDir(), apk.getParentFile());
		// The downloaded bytes must equal the text the server serves for version 1.1, read as GBK.
		assertEquals("apk 1.1", new String(Files.readAllBytes(apk.toPath()), "GBK"));
	}

	@Test
	public void failedDownloadToastsAndGoesToLogin() {
		// Removed storage makes the download fail, which shows as the failgetappapk toast and a
		// move to login.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		update._ok.performClick();
		assertTrue(AppRun.follow(Kdj1PublishEventHandler._publishActivity, 15000) instanceof Kdj1LoginActivity);
		assertEquals(update.getString(R.string.failgetappapk), ShadowToast.getTextOfLatestToast());
		assertTrue(update.isFinishing());
	}
}
