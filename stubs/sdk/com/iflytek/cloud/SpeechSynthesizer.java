/*
 * Stand-in for the iFlytek speech synthesizer (the read-aloud). Speech is a remote service and is
 * not rebuilt: the stand-in "reads" a text at CHARS_PER_SECOND on the main looper's clock,
 * reporting its progress and then the end, and it pauses, resumes and stops like the real one.
 * It makes no sound. Its parameters are kept as set.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechSynthesizer {
    public static final int CHARS_PER_SECOND = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> parameters = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    private int spoken;
    private boolean speaking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Progress moves five characters a second: 12 characters report 41%, 83% and then 100%
            // with onCompleted.
            spoken = Math.min(text.length(), spoken + CHARS_PER_SECOND);
            int percent = text.length() == 0 ? 100 : spoken * 100 / text.length();
            listener.onSpeakProgress(percent, 0, spoken);
            if (spoken < text.length()) {
                handler.postDelayed(this, 1000);
            } else {
                speaking = false;
                listener.onCompleted(null);
            }
        }
    };

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (key.equals("params") && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * 0 when reading starts; the listener hears the progress and the end.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text;
        this.listener = listener;
        spoken = 0;
        speaking = true;
        listener.onSpeakBegin();
        // Buffering is reported as done at once, unlike iFlytek's engine, which buffers as
        // synthesis goes.
        listener.onBufferProgress(100, 0, text.length(), null);
        handler.postDelayed(tick, 1000);
        return 0;
    }

    public void pauseSpeaking() {
        if (speaking) {
            handler.removeCallbacks(tick);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
            listener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacks(tick);
        speaking = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
