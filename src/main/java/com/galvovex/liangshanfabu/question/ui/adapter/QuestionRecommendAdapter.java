/*
 * Fills a ListView with recommended questions, one row per QuestionListBean showing its title and
 * first image. getView inflates one of two news row layouts depending on the app's isImageRight
 * setting. It caches a ButterKnife-bound holder in the view's tag and reuses that holder for
 * recycled rows. Tapping a row opens QuestionDetailActivity for that question. The follow count,
 * question count, status, tag and detail0 views are filled and then hidden.
 */
package com.galvovex.liangshanfabu.question.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.question.ui.QuestionDetailActivity;

import java.util.List;

public class QuestionRecommendAdapter extends BaseAdapter {

    private Activity activity;
    private ReaderApplication app;
    /**
     * Package-private and used by reference; a null list gives an empty ListView.
     */
    List<QuestionListBean> questions;

    public QuestionRecommendAdapter(Activity activity, ReaderApplication app, List<QuestionListBean> questions) {
        this.activity = activity;
        this.app = app;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * With a single view type, every convertView handed back holds a QuestionViewHolder in its
     * tag.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        QuestionViewHolder holder = null;
        // The layout is chosen only when a row is first inflated; recycled rows keep the layout
        // they were created with, so a changed setting reaches new rows only.
        if (convertView == null) {
            if (itemViewType == 0) {
                if (!app.dataManager.isImageRight) { // 自定义配置 true：图片在左标题在右
                    convertView = LayoutInflater.from(activity).inflate(
                            R.layout.newslistview_item, parent, false);
                } else { // 图片在右标题在左
                    convertView = LayoutInflater.from(activity).inflate(
                            R.layout.newslistview_image_right_item,
                            parent, false);
                }
                holder = new QuestionViewHolder(convertView);
                // Storing the holder in the tag lets recycled rows skip the ButterKnife lookup.
                convertView.setTag(holder);
            }
        } else {
            if (itemViewType == 0) {
                holder = (QuestionViewHolder) convertView.getTag();
            }
        }
        if (itemViewType == 0) {
            final QuestionListBean question = questions.get(position);
            String imageUrl = question.getFirstImageUrl();


            holder.titile.setText(question.getTitle());

            // If images are Wi-Fi only and there is no Wi-Fi, the default image is set; otherwise
            // Glide center-crops the first image URL, with full disk caching and the same default
            // as placeholder.
            if (app.dataManager.showImagesOnlyWiFi) {
                if (app.dataManager.isWifi) {
                    Glide.with(activity).load(imageUrl).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.list_image_default_big)
                            .into(holder.image);
                } else {
                    holder.image.setImageResource(R.drawable.list_image_default_big);
                }
            } else {
                Glide.with(activity).load(imageUrl).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_image_default_big)
                        .into(holder.image);
            }
            // The listener is replaced on every call, so a recycled row opens the question it now
            // shows, captured as final.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionDetailActivity.start(activity, question);
                }
            });

            // The text is the number followed by a fixed suffix, e.g. 12 attentions gives "12人关注".
            holder.follow_count.setText(question.getAttentions() + "人关注");
            holder.question_count.setText(question.getQuestionCounts() + "人提问");

            // The closed flag chooses between two fixed status labels.
            if(question.isQuestionClosed()){
                holder.status.setText("已结束");
            }else holder.status.setText("进行中");

            holder.tag.setText(question.getGroup());

            // All five views are hidden on every bind, so only the image and the title remain
            // visible.
            holder.follow_count.setVisibility(View.GONE);
            holder.question_count.setVisibility(View.GONE);
            holder.tag.setVisibility(View.GONE);
            holder.detail0.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
        }
        return convertView;
    }

    class QuestionViewHolder {
        @Bind(R.id.news_item_image)
        ImageView image;
        @Bind(R.id.detail1)
        TextView status;
        @Bind(R.id.tv_newsitem_tag)
        TextView tag;
        @Bind(R.id.news_item_title)
        TextView titile;
        @Bind(R.id.detail2)
        TextView follow_count;
        @Bind(R.id.detail3)
        TextView question_count;
        @Bind(R.id.detail0)
        TextView detail0;

        QuestionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
