/*
 * Robolectric tests that call SaveSceenshot the way Unity would: setContext first, then setImage
 * or shootSound. Results are read back through shadows: content resolver inserts and updates,
 * application broadcasts, the shutter MediaPlayer state, and the one message logged by the
 * UnityPlayer stub.
 */
package com.zennovel.standMyHeroes;

import static android.provider.MediaStore.MediaColumns.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SaveSceenshotTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity, plugin and
	 * broadcast list, with notification volume already 5.
	 */
	private final Activity activity = UnityExample.phone();
	private final SaveSceenshot plugin = new SaveSceenshot();
	private final List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();

	/**
	 * Each test must send exactly one UnitySendMessage; this returns its text as
	 * object.method(message).
	 */
	private String unity() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		assertEquals(1, logs.size());
		return logs.get(0).msg;
	}

	@Test
	public void savesImageToGallery() throws Exception {
		File png = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		plugin.setContext(activity);
		plugin.setImage(png.getPath());

		ShadowContentResolver cr = shadowOf(activity.getContentResolver());
		assertEquals(1, cr.getInsertStatements().size());
		ContentValues row = cr.getInsertStatements().get(0).getContentValues();
		// The gallery name is 15 digits plus .jpg, such as 123456789012345.jpg, even though the
		// source is a PNG.
		assertTrue(row.getAsString(DISPLAY_NAME).matches("\\d{15}\\.jpg"));
		assertEquals("image/jpeg", row.get(MIME_TYPE));
		// The first update must set IS_PENDING to 0 so the entry is published after writing.
		assertEquals(0, (int) cr.getUpdateStatements().get(0).getContentValues().getAsInteger(IS_PENDING));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ColyScreenshot").isDirectory());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(plugin._shootMP).getState());
		assertEquals(1, broadcasts.size());
		// The scan broadcast carries the source PNG path as a file URI.
		assertEquals("file://" + png.getPath(), broadcasts.get(0).getDataString());
		assertEquals("RootOfFrontImage.DidImageWriteToAlbum()", unity());
	}

	@Test
	public void missingFileTellsUnityTheError() {
		plugin.setContext(activity);
		plugin.setImage("/no/such.png");

		// On failure the message holds the file error text, with no scan broadcast and no shutter
		// player.
		assertEquals("RootOfFrontImage.DidImageWriteToAlbum(/no/such.png (No such file or directory))", unity());
		assertTrue(broadcasts.isEmpty());
		assertNull(plugin._shootMP);
	}

	@Test
	public void shutterIsSilentAtZeroVolumeAndReused() {
		AudioManager audio = activity.getSystemService(AudioManager.class);
		plugin.setContext(activity);
		// At volume 0 no player is made; at 5 one is made and started, and later calls keep that
		// same object.
		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
		plugin.shootSound();
		assertNull(plugin._shootMP);

		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		plugin.shootSound();
		Object first = plugin._shootMP;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(plugin._shootMP).getState());
		plugin.shootSound();
		assertSame(first, plugin._shootMP);
	}
}
