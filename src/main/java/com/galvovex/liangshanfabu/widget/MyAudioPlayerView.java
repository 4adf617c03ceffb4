/*
 * Shows a title in a FrameLayout and owns one MediaPlayer inside AudioPlayer that streams a URL.
 * Callers start playback through audioPlayer.play and stop it through the view's pause and
 * release. All three act on the same MediaPlayer, which is created with the view and never
 * replaced.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * The article's in-page audio player: the title of what plays, and a player for an audio URL.
 */
public class MyAudioPlayerView extends FrameLayout {
    public final AudioPlayer audioPlayer = new AudioPlayer();
    private final TextView title;

    public MyAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void pause() {
        audioPlayer.mediaPlayer.pause();
    }

    public void release() {
        audioPlayer.mediaPlayer.release();
    }

    public static class AudioPlayer {
        public final MediaPlayer mediaPlayer = new MediaPlayer();

        /**
         * Reset comes first so that a player already holding a source can take a new URL, because
         * MediaPlayer throws IllegalStateException on setDataSource unless it is idle.
         */
        public void play(String url) throws IOException {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            // Preparation runs in the background and the listener above starts playback, so play
            // returns before any sound starts.
            mediaPlayer.prepareAsync();
        }
    }
}
