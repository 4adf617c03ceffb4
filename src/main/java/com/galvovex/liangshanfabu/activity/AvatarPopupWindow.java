/*
 * Builds a full-width popup from the avatar_popup layout and sends taps on both of its buttons to
 * the one listener the caller passes in.
 */
package com.galvovex.liangshanfabu.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvovex.liangshanfabu.R;

/**
 * The choice of a new avatar's source: take a photo or pick one from the gallery. The listener
 * hears the tap on either.
 */
public class AvatarPopupWindow extends PopupWindow {

    public AvatarPopupWindow(Activity activity, View.OnClickListener listener) {
        // The final true makes the popup focusable. The width fills the parent and the height
        // wraps the buttons, so the popup is a full-width strip.
        super(activity.getLayoutInflater().inflate(R.layout.avatar_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.modify_userinfo_take_photo).setOnClickListener(listener);
        getContentView().findViewById(R.id.modify_userinfo_pick_photo).setOnClickListener(listener);
        // The transparent background keeps the layout's own look while still giving the popup a
        // background. On older platform versions, PopupWindow needs a background before an outside
        // touch will dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
