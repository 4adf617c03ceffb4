/*
 * Turns a list of news items, each a string map, into video card rows of a ListView, and handles
 * playback inside the rows. getView inflates or reuses a row and caches its widgets in a
 * ViewHolder, styling the card once per holder. It then calls ViewHolder.bindItem, which fills the
 * texts, the cover, the click handlers and the embedded player. Tapping a row or its comment area
 * stops all video and opens DetailVideoActivity with a bundle built from the item and the column,
 * while the share button builds a link and hands it to ShareHelper. The play icon goes through
 * PlayClickListener, which asks for confirmation when Wi-Fi is off, then records the selected
 * position and sets the static isVideoPlaying flag, which is shared by every instance of this
 * class.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.galvovex.liangshanfabu.common.ReadRecordUtil;
import com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity;
import com.galvovex.liangshanfabu.share.ShareHelper;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.TaskSubmitUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.listvideo.VideoPlayerManager;
import com.galvovex.mobile.common.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

/**
 * 视频列表适配器
 */
public class VideoListAdapter2 extends ArrayAdapter<HashMap<String, String>> {

    /**
     * Built from the activity passed to the constructor and used only to inflate row layouts.
     */
    private final LayoutInflater inflater;
    /**
     * The same list handed to ArrayAdapter, so positions in getView index it directly; its size is
     * also sent to the detail screen as totalCounter.
     */
    private List<HashMap<String, String>> dataList = null;
    private Activity activity = null;
    /**
     * Supplies the column id, name and full node name used by openNewsDetail and shareNews, so it
     * must be non-null before any row is clicked.
     */
    private Column column = null;

    /**
     * The application singleton; its dataManager settings (Wi-Fi state, Wi-Fi-only images,
     * margins, background color) are read again on every bind and click.
     */
    ReaderApplication application = null;

    ListViewOfNews listView = null;

    private boolean playable;
    /** 是否有视频在播放 */
    public static boolean isVideoPlaying = false;
    /**
     * Set by playInPlace to the player of the last tapped row; since rows are reused, that player
     * may later show a different position.
     */
    public JCVideoPlayerStandard currentPlayer;
    /**
     * Stays -1 until a play icon is tapped, then holds that row's position.
     */
    private int selectedPosition = -1;
    /**
     * Written by the row or comment-area click just before openNewsDetail reads it into
     * "isFromList"; all rows share one field, so it only holds for the click in progress.
     */
    private boolean fromList = false;

