/*
 * Plays the video address from the intent in a VideoView with a MediaController attached. The view
 * is set up in initViews, playback starts in loadData, which BaseActivity.onCreate calls
 * afterwards, and playback stops when the screen is destroyed.
 */
package com.galvovex.liangshanfabu.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;

/**
 * Plays the video at the extra "url" full screen, with the player's controls.
 */
public class VideoViewActivity extends BaseActivity {
    private String url;
    private VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.video_view_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void readArguments(Bundle extras) {
        url = extras.getString("url");
    }

    @Override
    protected void initViews() {
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void loadData() {
        // The path is set and playback begins right away. The MediaController gives the viewer
        // pause and seek.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the base teardown runs.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
