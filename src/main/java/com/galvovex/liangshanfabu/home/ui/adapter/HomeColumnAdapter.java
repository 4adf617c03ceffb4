/*
 * Builds one card per AllDataBean, made from a column's name, keyword and round icon plus two
 * nested lists. The vertical list shows the column's articles through TwoColumnNewsAdapter, and
 * the two-column grid shows its sub-columns through ColumnGridAdapter2. Only the first card shows
 * a top image, whose URL is read from preferences. Each bind builds new nested adapters and click
 * handlers. Taps on the header, the message area, an article or a grid cell start another screen,
 * with arguments packed into Bundles. Article taps are sent to a different screen according to the
 * article type.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.bean.AllDataBean;
import com.galvovex.liangshanfabu.home.bean.Zsbeanb;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.home.ui.LeadmessageActivity;
import com.galvovex.liangshanfabu.home.ui.XHSpecialActivity;
import com.galvovex.liangshanfabu.home.ui.ZsbottomActivity;
import com.galvovex.liangshanfabu.home.ui.ZsdeialActivity;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity;
import com.galvovex.liangshanfabu.newsdetail.ImageViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;
import com.galvovex.mobile.common.InfoHelper;

import java.util.List;

/**
 * Keeps the caller's list as passed, so clearData empties that same list.
 */
public class HomeColumnAdapter extends RecyclerView.Adapter {
    Context context;
    List<AllDataBean> dataList;
    String topPicUrl;//顶部大图
    /**
     * Written on every type-3 article tap and read right away to build the intent for the
     * special-topic screen.
     */
    private String specialNodeId;
    public HomeColumnAdapter(Context context,List<AllDataBean> dataList){
        this.context=context;
        this.dataList=dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThemeApplier.apply(context, parent, ReaderApplication.getInstance().getTypeface());
        // Every card has the same layout, since no view type is overridden.
        return new ColumnCardViewHolder(LayoutInflater.from(context).inflate(R.layout.wz_one,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read from preferences on each bind, with an empty string as the default, so a new value
        // shows the next time a card is bound.
        topPicUrl=PreferenceUtil.get(ReaderApplication.instance, "topbigpic", "").toString();
        final ColumnCardViewHolder viewHolder= (ColumnCardViewHolder) holder;
        viewHolder.infoView.setText(dataList.get(position).getZcBean().getKeyword());
        final String description=dataList.get(position).getZcBean().getDescription();
        final String columnName=dataList.get(position).getZcBean().getColumnName();
        final int columnId=dataList.get(position).getZcBean().getColumnId();
        viewHolder.usernameView.setText(columnName);
        // The font is loaded from the app's assets on every bind and applied to five text views of
        // the card.
        Typeface mtype = Typeface.createFromAsset(ReaderApplication.instance.getAssets(), "fonts/FZBIAOYSJW.TTF");
        viewHolder.usernameView.setTypeface(mtype);
        viewHolder.infoView.setTypeface(mtype);
        viewHolder.resumeView.setTypeface(mtype);
        viewHolder.newsView.setTypeface(mtype);
        viewHolder.moreView.setTypeface(mtype);
        final List<Zsbeans.ListBean> zlList=dataList.get(position).getZlList();
        dataList.get(position).getZcBean();
        // A recycled holder moved away from position 0 must have the image hidden again, or it
        // would keep showing the top picture.
        if (position ==0) {
            viewHolder.topImageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(topPicUrl).into(viewHolder.topImageView);
        } else
            viewHolder.topImageView.setVisibility(View.GONE);
        // A fresh layout manager and adapter replace whatever a recycled holder had. The article
        // click handler below reads zlList, which comes from the same getter as the list given to
        // this adapter.
        viewHolder.listRecycler.setLayoutManager(new LinearLayoutManager(context));
        final TwoColumnNewsAdapter twoColumnAdapter=new TwoColumnNewsAdapter(context,dataList.get(position).getZlList());
        viewHolder.listRecycler.setAdapter(twoColumnAdapter);
        viewHolder.gridRecycler.setLayoutManager(new GridLayoutManager(context,2));
        ColumnGridAdapter2 gridAdapter=new ColumnGridAdapter2(context,dataList.get(position).getList());
        viewHolder.gridRecycler.setAdapter(gridAdapter);
        // CircleCrop crops the column icon to a circle before it is shown.
        Glide.with(context).load(dataList.get(position).getZcBean().getPhoneIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.photoView);
        // The header opens the column's article list. Its arguments travel inside a Bundle under
        // the "Ces" extra, not as top-level extras.
        viewHolder.wzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ZsdeialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title",columnName);
                bundle.putInt("moreid",columnId);
                intent.putExtra("Ces",bundle);
                context.startActivity(intent);
            }
        });

