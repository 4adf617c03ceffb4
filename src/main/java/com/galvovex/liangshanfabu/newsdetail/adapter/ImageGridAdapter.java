/*
 * Feeds a grid with one ImageView per URL, loads each through Glide with a default placeholder,
 * and sizes every cell from the screen density and ratio.
 */
package com.galvovex.liangshanfabu.newsdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;

import java.util.List;

/**
 * The pictures of a grid, one cell each (96dp wide), ratio times as wide as high.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> imageUrls;
    private final float ratio;

    public ImageGridAdapter(Context context, List<String> imageUrls, float ratio) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.ratio = ratio;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing rather than failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is always one this adapter created, so the cast holds. Only new views
        // get a scale type and size.
        ImageView image = (ImageView) view;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The height assumes a 96dp-wide cell even though the width is MATCH_PARENT. At
            // density 2.0 the width is 192px, and with ratio 1.5 the height is 128px.
            int width = (int) (96 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width / ratio)));
        }
        Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.list_image_default).into(image);
        return image;
    }
}
