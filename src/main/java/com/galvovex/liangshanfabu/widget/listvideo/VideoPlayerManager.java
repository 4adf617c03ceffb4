/*
 * Static helpers for the list's inline video: pauseAll pauses the shared JCMediaManager player
 * only if it is playing, and releaseAll hands off to JCVideoPlayer.
 */
package com.galvovex.liangshanfabu.widget.listvideo;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * The list's inline players: pause the one playing, or release them all.
 */
public class VideoPlayerManager {

    public static void pauseAll() {
        // Every exception is swallowed, so pauseAll does nothing quietly when the shared player
        // can't be queried.
        try {
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
            }
        } catch (Exception e) {
            // no player yet
        }
    }

    public static void releaseAll() {
        JCVideoPlayer.releaseAllVideos();
    }
}
