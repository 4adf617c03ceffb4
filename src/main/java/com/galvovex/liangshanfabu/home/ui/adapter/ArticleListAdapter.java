/*
 * Shows a list of articles in three row layouts: a single-image row, a big-picture row and a
 * three-picture gallery row. getItemViewType turns each item's article type and big-picture flag
 * into a numeric code. onCreateViewHolder inflates a layout for that code, and onBindViewHolder
 * asks for the code again so it casts the holder to the class that was created for it. Any change
 * to the codes must be made in all three switch statements. A click listener given before rows are
 * bound reports the row's current adapter position.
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

/**
 * Holds the caller's list and context as passed, with no copy, so changes to the list show only
 * after the adapter is told of them.
 */
public class ArticleListAdapter extends RecyclerView.Adapter {
    Context context;
    List<Zsbeans.ListBean> items;

    private OnItemClickListener clickListener;

    private boolean pending = false;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public ArticleListAdapter(Context context,List<Zsbeans.ListBean> items){
        this.context=context;
        this.items=items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme and typeface are applied to the parent on every holder creation, before the
        // row is inflated into it.
        ThemeApplier.apply(context, parent, ReaderApplication.getInstance().getTypeface());
        RecyclerView.ViewHolder holder=null;
        View view;

        // Codes ending in 0 (other than 10) come from items without a big picture and get the
        // single-image row. Codes ending in 1 come from items with one. Code 10 alone gets the
        // three-picture row, and every other code, including 10000, falls to the big-picture row.
        switch (viewType){
            case 0:
            case 20:
            case 30:
            case 40:
            case 50:
            case 60:{
                view= LayoutInflater.from(context).inflate(R.layout.wz_one_item,parent,false);
                holder= new ItemViewHolder(view);
                break;
            }
            case 1:
            case 11:
            case 21:
            case 31:
            case 41:
            case 51:
            case 61:
            {
                view = LayoutInflater.from(context).inflate(R.layout.wz_one_big, parent,false);
                holder = new BigPicViewHolder(view);
                break;
            }
            case 10:{
                view= LayoutInflater.from(context).inflate(R.layout.wz_one_zutu,parent,false);
                holder=new ThreePicViewHolder(view);
                break;
            }
            default:{
                view= LayoutInflater.from(context).inflate(R.layout.wz_one_big,parent,false);
                holder=new BigPicViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        String source=items.get(position).getSource();
        String pubTimeStr=items.get(position).getPublishtime();
        // DateFormatUtil reformats the raw publish time before it is shown; if the result has no
        // colon, all of its spaces are removed.
        pubTimeStr= DateFormatUtil.format(pubTimeStr);
        if (!pubTimeStr.contains(":")){
            pubTimeStr=pubTimeStr.replaceAll(" ","");
        }
        String title=items.get(position).getTextTitle();
        String attAbstract=items.get(position).getAttAbstract();
        String bigImgUrl=items.get(position).getPicBig();
        int articleType=items.get(position).getArticleType();
        String imgCount=items.get(position).getPicCount();
        int isBigPic=items.get(position).getIsBigPic();
        boolean isTop=items.get(position).getIsTop();
        String img1Url=null,img2Url=null,img3Url=null;
        // Only galleries without a big picture use three images; a picture that pic_list_title
        // does not hold stays null and shows the placeholder.
        List<String> pics=items.get(position).getPic_list_title();
        // This is the same test that makes getItemViewType return 10, so the image URLs are filled
        // in only for rows that will use the three-picture holder.
        if (articleType==1&&isBigPic==0&&pics!=null){
            //三张小图布局
            img1Url=pics.size()>0?pics.get(0):null;
            img2Url=pics.size()>1?pics.get(1):null;
            img3Url=pics.size()>2?pics.get(2):null;
        }
        // Same codes as onCreateViewHolder. Any other code, such as 10000, is bound as the big
        // layout it was given.
        switch (getItemViewType(position)){
            case 0:
            case 20:
            case 30:
            case 40:
            case 50:
            case 60:
            {
                ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
                // When StringUtil.isEmpty judges the source empty, the app's name is shown in its
                // place; the same fallback is used in each layout.
                if (StringUtil.isEmpty(source)){
                    itemViewHolder.sourceView.setText(context.getResources().getString(R.string.app_name));
                }else  itemViewHolder.sourceView.setText(source);
                itemViewHolder.titleView.setText(title);
                itemViewHolder.timeView.setText(pubTimeStr);
                // DiskCacheStrategy.NONE keeps Glide from writing these images to its disk cache,
                // so an image missing from memory is fetched again.
                Glide.with(context).load(bigImgUrl).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(itemViewHolder.imageView);
                break;
            }
            case 1:
            case 11:
            case 21:
            case 31:
            case 41:
            case 51:
            case 61:
            default:{
                BigPicViewHolder bigPicViewHolder= (BigPicViewHolder) holder;
                bigPicViewHolder.titleView.setText(title);
                bigPicViewHolder.timeView.setText(pubTimeStr);
                if (StringUtil.isEmpty(source)){
                    bigPicViewHolder.sourceView.setText(context.getResources().getString(R.string.app_name));
                }else  bigPicViewHolder.sourceView.setText(source);
                Glide.with(context).load(bigImgUrl).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(bigPicViewHolder.imageView);
                break;
            }
            case 10:{
                ThreePicViewHolder threePicViewHolder= (ThreePicViewHolder) holder;
                if (StringUtil.isEmpty(source)){
                    threePicViewHolder.sourceView.setText(context.getResources().getString(R.string.app_name));
                }else  threePicViewHolder.sourceView.setText(source);
                threePicViewHolder.titleView.setText(title);
                threePicViewHolder.timeView.setText(pubTimeStr);
                // The picture count string is shown as given, with no formatting.
                threePicViewHolder.imageCountView.setText(imgCount);
                Glide.with(context).load(img1Url).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(threePicViewHolder.image1View);
                Glide.with(context).load(img2Url).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(threePicViewHolder.image2View);
                Glide.with(context).load(img3Url).placeholder(R.drawable.list_image_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(threePicViewHolder.image3View);
                break;
            }
        }
        // The click handler is attached only when a listener was set by bind time, so rows bound
        // before setOnItemClickListener have none until they are bound again.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than taken from bind
                    // time, so it follows moves made since; RecyclerView returns NO_POSITION (-1)
                    // for a holder that is no longer in the adapter.
                    int positon = holder.getAdapterPosition();
                    clickListener.onItemClick(holder.itemView, positon);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not matched below keeps 10000. For example, articleType 7 returns 10000 and is
        // drawn as a big-picture row.
        int type=10000;
        int articleType=items.get(position).getArticleType();
        int isbigpic=items.get(position).getIsBigPic();
        // Article type 8 shares the code of type 5 (50 without a big picture, 51 with one), so
        // both use the same layout.
        if (isbigpic==0){
            //文章
            if (articleType==0) type=0;
                //组图
            else if (articleType==1) type=10;
            else if (articleType==2) type=20;
            else if (articleType==3) type=30;
            else if (articleType==4) type=40;
            else if (articleType==5) type=50;
            else if (articleType==6) type=60;
            else if (articleType==8) type=50;
        }else {
            // With a big picture, type 1 maps to 11, not 10, so a gallery that has a big picture
            // shows as one big image rather than three small ones.
            if (articleType==0) type=1;
            else if (articleType==1) type=11;
            else if (articleType==2) type=21;
            else if (articleType==3) type=31;
            else if (articleType==4) type=41;
            else if (articleType==5) type=51;
            else if (articleType==6) type=61;
            else if (articleType==8) type=51;
        }
        return type;
    }

    /**
     * Holds the views of the single-image row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView sourceView;
        TextView logoView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.news_item_title);
            sourceView=itemView.findViewById(R.id.surec);
            timeView=itemView.findViewById(R.id.time);
            logoView=itemView.findViewById(R.id.logotitle);
            imageView=itemView.findViewById(R.id.news_item_image);
        }
    }
    /**
     * Looks up the same view IDs as ItemViewHolder, but inside the big-picture layout.
     */
    class BigPicViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView sourceView;
        TextView logoView;
        public BigPicViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.news_item_title);
            sourceView=itemView.findViewById(R.id.surec);
            timeView=itemView.findViewById(R.id.time);
            logoView=itemView.findViewById(R.id.logotitle);
            imageView=itemView.findViewById(R.id.news_item_image);
        }
    }
    /**
     * Holds the gallery row: three image slots and a picture count.
     */
    class ThreePicViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView timeView;
        TextView sourceView;
        ImageView image1View;
        ImageView image2View;
        ImageView image3View;
        TextView imageCountView;
        public ThreePicViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.news_item_title);
            sourceView=itemView.findViewById(R.id.surec);
            timeView=itemView.findViewById(R.id.time);
            imageCountView=itemView.findViewById(R.id.image_count);
            image1View=itemView.findViewById(R.id.iamgelist_iv1);
            image2View=itemView.findViewById(R.id.iamgelist_iv2);
            image3View=itemView.findViewById(R.id.iamgelist_iv3);
        }
    }
}
