/*
 * Shows the article list of one column and opens a matching detail screen when an item is tapped.
 * initData reads the column id and title from the intent's "Ces" bundle, asks ColumnNewsModel for
 * the first batch, and wires the XRecyclerView to an ArticleListAdapter backed by newsList. The
 * model answers through the ColumnNewsView callbacks: showNews appends each batch and remembers
 * the last file id, which onLoadMore sends as the cursor for the next request, while onLoadFailed
 * only ends the loading state. Each tap is routed on the item's articleType to a news, live,
 * gallery, video, special or web-link screen.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.home.presenter.ColumnNewsModel;
import com.galvovex.liangshanfabu.home.bean.Apiq;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.home.view.ColumnNewsView;
import com.galvovex.liangshanfabu.home.ui.adapter.ArticleListAdapter;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity;
import com.galvovex.liangshanfabu.newsdetail.ImageViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;
import com.galvovex.mobile.common.InfoHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class ZsbottomActivity extends BaseActivity implements ColumnNewsView {

    /**
     * Link id of the last tapped special item (articleType 3), sent as specialnodeid to
     * XHSpecialActivity; it is set only in that branch.
     */
    private String specialNodeId;

    /**
     * Nothing here changes it, so every articleType 0 detail screen receives scribeArticle=false.
     */
    private boolean scribeArticle=false;
    @Bind(R.id.recybq)
    XRecyclerView recybq;
    @Bind(R.id.tv_home_title)
    TypefaceTextViewInCircle tv_home_title;
    ColumnNewsModel presenter;
    /**
     * 0 for the first request in initData; onLoadMore sets it to 1 for every later request, so it
     * separates the first request from continuations rather than counting pages.
     */
    int pageNo=0;
    int columnId;
    /**
     * Cursor sent with the first request only; later requests send lastFileId instead.
     */
    int startFileId=0;
    /**
     * File id of the last item in the most recent batch, set by showNews and sent as the cursor by
     * onLoadMore.
     */
    int lastFileId;
    /**
     * Type of the most recently tapped item; the click listener picks the target screen from it.
     */
    int articleType;
    /**
     * One list shared by the adapter and the click listener; batches are only appended, so earlier
     * rows keep their positions across loads.
     */
    ArrayList<Zsbeans.ListBean>newsList=new ArrayList<>();
    ArticleListAdapter adapter;
    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * No title comes through the base class; initData writes the column title into tv_home_title
     * instead.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zsbottom;
    }

    protected void onResumeData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Expects the launching intent to carry a bundle under "Ces"; title and columnid come from
        // it, and columnid falls back to -1 when the key is absent.
        Bundle columndata=getIntent().getBundleExtra("Ces");
        String title=columndata.getString("title");
        columnId=columndata.getInt("columnid",-1);
        tv_home_title.setText(title);

        presenter=new ColumnNewsModel(this);
        // First request, with pageNo 0 and startFileId 0; its result comes back through showNews
        // or onLoadFailed.
        presenter.loadNews(Apiq.HOME_URL,columnId,pageNo,startFileId);

        recybq.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ArticleListAdapter(context,newsList);
        recybq.setAdapter(adapter);
        recybq.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only closes the indicator; it neither clears newsList nor
                // requests new data.
                recybq.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                pageNo = 1;
                // Asks for the items after lastFileId, the last file id received so far. The list
                // asks for no other page until showNews or onLoadFailed ends this load.
                presenter.loadNews(Apiq.HOME_URL, columnId, pageNo, lastFileId);

            }
        });


    }


    @Override
    public void onLoadFailed() {
        // the page can be asked for again
        recybq.loadMoreComplete();
    }

    @Override
    public void showNews(ArrayList<Zsbeans.ListBean> page) {
        // Earlier batches are kept, e.g. 20 loaded items plus a batch of 10 give 30 rows.
        newsList.addAll(page);
        adapter.notifyDataSetChanged();
        recybq.loadMoreComplete();
        // news is the same list object as newsList, so the listener below also sees items appended
        // by later batches.
        final ArrayList<Zsbeans.ListBean> news = newsList;
         // page must be non-empty, because on an empty batch get(-1) throws an
         // IndexOutOfBoundsException.
         lastFileId=page.get(page.size()-1).getFileId();
        Log.e("last", "getNews: "+lastFileId );
        // Each batch installs a new listener in place of the previous one; all of them read the
        // same list, so the latest one covers every row.
        adapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion is used as an index into newsList; any type other than 0, 6, 1, 2, 3, 4
                // or 8 matches no branch, and the tap does nothing.
                articleType=news.get(postion).getArticleType();
                // Plain article: the file id and column id are each sent under two keys (theNewsID
                // and news_id, thisParentColumnId and column_id).
                if(articleType==0){
                    Intent intent=new Intent();
                    Bundle mBundle=new Bundle();
                    mBundle.putInt("theNewsID",news.get(postion).getFileId());
                    mBundle.putInt("thisParentColumnId",news.get(postion).getColID());
                    mBundle.putInt("countPraise",news.get(postion).getCountPraise());
                    mBundle.putString("thisParentColumnName",news.get(postion).getColName());

                    mBundle.putInt("news_id", news.get(postion).getFileId());
                    mBundle.putInt("column_id", news.get(postion).getColID());
                    mBundle.putString("leftImageUrl",news.get(postion).getPicBig());

                    mBundle.putString("theTitle", news.get(postion).getTextTitle());
                    mBundle.putBoolean("scribeArticle", scribeArticle);

                    intent.putExtras(mBundle);
                    intent.setClass(ZsbottomActivity.this,NewsDetailService.NewsDetailActivity.class);
                    startActivity(intent);

                }else if(articleType==6){
                    // Live item: its fields are packed into a serializable SeeLiving whose fileId
                    // is the item's link id as a string, while the bundle's newsid carries the
                    // item's own file id.
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.countPraise=news.get(postion).getCountPraise();
                    seeLiving.fileId=news.get(postion).getLinkID()+"";
                    seeLiving.title=news.get(postion).getTitle();
                    seeLiving.publishtime=news.get(postion).getPublishtime();
                    seeLiving.content=news.get(postion).getAttAbstract();
                    seeLiving.url=news.get(postion).getUrl();
                    seeLiving.multimediaLink=news.get(postion).getMultimediaLink();
                    Intent intent = new Intent(ZsbottomActivity.this, LivingListItemDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("seeLiving", seeLiving);
                    bundle.putString("sourceType", "1");
                    bundle.putInt("newsid", news.get(postion).getFileId());
                    bundle.putString("fullNodeName",news.get(postion).getColName());
                    bundle.putString("titleImageUrl", news.get(postion).getPicBig());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else  if(articleType==1){
                    // Gallery item: the file id travels both as a string (fileId) and as an int
                    // (news_id), and articleType is sent as its decimal string, here "1".
                    Intent intent=new Intent();
                    Bundle mBundle=new Bundle();
                    mBundle.putString("shareUrl", news.get(postion).getShareUrl());
                    mBundle.putString("theContentUrl",news.get(postion).getContentUrl());
                    mBundle.putBoolean("isCollect", false);
                    mBundle.putString("fileId", news.get(postion).getFileId()+"");
                    mBundle.putInt("theParentColumnId",news.get(postion).getColID());
                    mBundle.putInt("countPraise",news.get(postion).getCountPraise());
                    mBundle.putString("theParentColumnName", news.get(postion).getColName());

                    mBundle.putString("version", news.get(postion).getVersion()+"");
                    mBundle.putString("title", news.get(postion).getTitle());
                    mBundle.putString("articleType",news.get(postion).getArticleType()+"");
                    mBundle.putInt("news_id", news.get(postion).getFileId());
                    mBundle.putInt("column_id", news.get(postion).getColID());
                    intent.putExtras(mBundle);
                    intent.setClass(ZsbottomActivity.this,ImageViewActivity.class);
                    startActivity(intent);
                }else if(articleType==2){
                    // Opened in DetailVideoActivity, with the big picture sent as both imageUrl
                    // and leftImageUrl.
                    Intent intent=new Intent();
                    Bundle mBundle=new Bundle();
                    mBundle.putString("imageUrl", news.get(postion).getPicBig());
                    // totalCounter is the count of all loaded articles.
                    mBundle.putInt("totalCounter", news.size());
                    mBundle.putInt("theNewsID", news.get(postion).getFileId());
                    mBundle.putInt("thisParentColumnId", news.get(postion).getColID());
                    mBundle.putInt("countPraise", news.get(postion).getCountPraise());
                    mBundle.putString("thisParentColumnName",news.get(postion).getColName());
                    mBundle.putString("fullNodeName", news.get(postion).getColName());
                    mBundle.putInt("news_id", news.get(postion).getFileId());
                    mBundle.putInt("column_id", news.get(postion).getColID());
                    mBundle.putString("leftImageUrl", news.get(postion).getPicBig());
                    intent.putExtras(mBundle);
                    intent.setClass(ZsbottomActivity.this,DetailVideoActivity.class);
                    startActivity(intent);
                }else if(articleType==3) {
                    // Special item: the link id, not the file id, names the special node; it is
                    // also kept in specialNodeId.
                    specialNodeId= news.get(postion).getLinkID()+"";
                    Intent intent = new Intent(ZsbottomActivity.this, XHSpecialActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("specialnodeid", specialNodeId);
                    bundle.putString("title",news.get(postion).getTitle());
                    bundle.putString("imageUrl", news.get(postion).getPicBig());
                    bundle.putString("fullNodeName", news.get(postion).getColName());
                    bundle.putInt("newsid",news.get(postion).getFileId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if(articleType==8||articleType==4) {
                    // Types 8 and 4: a non-empty videoUrl opens an external player; otherwise
                    // contentUrl opens in LinkWebViewActivity.
                    String contentUrl = news.get(postion).getContentUrl();
                    String videoUrl = news.get(postion).getVideoUrl();
                    if(videoUrl != null && !videoUrl.equals("")) {
                        // The player is launched only when InfoHelper reports a network
                        // connection; otherwise a network error toast is shown.
                        if (InfoHelper.checkNetWork(context)) {
                            Uri uri = Uri.parse(videoUrl);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.setType("video/*");
                            // setType alone clears any data and setData alone clears the type, so
                            // both are set in one call.
                            i.setDataAndType(uri, "video/*");
                            try {
                                // With no app that handles the video, this throws
                                // ActivityNotFoundException, and a toast says the video cannot be
                                // played.
                                startActivityForResult(i, 202);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "该视频无法播放", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if (contentUrl.startsWith("HTTP://")) {// 防止后台地址改为大写，跳转不了
                            contentUrl = contentUrl.substring(4, contentUrl.length());
                            contentUrl = "http" + contentUrl;
                        }else if(contentUrl.startsWith("HTTPS://")){
                            contentUrl=contentUrl.substring(5);
                            contentUrl="https"+contentUrl;
                        }
                        Intent intent = new Intent(ZsbottomActivity.this, LinkWebViewActivity.class);
                        // The URL extra survives the later putExtras(mBundle), which adds keys to
                        // the existing extras.
                        intent.putExtra("URL",contentUrl);

                        Bundle mBundle = new Bundle();
                        // Vote page: the text between the last "vType=" and the last "&uid" is the
                        // vote type, e.g. "vote.html?id=7&vType=0&uid=" yields "0". Both markers
                        // must be present, in that order, for substring to succeed.
                        if(contentUrl.contains("vote.html?")) {
                            int startIndex = contentUrl.lastIndexOf("vType=");
                            int endIndex = contentUrl.lastIndexOf("&uid");
                            String type = contentUrl.substring(startIndex+"vType=".length(),endIndex);
                            Log.i("type", "type--vType--" + type);
                            // Type "0" needs a signed-in user. Without one, the tap opens the
                            // login screen and returns before the web page starts. With one, the
                            // member's user id is passed as uid when both account and member are
                            // present.
                            if(type != null && type.equals("0")) {
                                if (!ReaderApplication.isLoggedIn) {
                                    Toast.makeText(context, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                                    Intent newIntent=new Intent(ZsbottomActivity.this,NewLoginActivity.class);
                                    startActivity(newIntent);
                                    return;
                                }
                                Account account=ReaderApplication.getInstance().getAccount();
                                if (account != null && account.getMember() != null) {
                                    mBundle.putString("uid", account.getMember().getUserid());
                                }
                            }
                        }

                        // shareUrl takes the item's contentUrl as received, before the scheme
                        // rewrite above, while the URL extra carries the rewritten form.
                        mBundle.putString("shareUrl", news.get(postion).getContentUrl());
                        mBundle.putInt("theNewsID", news.get(postion).getFileId());
                        mBundle.putString("title", news.get(postion).getTitle());
                        mBundle.putString("imageUrl", news.get(postion).getPicBig());
                        mBundle.putString("title", news.get(postion).getTitle());
                        mBundle.putString("fullNodeName", news.get(postion).getColName());
                        mBundle.putString("isHasShare", "true");
                        intent.putExtras(mBundle);
                        try {
                            // If no activity can handle the intent, the exception is caught and
                            // nothing is shown.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }
            }
        });

    }
}
