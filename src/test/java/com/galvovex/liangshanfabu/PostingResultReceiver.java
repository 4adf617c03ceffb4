/*
 * Robolectric shadow for ResultReceiver.send. It reads the private mHandler and posts
 * onReceiveResult to it, so the result arrives after the sender returns, once that handler's
 * looper runs (for the main looper, in Host.idle). With no handler it delivers at once on the
 * calling thread.
 */
package com.galvovex.liangshanfabu;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Delivers ResultReceiver results on the receiver's handler, as Android does; Robolectric's own
 * shadow would run them on the sending thread.
 */
@Implements(ResultReceiver.class)
public class PostingResultReceiver {
    @RealObject
    private ResultReceiver real;

    @Implementation
    protected void send(final int resultCode, final Bundle resultData) {
        Handler handler = ReflectionHelpers.getField(real, "mHandler");
        // Reflection is needed because onReceiveResult is protected and mHandler is private.
        Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        if (handler != null) {
            handler.post(deliver);
        } else {
            deliver.run();
        }
    }
}
