/*
 * Manual harness that plays Unity's role. It saves each image named by the images system property
 * through one plugin, then prints the Unity messages, gallery rows, scan broadcasts and shutter
 * state. phone() is also the device setup used by SaveSceenshotTest.
 */
package com.zennovel.standMyHeroes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// ユニティ側の役: -Dimages=a.png,b.jpg の画像をギャラリーに登録させ、結果を表示する
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	// ユニティのアクティビティと、通知音量を上げてシャッター音を置いた端末
	static Activity phone() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The volume must be above 0, or shootSound makes no player.
		activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		// ShadowMediaPlayer needs media info registered for a data source before it will play it,
		// so the camera click path gets an empty MediaInfo.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("file:///system/media/audio/ui/camera_click.ogg")), new ShadowMediaPlayer.MediaInfo());
		return activity;
	}

	@Test
	public void run() {
		Activity activity = phone();
		SaveSceenshot plugin = new SaveSceenshot();
		plugin.setContext(activity);
		// Paths go to one plugin in order, so printed rows follow the property's order.
		for (String path : System.getProperty("images", "").split(",")) {
			plugin.setImage(path);
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("Unity: " + item.msg);
		}
		for (ShadowContentResolver.InsertStatement row : shadowOf(activity.getContentResolver()).getInsertStatements()) {
			ContentValues values = row.getContentValues();
			System.out.println("gallery: " + values.get(MediaStore.MediaColumns.DISPLAY_NAME) + " " + values.get(MediaStore.MediaColumns.MIME_TYPE));
		}
		for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			System.out.println("scan: " + intent.getData());
		}
		// Prints none when no shutter player was made, as after a failed save.
		System.out.println("shutter: " + (plugin._shootMP == null ? "none" : shadowOf(plugin._shootMP).getState()));
	}
}
