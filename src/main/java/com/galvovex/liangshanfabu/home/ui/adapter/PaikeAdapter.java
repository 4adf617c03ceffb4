/*
 * Replaces AskGovAdapter's row with a title, a grid of the entry's images and the formatted
 * publish time, while keeping the parent's list, context, column and openDetail. A tap on the row
 * or on any grid cell opens the same detail screen through openDetail with the row's position. The
 * grid is shown only when the entry's single image URL is non-blank, yet its cells come from
 * getImageList.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.bean.InteractionBean;
import com.galvovex.liangshanfabu.newsdetail.adapter.ImageGridAdapter;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.mobile.common.StringUtils;

import java.util.List;

public class PaikeAdapter extends AskGovAdapter {

    public PaikeAdapter(Context context, List<InteractionBean> interactions, Column gov) {
        super(context, interactions, gov);
    }

    private class PaikeHolder {
        TextView title;
        GridView imageGrid;
        TextView time;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final InteractionBean paike = interactions.get(position);
        PaikeHolder holder = null;
        // As in the parent, a view is reused only when it already carries a tag.
        if (view == null || view.getTag() == null) {
            view = View.inflate(context, R.layout.interaction_paike_item, null);
            holder = new PaikeHolder();
            holder.title = (TextView) view.findViewById(R.id.paike_title);
            holder.imageGrid = (GridView) view.findViewById(R.id.paike_grid);
            holder.time = (TextView) view.findViewById(R.id.paike_time);
            view.setTag(holder);
        } else {
            holder = (PaikeHolder) view.getTag();
        }
        holder.title.setText(paike.getTitle());
        if (!StringUtils.isBlank(paike.getImageUrl())) {
            List<String> imageUrls = paike.getImageList();
            holder.imageGrid.setVisibility(View.VISIBLE);
            // A new ImageGridAdapter is set on every bind, so a shown grid holds only this entry's
            // images.
            holder.imageGrid.setAdapter(new ImageGridAdapter(context, imageUrls, 1.25f));
            // Cell taps get their own listener, so tapping an image opens the same detail as
            // tapping the row.
            holder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    openDetail(position);
                }
            });
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }
        // 获取发布时间
        String replyTimeStr = DateFormatUtil.format(paike.getPublishtime());
        holder.time.setText(replyTimeStr);

        // Replaced on every bind, so the listener uses the position this row now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(position);
            }
        });
        return view;
    }
}