    public VideoListAdapter2(Activity activity, List<HashMap<String, String>> dataList, Column column, ListViewOfNews listView) {
        // The resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view creation.
        super(activity, 0, dataList);

        this.inflater = LayoutInflater.from(activity);
        this.dataList = dataList;
        this.activity = activity;
        this.column = column;

        this.application = ReaderApplication.getInstance();

        this.listView = listView;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {

        ViewHolder holder = null;
        // A row counts as new when there is nothing to reuse or the reused view has no ViewHolder
        // tag; only new rows are inflated, looked up and styled.
        if (v == null || v.getTag() == null) {
            v = inflater.inflate(R.layout.newslist_videocolumn_item, parent, false);
            holder = new ViewHolder();
            holder.cardView = (LinearLayout) v.findViewById(R.id.news_item_cardview);
            holder.titleView = (TextView) v.findViewById(R.id.imagelist_tv);
            holder.abstractView = (TextView) v.findViewById(R.id.news_item_abstract);
            holder.coverImage = (ImageView) v.findViewById(R.id.iamgelist_iv1);
            holder.readCountView = (TextView) v.findViewById(R.id.listvideo_readcount);
            holder.commentCountView = (TextView) v.findViewById(R.id.listvideo_commentCount);
            holder.dateView = (TextView) v.findViewById(R.id.listvideo_time);
            holder.sourceView = (TextView) v.findViewById(R.id.listvideo_source);
            holder.tagView = (TextView) v.findViewById(R.id.tv_newsitem_tag);
            holder.playIcon = v.findViewById(R.id.video_icon);
            holder.videoPlayer = (JCVideoPlayerStandard) v.findViewById(R.id.item_video_view);
            holder.commentContainer = (FrameLayout) v.findViewById(R.id.img_btn_commont_viewer);
            holder.shareButton = (ImageView) v.findViewById(R.id.video_share_img);
            holder.durationView = (TextView) v.findViewById(R.id.video_length);
            // 设置列表项背景和边距
            applyCardStyle(holder);
            v.setTag(holder);
        } else {
            // 防止多个视频同时播放
            holder = (ViewHolder) v.getTag();

            holder.videoPlayer.release();
        }
        // Runs on the row itself, the inflated layout for a brand-new row.
        ThemeApplier.apply(activity, v, application.getTypeface());
        HashMap<String, String> item = dataList.get(position);

        // A positive duration shows a formatted badge; otherwise the text and background are
        // cleared, so a reused row does not keep the previous item's badge.
        int duration = MapValueUtil.getInt(item, "duration");
        if (duration > 0) {

            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(DateFormatUtil.formatDuration(duration));
            holder.durationView.setBackground(this.activity.getResources().getDrawable(R.drawable.activity_btn_praise_bg));
        } else {
            holder.durationView.setText("");
            holder.durationView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The row view itself is passed in so bindItem can attach the whole-row click listener to
        // it.
        holder.bindItem(item, this.activity, v, this.application, position);

        return v;
    }

    /**
     * Builds the card background only while holder.background is null, so each holder is styled
     * once. Any exception is printed and swallowed, which leaves that row without the style.
     */
    public void applyCardStyle(ViewHolder holder) {

        try {

            if (holder.background == null) {
                int backgroundColorList = activity.getResources().getColor(R.color.background_list);
                int colorPrimary = activity.getResources().getColor(R.color.gray);
                // From Lollipop on, the pressed state uses background_list and other states use
                // gray as the ripple color, drawn over a ColorDrawable of
                // dataManager.backgroundColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int[][] states = new int[][] {
                            new int[] { android.R.attr.state_pressed }, // pressed
                            new int[] {} // default
                    };
                    int[] colors = new int[] {

                            backgroundColorList,
                            colorPrimary };

                    ColorStateList stateList = new ColorStateList(states, colors);

                    holder.background = new RippleDrawable(stateList, new ColorDrawable(
                            this.application.dataManager.backgroundColor), null);
                } else {

                    // Before Lollipop a StateListDrawable is used: background_list while focused,
                    // and dataManager.backgroundColor by default.
                    holder.background = new StateListDrawable();
                    ((StateListDrawable) holder.background).addState(new int[] { android.R.attr.state_focused },
                            activity.getResources().getDrawable(R.color.background_list));
                    ((StateListDrawable) holder.background)
                            .addState(new int[] {}, new ColorDrawable(

                                    this.application.dataManager.backgroundColor));
                }

                holder.cardView.setBackgroundDrawable(holder.background);

            }
            // 列表项边距
            if (this.application.dataManager.newsItemHasMargin) {

                if (holder.cardView != null) {
                    // The new FrameLayout params copy the card's current width and height, then
                    // add the margin on the left, top and right only; for a margin of 16 the
                    // result is (16, 16, 16, 0).
                    int margin = this.application.dataManager.newsItemMargin;
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(holder.cardView.getLayoutParams());
                    layoutParams.setMargins(margin, margin, margin, 0);
                    holder.cardView.setLayoutParams(layoutParams);
                } else {
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(holder.cardView.getLayoutParams());
                    layoutParams.setMargins(0, 0, 0, 0);
                    holder.cardView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the shared flag and releases players through both JCVideoPlayer and
     * VideoPlayerManager; openNewsDetail calls it before leaving the list.
     */
    public void stopAllVideos() {
        isVideoPlaying = false;
        JCVideoPlayer.releaseAllVideos();
        VideoPlayerManager.releaseAll();
    }

    /**
     * A non-static inner class, so its bind code and listeners can reach the adapter's activity,
     * fromList, openNewsDetail and shareNews.
     */
    class ViewHolder {

        /**
         * Null until applyCardStyle assigns it; it also marks the holder as already styled.
         */
        Drawable background = null;

        TextView titleView = null;
        ImageView coverImage = null;
        TextView abstractView = null;
        TextView dateView = null;
        TextView readCountView = null;
        TextView commentCountView = null;
        TextView sourceView = null;
        TextView tagView = null;

        LinearLayout cardView = null;

        JCVideoPlayerStandard videoPlayer = null;
        View playIcon = null;

        View commentContainer = null;
        ImageView shareButton = null;

        TextView durationView = null;

        public ViewHolder() {
        }

        public void bindItem(final HashMap<String, String> item, final Context context, View v, final ReaderApplication application, final int position) {
            String title = MapValueUtil.getString(item, "title");
            MapValueUtil.getString(item, "tag");
            titleView.setText(title);
            if (tagView != null) {
                if (!(StringUtils.isBlank(""))) {
                    tagView.setText("");
                    tagView.setVisibility(View.VISIBLE);
                }
            }
            // getCoverUrl tries several image fields in turn, so imageUrl may still be blank, and
            // then no cover is loaded.
            final String imageUrl = getCoverUrl(item);
            if (!StringUtils.isBlank(imageUrl) && coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
                // The logo is set first so a reused row does not show the previous item's cover
                // while the new one is still loading.
                coverImage.setImageResource(R.drawable.nflogo);
                if (!StringUtils.isBlank(imageUrl)) {
                    Log.d("debug", "NewsAdapter imageUrl == " + imageUrl);
                    // With the Wi-Fi-only image setting on and no Wi-Fi, the cover stays on the
                    // logo and Glide is not called.
                    if (application.dataManager.showImagesOnlyWiFi) {
                        if (application.dataManager.isWifi) {
                            Glide.with(context).load(imageUrl)
                                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(coverImage);
                        } else {
                            coverImage.setImageResource(R.drawable.nflogo);
                        }

                    } else {
                        Glide.with(context).load(imageUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(coverImage);

                    }
                }
            }
            // The numbers are the type codes of bindInfoText: 0 publish time, 2 play count, 3
            // source, 1 comment count.
            bindInfoText(dateView, 0, item);
            bindInfoText(readCountView, 2, item);
            bindInfoText(sourceView, 3, item);
            bindInfoText(commentCountView, 1, item);

            // 整条绑定点击事件
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    fromList = false;
                    openNewsDetail(titleView, abstractView, item, imageUrl);
                }
            });
            commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fromList = true;
                    openNewsDetail(titleView, abstractView, item, imageUrl);
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareNews(item, null, imageUrl);
                }
            });

            // Runs on every bind, so the fileId is recorded again whenever the row is bound while
            // shouldRecord is true.
            if (ReadRecordUtil.shouldRecord(context)) {

                ReadRecordUtil
                        .record(activity, context, MapValueUtil.getInt(item, "fileId"));
            }
            // 视频相关
            String videoUrl = item.get("videoUrl");
            playIcon.setVisibility(View.VISIBLE);
            String subTitle = DateFormatUtil.format(MapValueUtil.getString(item, "publishtime"));
            // The player is set up with screen mode 0, the item title, and the formatted publish
            // time as its subtitle.
            videoPlayer.setUp(videoUrl, 0, title, subTitle);
            // The listener keeps this holder's player and duration badge together with the current
            // position, for playInPlace.
            playIcon.setOnClickListener(new PlayClickListener(playIcon, videoPlayer, durationView, position, videoUrl));
            // The player thumbnail is loaded without the Wi-Fi-only check used for the cover, and
            // uses its own default image when there is no URL.
            if (!StringUtils.isBlank(imageUrl)) {
                Glide.with(context).load(imageUrl).centerCrop()
                        .placeholder(R.drawable.list_image_default).into(videoPlayer.thumbImageView);
                videoPlayer.thumbImageView.setVisibility(View.VISIBLE);
            } else {
                videoPlayer.thumbImageView.setImageResource(R.drawable.list_image_default);
            }
        }

