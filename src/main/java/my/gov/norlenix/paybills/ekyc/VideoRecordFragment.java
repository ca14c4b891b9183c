/*
 * Records a selfie video with a camera child fragment, then swaps in a playback fragment so the
 * user can watch, retake or confirm it. initDate puts a CameraFragment into the content container.
 * startRecording fixes videoPath and starts the camera and chronometer. showPlayback stops both,
 * replaces the camera with a VideoFragment given that path, and switches the visible controls,
 * after which onClick drives playback, hands the path to the callback, or swaps a fresh camera
 * back in for a retake. startRecording must run before showPlayback, because videoPath is only set
 * there.
 */
package my.gov.norlenix.paybills.ekyc;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.valdenix.hcesdk.authcode.CameraFragment;
import com.valdenix.hcesdk.authcode.UnionPayEkycPresenter;
import com.valdenix.hcesdk.authcode.VideoFragment;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.view.ViewTintUtils;
import com.drabelio.builder.R;

import java.io.File;

import my.gov.norlenix.paybills.widget.Chronometer;
import my.gov.norlenix.paybills.widget.CircleButtonView;

public class VideoRecordFragment extends BaseFragment implements
    CircleButtonView.OnRecordListener, View.OnClickListener {
  public CircleButtonView circleButton;

  public ImageView restartButton;

  public ImageView actionButton;

  public ImageView confirmButton;

  public my.gov.norlenix.paybills.widget.Chronometer timer;

  public TextView hintText;

  public CameraFragment previewFragment;

  public VideoFragment playbackFragment;

  /**
   * Set by startRecording and read by showPlayback and the confirm button; a retake records to the
   * same path again.
   */
  public String videoPath;

  /**
   * Stays null unless assigned from outside; when it is null, confirm only stops playback.
   */
  public VideoCallback callback;

  @Override
  public int createViewLayoutId() {
    return R.layout.fragment_video_record;
  }

  @Override public void initDate() {
    previewFragment = new CameraFragment();
    FragmentTransaction fragmetnTransation =
        getChildFragmentManager().beginTransaction();
    // The camera goes into R.id.content, the same container that later holds the playback
    // fragment, so the two replace each other there.
    fragmetnTransation.add(R.id.content, previewFragment);
    fragmetnTransation.commit();
  }

  @Override public void initListener() {
    circleButton.setOnLongClickListener(this);
      confirmButton.setOnClickListener(this);
      actionButton.setOnClickListener(this);
      restartButton.setOnClickListener(this);
  }

  @Override public void initView(View view) {
    circleButton = view.findViewById(R.id.btn_take_photo);
    restartButton = view.findViewById(R.id.restart_button);
    actionButton = view.findViewById(R.id.action_button);
    confirmButton = view.findViewById(R.id.confirm_button);
    hintText = view.findViewById(R.id.hint);
    timer = view.findViewById(R.id.chronometer);
    // The chronometer reads 00:00:00 until startRecording gives it a base and starts it.
    timer.setText("00:00:00");
  }

  @Override
  public BasePresenter2 createPresenter() {
    return new UnionPayEkycPresenter(context);
  }

  @Override
  public void startRecording() {
    File videoDir = context.getExternalFilesDir(null);
    // The recording goes to video.mp4 in the app's external files directory.
    videoPath = StringUtils.concat(new StringBuilder(),
        videoDir == null ? "" : videoDir.getAbsolutePath() + "/", "video", ".mp4");
    previewFragment.startRecording(videoPath);
    // Setting the base to the current elapsed time makes the display count up from zero for this
    // recording.
    timer.setBase(SystemClock.elapsedRealtime());
    timer.start();
  }

  @Override public void showPlayback() {
      // Recording stops before the playback fragment is created, and that fragment gets the file
      // location through its "videoPath" argument.
      previewFragment.stopRecording();
    timer.stop();
    Bundle bundle = ViewTintUtils.bundleOf("videoPath", videoPath);
    playbackFragment = new VideoFragment();
    playbackFragment.setArguments(bundle);
    FragmentTransaction fragmetnTransation =
        getChildFragmentManager().beginTransaction();
    // Removing the camera and adding the player in one transaction swaps the container's content
    // in a single commit.
    fragmetnTransation.remove((androidx.fragment.app.Fragment) previewFragment);
    fragmetnTransation.add(R.id.content, playbackFragment);
    fragmetnTransation.commit();
    hintText.setText(R.string.string_satisfy_with_your_video_selfie);
    actionButton.setImageResource(R.drawable.ic_video_play);
    restartButton.setVisibility(View.VISIBLE);
    confirmButton.setVisibility(View.VISIBLE);
    actionButton.setVisibility(View.VISIBLE);
    // The record button is hidden, so no new recording starts until the user chooses retake.
    circleButton.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.action_button:
          // The action button and chronometer are handed to the playback fragment, which updates
          // them while toggling play.
          playbackFragment.togglePlay(actionButton, timer);
        break;
      case R.id.confirm_button:
        if (callback != null) {
          callback.videoCallBack(videoPath);
        }
          playbackFragment.onStop();
        break;
      case R.id.restart_button:
        // A new CameraFragment is needed because the previous one was removed in showPlayback; the
        // controls and timer then return to their pre-recording state.
        previewFragment = new CameraFragment();
        FragmentTransaction fragmetnTransation =
            getChildFragmentManager().beginTransaction();
        fragmetnTransation.remove((androidx.fragment.app.Fragment) playbackFragment);
        fragmetnTransation.add(R.id.content, previewFragment);
        fragmetnTransation.commit();
        timer.stop();
        timer.setText("00:00:00");
        hintText.setText(R.string.string_video_hint_1);
        restartButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        circleButton.setVisibility(View.VISIBLE);
        break;
    }
  }

  public static interface VideoCallback {
    void videoCallBack(String filePath);
  }
}
