/*
 * Flattens a video's page into one ListView: row 0 is the header, then a title, the recommended
 * videos, a second title and the comments. getItemViewType tells the four row kinds apart, so
 * ListView recycles each kind separately. Positions map to the two lists by fixed offsets, so
 * every method derives its row from recommendList.size(). The setters only swap data; the caller
 * has to call notifyDataSetChanged for the list to show it.
 */
package com.galvovex.liangshanfabu.newsdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.newsdetail.bean.VideoRecommendBean;
import com.galvovex.liangshanfabu.newsdetail.view.NewsDetailView;
import com.galvovex.liangshanfabu.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list under the video player, in rows: the header (the abstract and the body's text), the
 * "related videos" title, the recommended videos, the "comments" title, the comments. A tap on a
 * recommended video switches the screen to it (view.switchToVideo(fileId, picture)).
 */
public class VideoListAdapter extends BaseAdapter {
    /**
     * These values are the view types and must stay within 0..3 to match getViewTypeCount.
     */
    private static final int HEADER = 0;
    private static final int TITLE = 1;
    private static final int VIDEO = 2;
    private static final int COMMENT = 3;
    private final Context context;
    private final NewsDetailView view;
    private List<VideoRecommendBean> recommendList;
    private List<Comment> comments;
    private String summary;
    private String content;

    public VideoListAdapter(Context context, List<VideoRecommendBean> recommendList, List<Comment> comments,
                            NewsDetailView view, String summary, String content) {
        this.context = context;
        this.view = view;
        // Going through the setters turns null lists into empty ones, so the size arithmetic below
        // never meets null.
        setRecommendList(recommendList);
        setComments(comments);
        setHeader(summary, content);
    }

    public void setRecommendList(List<VideoRecommendBean> recommendList) {
        this.recommendList = recommendList == null ? new ArrayList<VideoRecommendBean>() : recommendList;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments == null ? new ArrayList<Comment>() : comments;
    }

    public void setHeader(String summary, String content) {
        this.summary = summary;
        this.content = content;
    }

    @Override
    public int getCount() {
        // The 3 counts the header and both titles, which always appear. With 2 videos and 3
        // comments there are 8 rows, and with no data there are still 3.
        return 3 + recommendList.size() + comments.size();
    }

    @Override
    public Object getItem(int position) {
        int type = getItemViewType(position);
        // Videos start at row 2, and comments start after the second title. With 2 videos, row 5
        // is comment 5 - 3 - 2 = 0. Header and title rows return null.
        return type == VIDEO ? recommendList.get(position - 2)
                : type == COMMENT ? comments.get(position - 3 - recommendList.size()) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }
        // The second title sits right after the videos, at 2 + size. With no videos it is row 2,
        // so the two titles are adjacent.
        if (position == 1 || position == 2 + recommendList.size()) {
            return TITLE;
        }
        return position < 2 + recommendList.size() ? VIDEO : COMMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case HEADER:
                convertView = convertView != null ? convertView : View.inflate(context, R.layout.video_list_header, null);
                ((TextView) convertView.findViewById(R.id.video_header_abstract)).setText(summary);
                ((TextView) convertView.findViewById(R.id.video_header_content)).setText(content);
                return convertView;
            case TITLE:
                // A title row's view is the inflated TextView itself, so a recycled view can be
                // cast back directly.
                TextView title = convertView != null ? (TextView) convertView
                        : (TextView) View.inflate(context, R.layout.video_list_title, null);
                // Row 1 is always the recommendation title; any other title row is the comments
                // title.
                title.setText(position == 1 ? R.string.video_recommend : R.string.detail_comments);
                return title;
            case VIDEO:
                convertView = convertView != null ? convertView : View.inflate(context, R.layout.video_recommend_item, null);
                final VideoRecommendBean video = (VideoRecommendBean) getItem(position);
                ((TextView) convertView.findViewById(R.id.video_recommend_title)).setText(video.title);
                ((TextView) convertView.findViewById(R.id.video_recommend_info)).setText(
                        DateFormatUtil.formatDuration(video.duration) + "  " + video.countClick + "次播放");
                Glide.with(context).load(video.picBig).placeholder(R.drawable.list_image_default)
                        .into((ImageView) convertView.findViewById(R.id.video_recommend_image));
                // The click listener is reset on every bind, so a recycled row switches to the
                // video it now shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.switchToVideo(video.fileId, video.picBig);
                    }
                });
                return convertView;
            default:
                // Every remaining row is a comment; nothing here handles taps on it.
                convertView = convertView != null ? convertView : View.inflate(context, R.layout.comment_item, null);
                Comment comment = (Comment) getItem(position);
                ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(comment.getUserName());
                ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(comment.getCreated());
                ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(comment.getContent());
                return convertView;
        }
    }
}
