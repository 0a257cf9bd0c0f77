// Stand-in for the Unity engine, which is not rebuilt here: it logs each message that the game
// would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String object, String method, String argument)
	{
		Log.i("UnityPlayer", object + " " + method + " " + argument);
	}
}
