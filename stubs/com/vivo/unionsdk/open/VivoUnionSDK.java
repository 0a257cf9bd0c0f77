// Stand-in for the vivo union SDK, which can't be had here: initSdk logs the app id, exit asks
// the player with a plain dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK
{
	public static void initSdk(Context context, String appId, boolean debug)
	{
		Log.i("VivoUnionSDK", "initSdk appId=" + appId);
	}

	public static void exit(Activity activity, final VivoExitCallback callback)
	{
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setCancelable(false)
				.setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
				.show();
	}
}
