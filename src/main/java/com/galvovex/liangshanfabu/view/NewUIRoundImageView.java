/*
 * A CircleImageView under another name for the member centre's layouts; it adds nothing.
 */
package com.galvovex.liangshanfabu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The member centre's round avatar.
 */
public class NewUIRoundImageView extends CircleImageView {

    public NewUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
