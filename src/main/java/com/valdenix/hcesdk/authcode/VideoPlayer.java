/*
 * Binds a MediaPlayer to a TextureView, sizes that view to the video's aspect ratio and drives an
 * elapsed-time display. The constructor registers surfaceListener, so preparePlayer runs once the
 * surface exists. preparePlayer only sets the data source and surface and leaves prepare to the
 * caller. Video size changes go through adjustTextureSize, and timerTask runs on the main-thread
 * handler, updating timer each second once duration is set.
 */
package com.valdenix.hcesdk.authcode;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import my.gov.norlenix.paybills.widget.AutoFitTextureView;
import my.gov.norlenix.paybills.widget.Chronometer;

public class VideoPlayer {
   public AutoFitTextureView textureView;

   public MediaPlayer mediaPlayer;

   public Activity activity;

   public String videoPath;

   public Handler handler = new Handler(Looper.getMainLooper());

   public boolean paused;

   /**
    * Divides both video sides by the larger of two ratios, video width over view width and video
    * height over view height, so the result fits inside the view with the video's aspect ratio.
    * Example: a 640x480 video in a 1080x1920 view gives ratios 0.59 and 0.25, so the view becomes
    * roughly 1080 by 810.
    */
   public void adjustTextureSize(int videoWidth, int videoHeight, int width, int height) {
      float scaleX;
      float scaleY;
      boolean portrait = activity.getResources().getConfiguration().orientation ==
              Configuration.ORIENTATION_PORTRAIT;
      float imageRatio = 1f * videoWidth / videoHeight;
      float scaleX1 = 1f * videoWidth / width;
      // Video height over view width.
      float scaleY1 = 1f * videoHeight / width;
      float scaleX2 = 1f * videoWidth / height;
      float scaleY2 = 1f * videoHeight / height;
      if (portrait) {
         //竖屏
         scaleX = Math.max(scaleX1, scaleY2);
      } else {
         //横屏
         scaleX = Math.max(scaleX1, scaleY2);
      }
      scaleY = scaleX;

      int tempWidth = (int) Math.ceil(videoWidth / scaleX);
      int tempHeight = (int) Math.ceil(videoHeight / scaleY);

      limitImageSize(tempWidth, tempHeight);
   }

   private void limitImageSize(int width, int height) {
      // The texture view must sit in a FrameLayout, because its layout params are cast to that
      // type. The resized view is centred.
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
      params.gravity = Gravity.CENTER;
      params.height = height;
      params.width = width;
      textureView.setLayoutParams(params);
   }

   public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
         preparePlayer();
      }

      @Override
      public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
         if (mediaPlayer != null) {
            adjustTextureSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(),
                    textureView.getWidth(), textureView.getHeight());
         } else {
            // Without a player, the new surface size is passed as the video size.
            adjustTextureSize(width, height, textureView.getWidth(), textureView.getHeight());
         }
      }

      @Override
      public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
         return false;
      }

      @Override
      public void onSurfaceTextureUpdated(SurfaceTexture surface) {

      }
   };

   public VideoPlayer(Activity activity, AutoFitTextureView textureView, String videoPath) {
      this.textureView = textureView;
      this.activity = activity;
      this.videoPath = videoPath;
      textureView.setSurfaceTextureListener(surfaceListener);
   }

   public int duration;

   public int elapsedSeconds = 0;

   public Chronometer timer;

   public ImageView playIcon;

   public Runnable timerTask = new Runnable() {
      @Override
      public void run() {
         if (elapsedSeconds < duration && mediaPlayer != null) {
            // Adding 500 rounds the position to the nearest second, so 2,600 ms gives 3. The task
            // reposts itself each second until elapsedSeconds reaches duration or the player is
            // gone.
            elapsedSeconds = (mediaPlayer.getCurrentPosition() + 500) / 1000;
            mediaPlayer.getCurrentPosition();

            String text = String.format(Locale.ENGLISH, "00:0%d:00", elapsedSeconds);
            timer.setText(text);
            handler.postDelayed(timerTask, 1000);
         }
      }
   };

   public void preparePlayer() {
      try {
         // Each call creates a new MediaPlayer and overwrites the field. Releasing the previous
         // one is left to the caller, as togglePlay does.
         mediaPlayer = new MediaPlayer();
         mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
         mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
               adjustTextureSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(),
                       textureView.getWidth(), textureView.getHeight());
            }
         });

         File file = new File(videoPath);
         // The file is reached through a FileProvider content URI, so it must lie under a path
         // configured for that authority, or getUriForFile throws IllegalArgumentException.
         Uri contentUri = FileProvider.getUriForFile(activity,
                 "my.gov.norlenix.paybills.provider", file);
         mediaPlayer.setDataSource(activity, contentUri);
         // The texture's SurfaceTexture must already exist, which is why callers check isAvailable
         // or wait for the surface listener.
         mediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
