/*
 * Stand-in for the PLDroid player SDK's video view (not served by any registry; decoding a live
 * stream is a device's work): it takes the stream's URL, keeps the play state (playing, paused,
 * stopped) and shows both as text in place of the picture. A new path is prepared at once.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoView extends TextView {
    private String path;
    private boolean playing;
    private PLMediaPlayer.OnPreparedListener preparedListener;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        show();
        if (preparedListener != null) {
            // Called at once with a null player in this stub; PLDroid prepares the stream first
            // and passes its player.
            preparedListener.onPrepared(null);
        }
    }

    public void start() {
        playing = path != null;
        show();
    }

    public void pause() {
        playing = false;
        show();
    }

    public void stopPlayback() {
        playing = false;
        path = null;
        show();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * This and the next two listeners are ignored here, so info, completion and error are never
     * reported, unlike PLDroid.
     */
    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
    }

    private void show() {
        setText(path == null ? "" : (playing ? "▶ " : "❚❚ ") + path);
    }
}
