/*
 * Checks the bridge between the Unity game and the Android host under Robolectric. Each test
 * starts from a fresh activity bound with UnityFacade.init, makes a facade call, and presses the
 * shown dialog's button through UnityHost.press. It then reads the outcome from toasts and from
 * the log tags the stubbed SDKs write.
 */
package com.BraneFen;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Process;

import com.lorvanor.forming.vivo.MainApplication;
import com.unipay.Unipay;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityFacadeTest
{
	Activity activity;

	@Before
	public void bind()
	{
		// setup() takes the activity through create, start and resume, so it can show dialogs and
		// toasts once the facade holds it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityFacade.init(activity);
	}

	static String lastLog(String tag)
	{
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Gives null when the tag has no entries, so a comparison with an expected message fails
		// as a plain mismatch.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void appStartsVivoSdkWithItsId()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertEquals("initSdk appId=YOUR_VIVO_APP_ID", lastLog("VivoUnionSDK"));
	}

	@Test
	public void toastShowsOnlyAfterInitWithAnActivity()
	{
		UnityFacade.toast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		UnityFacade.init(null);
		UnityFacade.toast("ignored");
		// Still one, because the toast after init(null) is dropped.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void testBillingSendsTheAnswerWithTheId()
	{
		UnityFacade.testDoBilling(7);
		UnityHost.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Do billing ID 7 success", ShadowToast.getTextOfLatestToast());
		assertEquals("UnityListener paySuccess 7", lastLog("UnityPlayer"));
		UnityFacade.testDoBilling(8);
		UnityHost.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Do billing ID 8 failed", ShadowToast.getTextOfLatestToast());
		assertEquals("UnityListener payFailed 8", lastLog("UnityPlayer"));
	}

	@Test
	public void unipayBillingSendsItsAnswerWithTheId() throws Exception
	{
		UnityFacade.doUnipayBilling("9");
		assertEquals("UnityListener payFailed 9", lastLog("UnityPlayer"));
		// The stub's answer comes from a private static flag, so reflection sets it, and it is
		// reset at the end for later tests.
		Field paid = Unipay.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		UnityFacade.doUnipayBilling("10");
		assertEquals("UnityListener paySuccess 10", lastLog("UnityPlayer"));
		paid.set(null, false);
	}

	@Test
	public void quitEndsTheGameOnlyWhenConfirmed()
	{
		UnityFacade.quit();
		UnityHost.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertSame(activity, UnityFacade.mContext);
		assertNotNull(UnityFacade.send);

		// Turns System.exit into a SecurityException carrying the status, so the test survives and
		// can check for 0. The empty checkPermission lets every other check pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			UnityFacade.quit();
			UnityHost.press(AlertDialog.BUTTON_POSITIVE);
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The exit threw, so these effects must already have happened before System.exit was
		// called.
		assertTrue(activity.isFinishing());
		assertNull(UnityFacade.mContext);
		assertNull(UnityFacade.unityPlayer);
		assertNull(UnityFacade.send);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
