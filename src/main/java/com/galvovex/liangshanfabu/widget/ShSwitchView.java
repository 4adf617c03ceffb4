/*
 * A Switch that reports only taps to its listener. A click runs toggle, which flips the state and
 * then notifies the listener. setOn goes through setChecked and never reaches the listener.
 */
package com.galvovex.liangshanfabu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch. setOn sets the state quietly; the listener hears the state a tap gives.
 */
public class ShSwitchView extends Switch {
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOn(boolean on) {
        setChecked(on);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        // The flip happens before notifying, so isChecked already returns the new state.
        super.toggle();
        if (listener != null) {
            listener.onSwitchStateChange(isChecked());
        }
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
