/*
 * Decodes the picture at a reduced sample size and shows it, keeping the bitmap in a field until
 * the confirm tap. On that tap it crops the central square and scales it down to at most MAX_SIZE
 * a side. It then saves the square through FileUtil and returns the saved path as the activity
 * result, or toasts a failure and stays open.
 */
package com.galvovex.liangshanfabu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.common.FileUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;

/**
 * Shows the picture at the extra "picturePath"; "确定" cuts its centre square, at most 400 px,
 * into a file of its own and returns that file's path as "clip_img".
 */
public class SelectPictureActivity extends BaseActivity {
    private static final int MAX_SIZE = 400;
    private String picturePath;
    private Bitmap picture;

    @Override
    protected int getLayoutId() {
        return R.layout.select_picture;
    }

    @Override
    protected String getTitleText() {
        return "选择头像";
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void readArguments(Bundle extras) {
        picturePath = extras.getString("picturePath");
    }

    @Override
    protected void initViews() {
        // A bounds-only decode reads the width and height without loading pixels. A missing or
        // unreadable file leaves the size at zero or below, so the loop below ends at once.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        options.inSampleSize = 1;
        // Doubles inSampleSize while the short side, halved again, would still be at least
        // MAX_SIZE. Example: 3000x2000 gives 2000/2=1000, then 2000/4=500, then 2000/8=250 stops
        // the loop. inSampleSize is 4 and the bitmap decodes at about 750x500.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // decodeFile gives null for an unreadable file. clip() checks for that and toasts.
        picture = picturePath == null ? null : BitmapFactory.decodeFile(picturePath, options);
        ((ImageView) findViewById(R.id.select_picture_image)).setImageBitmap(picture);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.select_picture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    private void clip() {
        if (picture == null) {
            ToastUtil.show(this, "图片创建失败");
            return;
        }
        // The crop is centred on the longer side. For 750x500, side is 500 and the square starts
        // at x=125, y=0.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        // Scales down to MAX_SIZE but never up: a 500 square becomes 400, a 300 square stays 300.
        Bitmap clipped = Bitmap.createScaledBitmap(square, Math.min(side, MAX_SIZE), Math.min(side, MAX_SIZE), true);
        // The millisecond timestamp in the name gives each clip its own file. A null path means
        // the save failed.
        String path = FileUtil.saveBitmap(clipped, "clip_" + System.currentTimeMillis() + ".jpg");
        if (path == null) {
            ToastUtil.show(this, "图片创建失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("clip_img", path));
        finish();
    }
}
