package com.BraneFen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example start: does the host's part under Robolectric. Android makes MainApplication from
 * the manifest; this plays the Unity game, calling UnityFacade with its activity and pressing each
 * dialog's buttons as a player would. It ends in the code's own System.exit(0).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	@Test
	public void play()
	{
		UnityFacade.init(Robolectric.buildActivity(Activity.class).setup().get());
		UnityFacade.toast("Hello from the game");
		UnityFacade.testDoBilling(1);
		press(AlertDialog.BUTTON_POSITIVE);
		UnityFacade.testDoBilling(2);
		press(AlertDialog.BUTTON_NEGATIVE);
		UnityFacade.doUnipayBilling("3");
		UnityFacade.quit();
		press(AlertDialog.BUTTON_NEGATIVE);
		UnityFacade.quit();
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** Presses a button of the dialog on screen, printing its message, and runs the answer. */
	static void press(int which)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button button = dialog.getButton(which);
		System.out.println("Dialog: " + shadowOf(dialog).getMessage() + " -> " + button.getText());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
