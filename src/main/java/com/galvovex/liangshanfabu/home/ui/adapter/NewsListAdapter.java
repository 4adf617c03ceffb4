/*
 * Feeds a RecyclerView with a list of news entries, choosing one of three row layouts per entry
 * and filling in its title, source, time, images and corner label. getItemViewType turns each
 * entry's article type and big-picture flag into a numeric code. onCreateViewHolder inflates a
 * layout and holder for that code, and onBindViewHolder casts the holder back by the same code, so
 * all three tables must stay in step. The entry list is the caller's own list object and is read
 * on every count and bind. An optional click listener, if set before rows bind, is attached to
 * each row's root view.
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
import com.galvovex.liangshanfabu.home.bean.Loc;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Held by reference, not copied: clearData empties the caller's list, and changes the caller
     * makes appear only after a notify call.
     */
    List<Loc.ListBean> items;
    Context context;
    /**
     * Refreshed from preferences on each bind and only drawn into the first row.
     */
    String topImageUrl;

    public NewsListAdapter(Context context, List<Loc.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {

        /**
         * Receives the clicked row's root view and its adapter position at click time.
         */
        void onItemClick(View view, int postion);
    }

    /**
     * Only rows bound after this call get the listener, so set it before rows are bound or rebind
     * afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs on the parent for every new holder, before the row is inflated.
        ThemeApplier.apply(context, parent, ReaderApplication.getInstance().getTypeface());
        View view;
        // Codes come from getItemViewType: those ending in 0 use a small image, those ending in 1
        // a big image, and 10 is a gallery. Example: article type 6 without a big picture gives 60
        // and inflates loc_one_item.
        switch (viewType) {
            case 0:
            case 20:
            case 30:// 专题3
            case 40:
            case 50:
            case 60: // 直播6
                view = LayoutInflater.from(context).inflate(R.layout.loc_one_item, parent, false);
                return new OneImageViewHolder(view);
            case 1:
            case 11:
            case 21:
            case 31:
            case 41:
            case 51:
            case 61:
                view = LayoutInflater.from(context).inflate(R.layout.loc_one_big, parent, false);
                return new BigImageViewHolder(view);
            case 10: // 组图
                view = LayoutInflater.from(context).inflate(R.layout.loc_one_zutu, parent, false);
                return new ZutuViewHolder(view);
            // Any code not listed, including 10000 for an unknown article type, falls back to the
            // big layout.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.loc_one_big, parent, false);
                return new BigImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);

        // Read again on every bind, so a new value stored under "loctop" shows the next time row 0
        // is bound; a missing key gives an empty string.
        topImageUrl = PreferenceUtil.get(ReaderApplication.instance, "loctop", "").toString();
        String source = items.get(position).getSource();
        String time = DateFormatUtil.format(items.get(position).getPublishtime());

        // A formatted time that contains a colon keeps its spaces; one without a colon loses every
        // space, e.g. "a b c" becomes "abc".
        if (!time.contains(":")) {
            time = time.replaceAll(" ", "");
        }

        String title = items.get(position).getTextTitle();
        String des = items.get(position).getAttAbstract();
        String imageUrl = items.get(position).getPicBig();
        int articletype = items.get(position).getArticleType();
        String count = items.get(position).getPicCount();
        int isbig = items.get(position).getIsBigPic();

        String url1 = null, url2 = null, url3 = null;
        // Only the gallery case reads these. A picture the list does not hold stays null and
        // shows the placeholder.
        List<String> pics = items.get(position).getPic_list_title();
        if (articletype == 1 && isbig == 0 && pics != null) {
            url1 = pics.size() > 0 ? pics.get(0) : null;
            url2 = pics.size() > 1 ? pics.get(1) : null;
            url3 = pics.size() > 2 ? pics.get(2) : null;
        }

        // Must use the same codes as onCreateViewHolder, because each case casts the holder to the
        // class created there; a mismatch throws ClassCastException.
        switch (type) {
            case 0:
            case 20:
            case 30://专题3
            case 40:
            case 50:
            case 60://直播6
                OneImageViewHolder oneImageViewHolder = (OneImageViewHolder) holder;
                // Keeping the holder out of the recycled pool matters because this bind only ever
                // hides the top image and only ever shows the corner label, never undoing either,
                // so a reused holder could carry those states over to another row.
                oneImageViewHolder.setIsRecyclable(false);
                // An empty source falls back to the app name.
                if (StringUtil.isEmpty(source)) {
                    oneImageViewHolder.sourceView.setText(context.getResources().getString(R.string.app_name));
                } else {
                    oneImageViewHolder.sourceView.setText(source);
                }
                oneImageViewHolder.titleView.setText(title);
                // Only the first row shows the top image; every other row hides it.
                if (position == 0) {
                    Glide.with(context).load(topImageUrl).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(oneImageViewHolder.topImageView);
                } else {
                    oneImageViewHolder.topImageView.setVisibility(View.GONE);
                }
                oneImageViewHolder.timeView.setText(time);
                // Disk caching is off, so images are not kept on disk between loads.
                Glide.with(context).load(imageUrl).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(oneImageViewHolder.imageView);
                //角标文字
                if (articletype == 6) {//直播
                    oneImageViewHolder.logoTitleView.setVisibility(View.VISIBLE);
                    oneImageViewHolder.logoTitleView.setText("直播");
                } else if (articletype == 3) {//专题
                    oneImageViewHolder.logoTitleView.setVisibility(View.VISIBLE);
                    oneImageViewHolder.logoTitleView.setText("专题");
                } else if (articletype == 8) {//广告
                    // Type 8 rows reach this case with code 50, which they share with type 5, and
                    // only this label tells them apart.
                    oneImageViewHolder.logoTitleView.setVisibility(View.VISIBLE);
                    oneImageViewHolder.logoTitleView.setText("广告");
                }
                break;
            case 1:
            case 11:
            case 21:
            case 31:
            case 41:
            case 51:
            case 61:
                // Codes ending in 1 come from any article type with a non-zero big-picture flag,
                // including type 1, which therefore shows one big image rather than a gallery.
                BigImageViewHolder bigImageViewHolder = (BigImageViewHolder) holder;
                bigImageViewHolder.setIsRecyclable(false);
                bigImageViewHolder.titleView.setText(title);
                if (position == 0) {
                    Glide.with(context).load(topImageUrl).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(bigImageViewHolder.topImageView);
                } else {
                    bigImageViewHolder.topImageView.setVisibility(View.GONE);
                }
                bigImageViewHolder.timeView.setText(time);
                if (StringUtil.isEmpty(source)) {
                    bigImageViewHolder.sourceView.setText(context.getResources().getString(R.string.app_name));
                } else {
                    bigImageViewHolder.sourceView.setText(source);
                }

                Glide.with(context).load(imageUrl).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(bigImageViewHolder.imageView);

                // Same label rules as the small-image case: types 6, 3 and 8 show a label, and
                // other types leave its visibility as the layout defines it.
                if (articletype == 6) {//直播
                    bigImageViewHolder.logoTitleView.setText("直播");
                    bigImageViewHolder.logoTitleView.setVisibility(View.VISIBLE);
                } else if (articletype == 3) {//专题
                    bigImageViewHolder.logoTitleView.setVisibility(View.VISIBLE);
                    bigImageViewHolder.logoTitleView.setText("专题");
                } else if (articletype == 8) {//广告
                    // Type 8 with a big picture arrives as code 51, which it shares with type 5.
                    bigImageViewHolder.logoTitleView.setVisibility(View.VISIBLE);
                    bigImageViewHolder.logoTitleView.setText("广告");
                }
                break;
            case 10://组图
                // Reached only for article type 1 without a big picture, so url1 to url3 come from
                // the block above.
                ZutuViewHolder zutuViewHolder = (ZutuViewHolder) holder;
                zutuViewHolder.setIsRecyclable(false);
                if (StringUtil.isEmpty(source)) {
                    zutuViewHolder.sourceView.setText(context.getResources().getString(R.string.app_name));
                } else {
                    zutuViewHolder.sourceView.setText(source);
                }
                if (position == 0) {
                    Glide.with(context).load(topImageUrl).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(zutuViewHolder.topImageView);
                } else {
                    zutuViewHolder.topImageView.setVisibility(View.GONE);
                }

                zutuViewHolder.titleView.setText(title);
                zutuViewHolder.timeView.setText(time);
                // The picture count is shown as the entry's raw string.
                zutuViewHolder.countView.setText(count);
                // With a list of two pictures, url1 and url2 load and url3 is null, so the third
                // view keeps the placeholder.
                Glide.with(context).load(url1).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(zutuViewHolder.image1View);
                Glide.with(context).load(url2).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(zutuViewHolder.image2View);
                Glide.with(context).load(url3).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(zutuViewHolder.image3View);
                break;
        }

        // A fresh listener is set on each bind, replacing any earlier one on the same row view.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so a row
                    // that moved after binding reports where it is now; it is
                    // RecyclerView.NO_POSITION (-1) if the row is being removed.
                    int pos = holder.getAdapterPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so its current size is the row count.
        return items.size();
    }

    /**
     * Empties the shared list itself, then redraws all rows.
     */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    // 按文章类型和是否大图决定布局类型
    @Override
    public int getItemViewType(int position) {
        // Any non-zero isBigPic counts as big, and types 5 and 8 share codes 50 and 51. A type not
        // listed, such as 7, returns 10000. Example: type 2 with isBigPic 1 gives 21.
        int acategory = items.get(position).getArticleType();
        int isbigpic = items.get(position).getIsBigPic();
        if (isbigpic == 0) {
            if (acategory == 0) {
                return 0;
            } else if (acategory == 1) {
                return 10;
            } else if (acategory == 2) {
                return 20;
            } else if (acategory == 3) {
                return 30;
            } else if (acategory == 4) {
                return 40;
            } else if (acategory == 5) {
                return 50;
            } else if (acategory == 6) {
                return 60;
            } else if (acategory == 8) {
                return 50;
            }
        } else {
            if (acategory == 0) {
                return 1;
            } else if (acategory == 1) {
                return 11;
            } else if (acategory == 2) {
                return 21;
            } else if (acategory == 3) {
                return 31;
            } else if (acategory == 4) {
                return 41;
            } else if (acategory == 5) {
                return 51;
            } else if (acategory == 6) {
                return 61;
            } else if (acategory == 8) {
                return 51;
            }
        }
        return 10000;
    }

    /**
     * Holds the big-image row views from loc_one_big, used for every code ending in 1 and for
     * unknown codes.
     */
    class BigImageViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView timeView;
        TextView sourceView;
        ImageView topImageView;
        TextView logoTitleView;
        TextView videoLengthView;

        ImageView imageView;

        ImageView videoIconView;


        public BigImageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_item_title);

            sourceView = (TextView) itemView.findViewById(R.id.surec);
            timeView = (TextView) itemView.findViewById(R.id.time);
            videoLengthView = (TextView) itemView.findViewById(R.id.video_length);
            logoTitleView = (TextView) itemView.findViewById(R.id.logotitle);

            imageView = (ImageView) itemView.findViewById(R.id.news_item_image);
            videoIconView = (ImageView) itemView.findViewById(R.id.video_icon);
            topImageView = (ImageView) itemView.findViewById(R.id.top_img);
        }

    }

    /**
     * Holds the views of loc_one_item for the small-image codes 0, 20, 30, 40, 50 and 60; it has
     * no gallery or count views.
     */
    class OneImageViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        TextView timeView;

        TextView sourceView;

        ImageView imageView;

        ImageView topImageView;

        TextView logoTitleView;

        public OneImageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_item_title);
            sourceView = (TextView) itemView.findViewById(R.id.surec);
            timeView = (TextView) itemView.findViewById(R.id.time);
            logoTitleView = (TextView) itemView.findViewById(R.id.logotitle);

            imageView = (ImageView) itemView.findViewById(R.id.news_item_image);
            topImageView = (ImageView) itemView.findViewById(R.id.top_img);
        }
    }

    /**
     * Gallery row from loc_one_zutu, created only for code 10, with three thumbnail views and a
     * picture count.
     */
    class ZutuViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView sourceView;
        TextView countView;
        ImageView image1View;
        ImageView image2View;
        ImageView image3View;
        ImageView topImageView;

        public ZutuViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_item_title);
            sourceView = (TextView) itemView.findViewById(R.id.surec);
            timeView = (TextView) itemView.findViewById(R.id.time);
            countView = (TextView) itemView.findViewById(R.id.image_count);
            image1View = (ImageView) itemView.findViewById(R.id.iamgelist_iv1);
            image2View = (ImageView) itemView.findViewById(R.id.iamgelist_iv2);
            image3View = (ImageView) itemView.findViewById(R.id.iamgelist_iv3);
            // Every holder looks up top_img, since a row of any type can be at position 0.
            topImageView = (ImageView) itemView.findViewById(R.id.top_img);
        }

    }

}
