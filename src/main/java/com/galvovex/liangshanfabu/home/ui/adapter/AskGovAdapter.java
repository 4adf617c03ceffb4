/*
 * Fills one ListView row per InteractionBean with its title, an optional image, the formatted
 * publish time and an answered tag, and opens a detail screen when a row is tapped. getView
 * inflates askgov_item only for new rows and keeps the found views in an AskGovHolder tag.
 * openDetail packs the tapped entry and the column into a Bundle for NewsDetailActivity. context,
 * column and interactions are protected, so PaikeAdapter can reuse them and openDetail with its
 * own row layout. setInteractions only swaps the list reference; getCount and getView read the new
 * list from their next call.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.askgov.bean.AskGovBean;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.bean.InteractionBean;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.mobile.common.StringUtils;

import java.util.List;

public class AskGovAdapter extends BaseAdapter {

    /**
     * Caches the four askgov_item views, so a recycled row skips findViewById.
     */
    private class AskGovHolder {
        TextView title;
        ImageView image;
        TextView time;
        TextView answeredTag;
    }

    protected Context context;
    protected Column column;
    protected List<InteractionBean> interactions;

    /**
     * A list of any InteractionBean subtype is held through an unchecked cast to
     * List<InteractionBean>.
     */
    public AskGovAdapter(Context ctx, List<? extends InteractionBean> interactions,
                         Column gov) {
        this.context = ctx;
        this.interactions = (List<InteractionBean>) interactions;
        this.column = gov;
    }

    public void setInteractions(List<InteractionBean> interactions) {
        this.interactions = interactions;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is requested; any non-null list is read by
        // index in getView and openDetail.
        return interactions != null ? interactions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        final InteractionBean interaction = interactions.get(position);
        AskGovHolder holder = null;
        // A view is reused only when it already carries a holder tag; an untagged view is dropped
        // and a fresh row is inflated.
        if (contentView == null || contentView.getTag() == null) {
            contentView = View.inflate(context, R.layout.askgov_item, null);
            holder = new AskGovHolder();
            holder.title = (TextView) contentView.findViewById(R.id.news_item_title);
            holder.image = (ImageView) contentView.findViewById(R.id.news_item_image);
            holder.time = (TextView) contentView.findViewById(R.id.time);
            holder.answeredTag = (TextView) contentView.findViewById(R.id.is_answered_tag);
            contentView.setTag(holder);
        } else {
            holder = (AskGovHolder) contentView.getTag();
        }
        holder.title.setText(interaction.getTitle());
        // A blank image URL hides the image with GONE, so it takes no room in the row.
        if (StringUtils.isBlank(interaction.getImageUrl())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            // The settings are read on each bind. With images-only-on-WiFi on and isWifi false,
            // the row shows the nflogo drawable and nothing is fetched. In every other case Glide
            // loads the URL, center-cropped and cached to disk, showing nflogo while it loads.
            if (ReaderApplication.getInstance().dataManager.showImagesOnlyWiFi) {
                if (ReaderApplication.getInstance().dataManager.isWifi) {
                    Glide.with(context).load(interaction.getImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.nflogo)
                            .into(holder.image);
                } else {
                    holder.image.setImageResource(R.drawable.nflogo);
                }
            } else {
                Glide.with(context).load(interaction.getImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.nflogo)
                        .into(holder.image);
            }
        }
        // 获取发布时间
        String replyTimeStr = DateFormatUtil.format(interaction.getPublishtime());
        holder.time.setText(replyTimeStr);

        // Only the exact string 已回答 shows the tag; null or any other value hides it with
        // INVISIBLE, which keeps its room so the row layout does not shift.
        if ("已回答".equals(interaction.getIsAnswered())) {
            holder.answeredTag.setVisibility(View.VISIBLE);
        } else {
            holder.answeredTag.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row opens the entry it now shows.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(position);
            }
        });
        return contentView;
    }

    /**
     * Opens the detail screen for one entry. Both theNewsID and news_id carry the file id, and
     * praise count and names are fixed at 0 and empty. column must not be null, since getColumnId
     * is called on it. An ask-gov entry also goes whole as "askGovBean" (the screen's 修改/评价).
     */
    protected void openDetail(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        // totalCounter is the size of the whole list, not the number of rows on screen.
        bundle.putInt("totalCounter", interactions.size());
        bundle.putInt("theNewsID", interactions.get(position).getFileId());
        bundle.putInt("countPraise", 0);
        bundle.putString("thisParentColumnName", "");
        bundle.putString("fullNodeName", "");
        bundle.putInt("news_id", interactions.get(position).getFileId());
        bundle.putInt("column_id", column.getColumnId());
        bundle.putString("leftImageUrl", interactions.get(position).getImageUrl());
        bundle.putString("theTitle", interactions.get(position).getTitle());
        if (interactions.get(position) instanceof AskGovBean) {
            bundle.putSerializable("askGovBean", interactions.get(position));
        }
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }
}
