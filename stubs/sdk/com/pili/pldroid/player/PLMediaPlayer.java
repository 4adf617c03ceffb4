/*
 * Stand-in for the PLDroid player SDK (not served by any registry): the player's callbacks, which
 * PLVideoView takes. No stream is decoded on this host.
 */
package com.pili.pldroid.player;

public class PLMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }
}
