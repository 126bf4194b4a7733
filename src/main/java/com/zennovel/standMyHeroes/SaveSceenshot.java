/*
 * Copies an image file from a path handed over by Unity into the device's media store, plays a
 * camera click, asks the media scanner to index the file, and reports the outcome to Unity through
 * the RootOfFrontImage object's DidImageWriteToAlbum method. setContext must run first, because
 * every other method reaches the stored context.
 */
package com.zennovel.standMyHeroes;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SaveSceenshot {
	// ユニティから渡された画像をギャラリーに登録する
    private Context myContext;                //コンテキスト
	
    public void  setContext(Context con) {    //コンテキストを受け取る
        myContext = con;
    }
    
    public void setImage(String path) {
    	saveImageToGallery(path);    
    }
    
    // 保存した写真をAndroidデータベースに追加
    public void saveImageToGallery(String path) {
        // パブリックディレクトリに"/ColyScreenshot"ディレクトリを指定
        File appDir = new File(Environment.getExternalStorageDirectory(), "ColyScreenshot");
        // 指定したディレクトリがなかったら新規に作る
        if(appDir.exists() == false) {
            appDir.mkdir();
        }
        // ファイル名を日付で作る
        Calendar cal = Calendar.getInstance();
        // Year through seconds take two digits each and milliseconds take three, which gives a
        // 15-digit title.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssSSS");
        String strDate = sdf.format(cal.getTime());
        // 準備した文字列を追加
        String fileName = strDate +  ".jpg";
        // 保存したファイルを既存の写真をまとめたAndroidのデータベースに登録する作業
        try {
            ContentResolver cr = myContext.getContentResolver();
            // Inserts a copy of the file at path with fileName as its title, and an unreadable
            // path raises FileNotFoundException.
            MediaStore.Images.Media.insertImage(cr, path, fileName, null);
        } catch(FileNotFoundException e) {
            // A non-empty message marks failure, while success sends an empty string.
            UnityPlayer.UnitySendMessage("RootOfFrontImage", "DidImageWriteToAlbum", e.getMessage());
            e.printStackTrace();
            // Returning here skips the click sound and the media scan.
            return;
        }
        shootSound();
        // メディアスキャナにファイルを通知する
        myContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        // ユニティ側に無事終わったことを告げる。
        UnityPlayer.UnitySendMessage("RootOfFrontImage", "DidImageWriteToAlbum", "");
    }
	/**
	 * Created on the first audible save and reused after that.
	 */
	MediaPlayer _shootMP = null;

	public void shootSound() {
	 	// 無音の時は音は立てない
		AudioManager manager = (AudioManager)myContext.getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = manager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		if(currentVolume == 0) {
			return;
		}
		if(_shootMP == null) {
			// create can return null, and the next check then keeps the call silent.
			_shootMP = MediaPlayer.create(myContext, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
		}
		if(_shootMP != null) {
			_shootMP.start();
		}
	}
}
