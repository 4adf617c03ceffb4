/*
 * Hosts a full-size VideoView in a FrameLayout and tracks a full-screen flag. toLandscape saves
 * the current layout height and stretches the view to its parent's full height; toPortrait
 * restores that saved height, so the two must alternate, landscape first. exitFullScreen asks the
 * activity given to setActivity for portrait orientation, so setActivity must be called before it.
 */
package com.galvovex.liangshanfabu.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The article's in-page video player: a VideoView that plays the URL it is given, and goes full
 * screen with the screen turned to landscape.
 */
public class MyVideoPlayerView extends FrameLayout {
    /**
     * Set by toLandscape and cleared by toPortrait.
     */
    public boolean isFullScreen;
    private final VideoView videoPlayer;
    private Activity activity;
    private int playerState;
    private int mode;
    private int portraitHeight;

    public MyVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPlayer = new VideoView(context);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 1 once a video was asked for.
     */
    public void setPlayerState(int state) {
        playerState = state;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public VideoView getVideoPlayer() {
        return videoPlayer;
    }

    public void resetPlayer() {
        videoPlayer.stopPlayback();
    }

    public void setVideoURI(String url) {
        videoPlayer.setVideoURI(Uri.parse(url));
        // Playback starts at once; VideoView prepares the source and begins playing when it is
        // ready.
        videoPlayer.start();
    }

    public void pause() {
        videoPlayer.pause();
    }

    public void release() {
        videoPlayer.stopPlayback();
    }

    public void toLandscape() {
        isFullScreen = true;
        // Needs layout params, so the view must already be inside a parent.
        portraitHeight = getLayoutParams().height;
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        requestLayout();
    }

    public void toPortrait() {
        isFullScreen = false;
        // Restores the height saved by the last toLandscape; if that never ran, the height becomes
        // 0.
        getLayoutParams().height = portraitHeight;
        requestLayout();
    }

    public void exitFullScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
