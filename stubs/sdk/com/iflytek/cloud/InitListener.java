/*
 * Stand-in for the iFlytek speech SDK's init callback (see SpeechSynthesizer in this folder).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