        // The column description is passed under the key "url" to the message screen.
        viewHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                Intent intent = new Intent(context, LeadmessageActivity.class);
                bundle.putString("url",description);
                bundle.putString("title",columnName);
                intent.putExtra("Ces",bundle);
                context.startActivity(intent);
            }
        });
        //文字列表条目的点击事件，按文章类型跳转
        twoColumnAdapter.setItemClickListener(new TwoColumnNewsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Types 0, 1, 2, 3 and 6 each open their own screen, and types 4 and 8 open a
                // video or a web page. No other type does anything.
                int articleType=zlList.get(pos).getArticleType();
                if (articleType==0){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // totalCounter is the size of the whole list, not the position of the item.
                    bundle.putInt("totalCounter",zlList.size());
                    bundle.putInt("theNewsID", zlList.get(pos).getFileId());
                    bundle.putInt("thisParentColumnId", zlList.get(pos).getColID());
                    bundle.putInt("countPraise", zlList.get(pos).getCountPraise());
                    bundle.putString("thisParentColumnName", zlList.get(pos).getColName());
                    bundle.putInt("news_id", zlList.get(pos).getFileId());
                    bundle.putInt("column_id", zlList.get(pos).getColID());
                    bundle.putString("leftImageUrl", zlList.get(pos).getPicBig());
                    bundle.putString("theTitle", zlList.get(pos).getTextTitle());
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                    context.startActivity(intent);
                }else  if (articleType==1){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("shareUrl", zlList.get(pos).getShareUrl());
                    bundle.putString("theContentUrl", zlList.get(pos).getContentUrl());
                    bundle.putBoolean("isCollect", false);
                    // The file ID goes out twice: as a string under "fileId" and as an int under
                    // "news_id".
                    bundle.putString("fileId", zlList.get(pos).getFileId() + "");
                    bundle.putInt("theParentColumnId", zlList.get(pos).getColID());
                    bundle.putInt("countPraise", zlList.get(pos).getCountPraise());
                    bundle.putString("theParentColumnName", zlList.get(pos).getColName());
                    bundle.putString("version", zlList.get(pos).getVersion() + "");

                    bundle.putString("title", zlList.get(pos).getTitle());
                    bundle.putString("articleType", zlList.get(pos).getArticleType() + "");

                    bundle.putInt("news_id", zlList.get(pos).getFileId());
                    bundle.putInt("column_id", zlList.get(pos).getColID());

                    intent.putExtras(bundle);
                    intent.setClass(context, ImageViewActivity.class);
                    context.startActivity(intent);
                }
                else if (articleType==6){
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.countPraise = zlList.get(pos).getCountPraise();
                    // For a live item the SeeLiving fileId is taken from the link ID, while
                    // "newsid" carries the real file ID.
                    seeLiving.fileId = "" + zlList.get(pos).getLinkID();
                    seeLiving.title = zlList.get(pos).getTitle();
                    seeLiving.publishtime =zlList.get(pos).getPublishtime();
                    seeLiving.content =zlList.get(pos).getAttAbstract();
                    seeLiving.url =zlList.get(pos).getUrl();
                    seeLiving.multimediaLink = zlList.get(pos).getMultimediaLink();
                    Intent intent = new Intent(context, LivingListItemDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("seeLiving", seeLiving);
                    bundle.putString("sourceType", "1");
                    bundle.putInt("newsid", zlList.get(pos).getFileId());
                    bundle.putString("fullNodeName", zlList.get(pos).getColName());
                    bundle.putString("titleImageUrl", zlList.get(pos).getPicBig());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                else if (articleType==2){
                    Intent intent=new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", zlList.get(pos).getPicBig());
                    bundle.putInt("totalCounter", zlList.size());
                    bundle.putInt("theNewsID", zlList.get(pos).getFileId());
                    bundle.putInt("thisParentColumnId", zlList.get(pos).getColID());
                    bundle.putInt("countPraise", zlList.get(pos).getCountPraise());
                    bundle.putString("thisParentColumnName", zlList.get(pos).getColName());
                    bundle.putString("fullNodeName", zlList.get(pos).getColName());
                    bundle.putInt("news_id", zlList.get(pos).getFileId());
                    bundle.putInt("column_id", zlList.get(pos).getColID());
                    bundle.putString("leftImageUrl", zlList.get(pos).getPicBig());
                    intent.putExtras(bundle);
                    intent.setClass(context, DetailVideoActivity.class);
                    context.startActivity(intent);
                }
                else if (articleType == 3) {
                    // The special topic is found by the item's link ID, passed as a string.
                    specialNodeId = ""+zlList.get(pos).getLinkID();
                    Intent intent = new Intent(context,XHSpecialActivity.class);
                    Bundle  b = new Bundle();
                    b.putString("specialnodeid", specialNodeId);
                    b.putString("title",zlList.get(pos).getTitle());
                    b.putString("imageUrl",zlList.get(pos).getPicBig());
                    b.putString("fullNodeName",zlList.get(pos).getColName());
                    b.putInt("newsid",zlList.get(pos).getFileId());
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
                else if (articleType == 4||articleType==8){
                    String url = zlList.get(pos).getContentUrl();
                    String videoUrl = zlList.get(pos).getVideoUrl();
                    if (videoUrl != null &&!videoUrl.equals("")) {
                        // The network is checked only on the video path; the web-page path below
                        // opens without this check.
                        if (InfoHelper.checkNetWork(context)) {
                            Uri uri = Uri.parse(videoUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setType("video/*");
                            // setDataAndType sets the URI and the MIME type together.
                            intent.setDataAndType(uri, "video/*");
                            try {
                                // When no installed app can play the video, the exception is
                                // caught and the tap has no visible effect.
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                // no activity to handle
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.network_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (url.startsWith("HTTP://")) {
                            url = "http" + url.substring(4);
                        } else if (url.startsWith("HTTPS://")) {
                            url = "https" + url.substring(5);
                        }
                        Intent intent = new Intent(context,
                                LinkWebViewActivity.class);
                        // The possibly lowered URL is put on the intent by itself under "URL",
                        // while "shareUrl" below keeps the content URL as received.
                        intent.putExtra("URL", url);
                        Bundle  b = new Bundle();
                        // For a vote page, the type is the text between the last "vType=" and the
                        // last "&uid". For example, "vote.html?vType=0&uid=" gives "0". The URL
                        // must hold both markers, with that "vType=" before that "&uid".
                        if (url.contains("vote.html?")) {
                            String type = url.substring(url.lastIndexOf("vType=")
                                    + "vType=".length(), url.lastIndexOf("&uid"));
                            Log.i("type", "type--vType--" + type);
                            // Vote type "0" needs a signed-in user. Without one, a toast is shown,
                            // the login screen opens and the web page is not opened. With one, the
                            // user ID goes into the bundle when both the account and its member
                            // exist.
                            if (type != null && type.equals("0")) {
                                if (!ReaderApplication.isLoggedIn) {
                                    Toast.makeText(context, "请登录后再进行投票",
                                            Toast.LENGTH_SHORT).show();
                                    context.startActivity(new Intent(context,
                                            NewLoginActivity.class));
                                    return;
                                } else {
                                    Account account = ReaderApplication.getInstance()
                                            .getAccount();
                                    if ((account != null) && (account.getMember() != null)) {
                                        b.putString("uid", account.getMember()
                                                .getUserid());
                                    }
                                }
                            }
                        }
                        b.putString("shareUrl",zlList.get(pos).getContentUrl());
                        b.putInt("theNewsID", zlList.get(pos).getFileId());
                        b.putString("title",zlList.get(pos).getTitle());
                        b.putString("imageUrl",zlList.get(pos).getPicBig());
                        b.putString("title",zlList.get(pos).getTitle());
                        b.putString("fullNodeName",zlList.get(pos).getColName());
                        // The share flag is passed as the string "true", not as a boolean.
                        b.putString("isHasShare","true");
                        intent.putExtras(b);
                        // 跳转
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // no activity to handle
                        }
                    }
                }

            }
        });

        //绑定栏目网格的点击事件
        gridAdapter.setOnColumnClickListener(new ColumnGridAdapter2.ColumnClickListener() {
            @Override
            public void onColumnClick(View view, int pos) {
                // The card is looked up with the position captured at bind time, and the cell with
                // the position the grid adapter reports.
                List<Zsbeanb.ColumnsBean> columnList=dataList.get(position).getList();
                int moreid=columnList.get(pos).getColumnId();
                String title=columnList.get(pos).getColumnName();
                Bundle  bundle = new Bundle();
                // The sub-column ID is sent under "columnid", while the header tap uses "moreid"
                // for its column ID; both go inside the "Ces" Bundle.
                Intent intent = new Intent(context, ZsbottomActivity.class);
                bundle.putString("title",title);
                bundle.putInt("columnid",moreid);
                intent.putExtra("Ces",bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Empties the list that was given to the constructor and redraws the whole list.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }


    //每个模块的ViewHolder
    class ColumnCardViewHolder extends RecyclerView.ViewHolder{
        TextView usernameView;  //名字
        TextView infoView;      //简介
        TextView newsView;      //最新动态
        TextView moreView;      //更多
        TextView resumeView;    //履历
        ImageView photoView;    //头像
        ImageView topImageView; //大图
        LinearLayout wzLayout;  //头部布局
        LinearLayout messageLayout; //留言布局

        RecyclerView listRecycler;  //文字列表
        RecyclerView gridRecycler;  //栏目列表
        /**
         * Finds the card's header, message area and both nested RecyclerViews inside the wz_one
         * layout.
         */
        public ColumnCardViewHolder(View itemView) {
            super(itemView);
            usernameView=  itemView.findViewById(R.id.pslist_username);
            infoView=  itemView.findViewById(R.id.pslist_info);
            newsView=itemView.findViewById(R.id.newsnews);
            moreView=itemView.findViewById(R.id.more);
            resumeView=  itemView.findViewById(R.id.select_resume);
            photoView= itemView.findViewById(R.id.pslist_photo);
            topImageView=itemView.findViewById(R.id.wz_topimg);
            wzLayout= itemView.findViewById(R.id.wz_layout);
            messageLayout= itemView.findViewById(R.id.mine_massage);

            listRecycler= itemView.findViewById(R.id.recycle2);
            gridRecycler= itemView.findViewById(R.id.recycle3);
        }


    }
}
