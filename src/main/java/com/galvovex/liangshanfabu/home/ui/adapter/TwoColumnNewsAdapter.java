/*
 * Shows at most the first three Zsbeans.ListBean news items in a RecyclerView, using two-column
 * layouts. It keeps OneColumnNewsAdapter's code scheme: getItemViewType turns isBigPic and article
 * type into a code, onCreateViewHolder picks the wz_two layout and holder by that code, and
 * onBindViewHolder casts the holder by the same code. Binding fills title, source and time, plus
 * the picture for plain and big rows. Unlike the one-column version, it sets no labels, video
 * length or gallery pictures and keeps the formatted time as it is. Taps go to the
 * ItemClickListener if one was set before binding.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;

import java.util.List;

public class TwoColumnNewsAdapter extends RecyclerView.Adapter {

    private ItemClickListener itemClickListener;
    Context context;
    private String columnParam = "&columnId=";
    private boolean isLoading = false;
    private boolean isRefreshing = false;

    /**
     * Held by reference; only its first three entries reach the list.
     */
    List<Zsbeans.ListBean> items;

    public TwoColumnNewsAdapter(Context context, List<Zsbeans.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Must be set before rows are bound; rows bound earlier get no click listener.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the row's itemView and the position read at click time.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // As in the one-column adapter, runs before each inflation with the application's
        // typeface.
        ThemeApplier.apply(context, parent, ReaderApplication.getInstance()
                .getTypeface());
        // 不同的类型显示，采用不同的布局。
        RecyclerView.ViewHolder holder = null;

        // Must list the same code groups as onBindViewHolder, which casts the holder by code.
        switch (viewType) {

            case 60:
            case 50:
            case 40:
            case 30:
            case 20:
            case 0:// 无大图
                View normalView = LayoutInflater.from(context).inflate(
                        R.layout.wz_two_item, parent, false);
                holder = new TwoItemHolder(normalView);
                break;
            case 61:
            case 51:
            case 41:
            case 31:
            case 21:
            case 11:
            case 1:// 大图
                View bigView = LayoutInflater.from(context).inflate(
                        R.layout.wz_two_big, parent, false);
                holder = new TwoBigHolder(bigView);
                break;

            case 10:// 组图
                View galleryView = LayoutInflater.from(context).inflate(
                        R.layout.wz_two_zutu, parent, false);
                holder = new TwoGalleryHolder(galleryView);
                break;
            // Unknown codes such as 10000 get the one-column big layout, wz_one_big, inside a
            // TwoBigHolder, and onBindViewHolder leaves these rows unfilled.
            default:
                View fallbackView = LayoutInflater.from(context).inflate(
                        R.layout.wz_one_big, parent, false);
                holder = new TwoBigHolder(fallbackView);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {

        // Unlike the one-column adapter, spaces in the formatted time are kept.
        String source = items.get(position).getSource();
        String time = DateFormatUtil.format(items.get(position).getPublishtime());
        String title = items.get(position).getTextTitle();
        String intro = items.get(position).getAttAbstract();
        String imgurl = items.get(position).getPicBig();
        int articleType = items.get(position).getArticleType();
        int duration = items.get(position).getDuration();
        String imagesCount = items.get(position).getPicCount();
        int isBigPic = items.get(position).getIsBigPic();
        boolean isTop = items.get(position).getIsTop();

        // 根据布局类型，设置相关控件的内容。
        switch (getItemViewType(position)) {
            case 60:
            case 50:
            case 40:
            case 30:
            case 20:
            case 0:// 无大图
            {
                TwoItemHolder holder = (TwoItemHolder) vh;
                // An empty source shows the app name instead; each branch repeats this fallback.
                if (StringUtil.isEmpty(source)) {
                    holder.source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder.source.setText(source);
                }
                holder.title.setText(title);
                holder.time.setText(time);
                // No placeholder is set here, unlike the one-column rows, and
                // DiskCacheStrategy.NONE keeps no disk copy of the picture.
                Glide.with(context).load(imgurl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image);
            }
            break;
            case 61:
            case 51:
            case 41:
            case 31:
            case 21:
            case 11:
            case 1:// 大图
            {
                // Only title, time, source and picture are set; the holder's label and video views
                // are not touched here.
                TwoBigHolder holder = (TwoBigHolder) vh;
                holder.title.setText(title);
                holder.time.setText(time);
                if (StringUtil.isEmpty(source)) {
                    holder.source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder.source.setText(source);
                }
                Glide.with(context).load(imgurl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.image);
            }
            break;
            case 10:// 组图
            {
                // Only text is set; the three picture views are not loaded by this adapter.
                TwoGalleryHolder holder = (TwoGalleryHolder) vh;
                if (StringUtil.isEmpty(source)) {
                    holder.source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder.source.setText(source);
                }
                holder.title.setText(title);
                holder.time.setText(time);
                // picCount is shown as the string it arrives as.
                holder.imageCount.setText(imagesCount);
            }
            break;
            default:
                break;
        }

        // 把该条新闻的数据传出去
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the position follows later inserts and removals; it
                    // can be RecyclerView.NO_POSITION (-1) while a layout update is pending.
                    int position = vh.getAdapterPosition();
                    itemClickListener.onItemClick(vh.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Same mapping as OneColumnNewsAdapter: the article type times ten, plus one when isBigPic
        // is nonzero. Type 8 shares the codes of type 5, and any other type gives 10000. For
        // example, type 3 with isBigPic 0 gives 30, a plain row.
        int articleType = items.get(position).getArticleType();
        int isBigPic = (items.get(position).getIsBigPic());

        if (isBigPic == 0) {
            if (articleType == 0) {
                return 0;
            } else if (articleType == 1) {
                return 10;
            } else if (articleType == 2) {
                return 20;
            } else if (articleType == 3) {
                return 30;
            } else if (articleType == 4) {
                return 40;
            } else if (articleType == 5) {
                return 50;
            } else if (articleType == 6) {
                return 60;
            } else if (articleType == 8) {
                return 50;
            }

        } else {
            if (articleType == 0) {
                return 1;
            } else if (articleType == 1) {
                return 11;
            } else if (articleType == 2) {
                return 21;
            } else if (articleType == 3) {
                return 31;
            } else if (articleType == 4) {
                return 41;
            } else if (articleType == 5) {
                return 51;
            } else if (articleType == 6) {
                return 61;
            } else if (articleType == 8) {
                return 51;
            }
        }
        return 10000;
    }


    /**
     * Because of the cap, positions 3 and up are never bound; five items show three rows and two
     * items show two. items must be non-null.
     */
    @Override
    public int getItemCount() {
        // the leader's latest articles, at most three
        return Math.min(items.size(), 3);

    }

    class TwoBigHolder extends RecyclerView.ViewHolder {

        TextView title;// 标题
        TextView source;// 来源
        TextView time;// 时间

        TextView imageCount;// 图片数
        ImageView image;// 图片
        TextView videoLength;// 视频时长
        TextView logoTitle;// 重头logo

        ImageView videoIcon;// 视频icon

        /**
         * Also looks up image_count, video_length, logotitle and video_icon, though
         * onBindViewHolder sets none of them.
         */
        public TwoBigHolder(View layoutView) {
            super(layoutView);
            title = (TextView) layoutView.findViewById(R.id.news_item_title);
            source = (TextView) layoutView.findViewById(R.id.surec);
            imageCount = (TextView) layoutView.findViewById(R.id.image_count);
            time = (TextView) layoutView.findViewById(R.id.time);
            videoLength = (TextView) layoutView.findViewById(R.id.video_length);
            logoTitle = (TextView) layoutView.findViewById(R.id.logotitle);
            image = (ImageView) layoutView.findViewById(R.id.news_item_image);
            videoIcon = (ImageView) layoutView.findViewById(R.id.video_icon);

        }
    }
    class TwoGalleryHolder extends RecyclerView.ViewHolder {

        TextView title;// 标题
        TextView source;// 来源
        TextView time;// 时间
        TextView imageCount;// 图片数

        ImageView image1;// 图片
        ImageView image2;// 图片
        ImageView image3;// 图片

        /**
         * Finds the picture-count view and the three picture slots of the gallery layout.
         */
        public TwoGalleryHolder(View layoutView) {
            super(layoutView);
            title = (TextView) layoutView.findViewById(R.id.news_item_title);
            source = (TextView) layoutView.findViewById(R.id.surec);
            imageCount = (TextView) layoutView.findViewById(R.id.image_count);
            time = (TextView) layoutView.findViewById(R.id.time);

            image1 = (ImageView) layoutView.findViewById(R.id.iamgelist_iv1);
            image2 = (ImageView) layoutView.findViewById(R.id.iamgelist_iv2);
            image3 = (ImageView) layoutView.findViewById(R.id.iamgelist_iv3);

        }

    }
    class TwoItemHolder extends RecyclerView.ViewHolder {
        TextView title;// 标题
        TextView source;// 来源
        TextView time;// 时间

        ImageView image;// 图片
        TextView logoTitle;// 重头logo

        /**
         * Finds the plain-row views once per holder, so binding only sets their content.
         */
        public TwoItemHolder(View layoutView) {
            super(layoutView);
            title = (TextView) layoutView.findViewById(R.id.news_item_title);
            source = (TextView) layoutView.findViewById(R.id.surec);
            time = (TextView) layoutView.findViewById(R.id.time);
            logoTitle = (TextView) layoutView.findViewById(R.id.logotitle);
            image = (ImageView) layoutView.findViewById(R.id.news_item_image);
        }

    }


}
