/*
 * Static bridge between an Android activity and a Unity game. init stores the activity and, on the
 * UI thread, looks up UnityPlayer.UnitySendMessage by reflection. Billing results go back to the
 * Unity object named by listener as "paySuccess" or "payFailed" messages, with the billing id as
 * the argument. init must run first: every other method does nothing while mContext is null, and
 * send is only set by init. quit hands the exit prompt to the vivo SDK; on confirmation it
 * finishes the activity, clears the static state and ends the process.
 */
package com.BraneFen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.unipay.Unipay;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Method;

public class UnityFacade
{
	/**
	 * Shared activity for every call. quit sets it back to null after a confirmed exit.
	 */
	public static Activity mContext = null;
	static Class<?> unityPlayer = null;
	/**
	 * Stays null if the lookup fails. Each send.invoke call sits in a try block, so a null send is
	 * caught and only logged.
	 */
	static Method send = null;
	static String tag = "GameSDK";
	/**
	 * Name of the Unity game object that receives every payment message.
	 */
	static String listener = "UnityListener";
	// Talking Data Analytics
	private static String talkingDataId = "YOUR_TALKINGDATA_APP_ID";
	// version name
	private static String mVersion="1.0";
	// Channel
	private static String channelId="wostore";
	public static void init(Activity context)
	{
		mContext = context;
		if(mContext != null)
		{
			mContext.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// If init is called off the UI thread, this lookup is posted to it, so
						// send stays null until the runnable runs.
						unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
						if(unityPlayer != null)
							send = unityPlayer.getMethod("UnitySendMessage", new Class[]{String.class, String.class, String.class});
					}
					catch(Exception e)
					{
						// Marks the bridge as unavailable; later sends then fail inside their try
						// blocks and are logged.
						unityPlayer = null;
						Log.e(tag, "get unityPlayer failed!! \n" + e.getLocalizedMessage());
					}
				}
			});
		}
	}

	public static void toast(final String str)
	{
		if(mContext != null)
		{
			mContext.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Log.e(tag, str);
					// Besides the toast, the text is logged at error level under tag.
					Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	public static void onPause()
	{
		if(mContext != null)
		{
			mContext.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					
				}
			});
		}
	}

	public static void onResume()
	{
		if(mContext != null)
		{
			mContext.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					
				}
			});
		}
	}
	
	public static void more()
	{
		if(mContext != null)
		{
			mContext.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					
				}
			});
		}
	}
	
	// Quit
	public static void quit()
	{
		if(mContext != null)
		{
			// The vivo SDK shows and handles the exit prompt; only the confirm branch acts.
			VivoUnionSDK.exit(mContext, new VivoExitCallback() {
				
				@Override
				public void onExitConfirm() {
                    mContext.finish();
                    // Static references are dropped before the process is killed, so nothing
                    // reuses the finished activity.
                    mContext = null;
                    unityPlayer = null;
                    send = null;
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
				}
				
				// Cancelling leaves the game running and the state untouched.
				@Override
				public void onExitCancel() {
				}
			});
		}
	}
	
	// for test begin
	public static void testDoBilling(final int billingId)
	{
		// Payment test: "Yes" reports paySuccess and "No" reports payFailed, each with the id as a
		// decimal string. For example, id 3 sends "3".
		if (mContext != null) {
			mContext.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(mContext)
							.setTitle("Do Billing")
							.setMessage("Do Billing ID : " + billingId)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											UnityFacade.toast("Do billing ID "
													+ billingId + " success");
											try {
												send.invoke(unityPlayer,
														listener,
														"paySuccess",
														Integer.toString(billingId));
											} catch (Exception e) {
												Log.e(tag,
														"send pay success msg failed!! \n"
																+ e.getLocalizedMessage());
											}
										}
									})
							.setCancelable(false)
							.setOnKeyListener(new DialogInterface.OnKeyListener() {
								// Returning true consumes the search key so it has no effect on
								// the dialog. Other keys pass through, and back cannot dismiss it
								// because it is not cancelable.
								public boolean onKey(DialogInterface dialog,
										int keyCode, KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_SEARCH)
										return true;
									return false;
								}
							})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											UnityFacade.toast("Do billing ID "
													+ billingId + " failed");
											try {
												send.invoke(unityPlayer,
														listener, "payFailed",
														Integer.toString(billingId));
											} catch (Exception e) {
												Log.e(tag, "send pay failed msg failed!! \n" + e.getLocalizedMessage());
											}
										}
									}).show();
				}
			});
		}
	}
	// for test end
	
	public static void doUnipayBilling(String billingId)
	{
		if(mContext != null)
		{
			mContext.runOnUiThread(new Runnable()
			{
				public void run() {
					// Unipay's answer goes back to unity as "paySuccess" or "payFailed" with the id.
					Unipay.pay(billingId, new Unipay.Callback() {
						public void onResult(String id, boolean paid) {
							try {
								// The result is sent with the id from the callback, not billingId.
								// For example, paid false with "A1" sends payFailed("A1").
								send.invoke(unityPlayer, listener,
										paid ? "paySuccess" : "payFailed", id);
							} catch (Exception e) {
								Log.e(tag, "send pay result msg failed!! \n" + e.getLocalizedMessage());
							}
						}
					});
				}
			});
		}
	}
}
