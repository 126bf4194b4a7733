/*
 * Unlike Unity, which delivers the message to the game object, this only logs it.
 */
package com.unity3d.player;

import android.util.Log;

// Unity の UnityPlayer の代わり。ゲームが受け取るメッセージをログに出すだけ
public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