        /**
         * Chooses the text by type code, then sets it and shows the view when it is not blank, and
         * hides the view (GONE) when it is blank. For example, countClick "120" with code 2
         * becomes "120次播放". A blank source falls back to the app name. Code 5 formats duration
         * only when it is positive.
         */
        public void bindInfoText(TextView tv, int type, HashMap<String, String> item) {
            String text = null;
            switch (type) {
                case 0:
                    // 时间
                    text = DateFormatUtil.format(MapValueUtil.getString(item, "publishtime"));
                    break;
                case 1:
                    // 评论数
                    text = MapValueUtil.getString(item, "countDiscuss");
                    break;
                case 2:
                    // 播放数
                    text = MapValueUtil.getString(item, "countClick") + "次播放";
                    break;

                case 3:
                    // 来源
                    text = MapValueUtil.getString(item, "source");
                    if (StringUtils.isBlank(text)) {
                        text = activity.getResources().getString(R.string.app_name);
                    }
                    break;
                case 5:
                    // 时长
                    int duration = MapValueUtil.getInt(item, "duration");
                    if (duration > 0) {

                        text = DateFormatUtil.formatDuration(duration);
                    }
                    break;
            }
            if (tv != null) {
                if (!StringUtils.isBlank(text)) {
                    tv.setText(text);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        }

        /**
         * Fallback order is picMiddle, then picBig, then picSmall; the first one that is not blank
         * wins.
         */
        String getCoverUrl(HashMap<String, String> item) {
            String imageUrl = MapValueUtil.getString(item, "picMiddle");
            if (StringUtils.isBlank(imageUrl))
                imageUrl = MapValueUtil.getString(item, "picBig");
            if (StringUtils.isBlank(imageUrl))
                imageUrl = MapValueUtil.getString(item, "picSmall");
            return imageUrl;
        }
    }

    /**
     * Order matters: videos are stopped first, then the content URL is stored in the static
     * EventSubmitUtil.url before the come-in event is sent. Next the column record and the browse
     * task are submitted, and only then is DetailVideoActivity started.
     */
    protected void openNewsDetail(TextView titleView, TextView abstractView, HashMap<String, String> item, String imageUrl) {
        stopAllVideos();
        EventSubmitUtil.url = MapValueUtil.getString(item, "contentUrl");

        EventSubmitUtil.getInstance(this.application).submitComeInEvent(MapValueUtil.getString(item, "fileId"), this.column.getFullNodeName(), false);
        ColumnCache.getInstance(this.application).addRecord(MapValueUtil.getString(item, "fileId"), this.column.getFullNodeName());
        this.application.taskSubmitter.submitTask(activity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        // The column id goes in as a string here and as an int under thisParentColumnId and
        // column_id. Likewise fileId goes in under both theNewsID and news_id, and imageUrl under
        // both imageUrl and leftImageUrl.
        bundle.putString("columnId", this.column.getColumnId() + "");
        String newsMetaData = MapValueUtil.getString(item, "extproperty");
        boolean isScore = false;

        bundle.putBoolean("isScore", isScore);
        bundle.putInt("totalCounter", this.dataList.size());
        bundle.putInt("theNewsID", MapValueUtil.getInt(item, "fileId"));
        bundle.putInt("thisParentColumnId", this.column.getColumnId());
        bundle.putInt("countPraise", MapValueUtil.getInt(item, "countPraise"));
        bundle.putString("thisParentColumnName", this.column.getColumnName());
        bundle.putString("fullNodeName", this.column.getFullNodeName());
        bundle.putInt("news_id", MapValueUtil.getInt(item, "fileId"));
        bundle.putInt("column_id", this.column.getColumnId());
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putBoolean("isFromList", fromList);
        intent.putExtras(bundle);
        intent.setClass(activity, DetailVideoActivity.class);
        this.activity.startActivity(intent);
    }

    /**
     * Does nothing for a null item. Otherwise it concatenates application.videoShare, "/", the
     * fileId, "?site" and ReaderApplication.siteId into the link, logs a forward event and a
     * forward record, then calls ShareHelper with title, subtitle and cover URL. The share button
     * passes null for leftImageUrl.
     */
    private void shareNews(HashMap<String, String> item, String leftImageUrl, String imageUrl) {
        if (item != null) {
            int newsDetailId = MapValueUtil.getInt(item, "fileId");
            String columnName = this.column.getFullNodeName();

            String newsDetailURL = this.application.videoShare + "/" + newsDetailId + "?site"
                    + ReaderApplication.siteId;

            String extract = (item.get("subtitle"));
            String title = (item.get("title"));

            EventSubmitUtil.getInstance(this.application).submitForwardEvent("" + newsDetailId, columnName);
            ColumnCache.getInstance(this.application).recordForward("" + newsDetailId, columnName);

            if (extract != null) {
                try {
                    extract = extract.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ShareHelper.getInstance(this.activity).share(title, extract, "", imageUrl, newsDetailURL, leftImageUrl);
        }
    }

    /**
     * One instance is created per bind; it holds the row's player, duration badge and position.
     */
    class PlayClickListener implements View.OnClickListener {
        int position;
        View view;
        String url;
        JCVideoPlayerStandard player;
        TextView durationView;

        public PlayClickListener(View view, JCVideoPlayerStandard player, TextView durationView, int position, String url) {
            this.position = position;
            this.player = player;
            this.view = view;
            this.url = url;
            this.durationView = durationView;
        }

        @Override
        public void onClick(View v) {
            // On Wi-Fi playInPlace runs at once. Otherwise a dialog warns about mobile data
            // charges, and only its positive button calls playInPlace, since the negative button
            // has no callback.
            if (VideoListAdapter2.this.application.dataManager.isWifi) {
                playInPlace();
            } else {
                new MaterialDialog.Builder(VideoListAdapter2.this.activity)
                        .title("流量使用提示")
                        .content("当前网络无Wi-Fi，继续播放可能会被运营商收取流量费用")
                        .negativeText("停止播放")
                        .positiveText("继续播放")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                PlayClickListener.this.playInPlace();
                            }
                        })
                        .show();
            }
        }

        /**
         * VideoPlayerManager players are released first, then the position, shared flag and
         * currentPlayer are set and this row's player is shown. notifyDataSetChanged makes the
         * ListView rebind its visible rows through getView, and the duration badge is hidden
         * afterwards.
         */
        public void playInPlace() {
            VideoPlayerManager.releaseAll();
            VideoListAdapter2.this.selectedPosition = position;
            VideoListAdapter2.isVideoPlaying = true;
            currentPlayer = player;
            player.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
            durationView.setVisibility(View.GONE);
        }
    }

}
