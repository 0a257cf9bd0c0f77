/*
 * Initialises the vivo union SDK with the game's app id once, when the application starts.
 */
package com.lorvanor.forming.vivo;

import android.app.Application;

import com.vivo.unionsdk.open.VivoUnionSDK;

public class MainApplication extends Application{
	// 游戏的appid
	private static String appId = "YOUR_VIVO_APP_ID";
	@Override
    public void onCreate() {
		super.onCreate();
		VivoUnionSDK.initSdk(this, appId, false);
    }
}
