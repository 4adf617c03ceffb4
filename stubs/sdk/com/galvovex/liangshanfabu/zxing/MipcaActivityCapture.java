/*
 * Stand-in for the QR-code scan screen (a camera preview decoded by ZXing). A camera is a device
 * and is not rebuilt: the screen opens with its title and hint, shows no preview, never decodes
 * anything, and closes with Back.
 */
package com.galvovex.liangshanfabu.zxing;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(Color.BLACK);
        hint.setTextColor(Color.WHITE);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
    }
}
