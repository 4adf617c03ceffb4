/*
 * A subclass of Android's VideoView with no added behaviour, offering both the code and XML
 * constructors; its simple name shadows the platform class, so imports must name the right one.
 */
package com.galvovex.liangshanfabu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The splash video player.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
