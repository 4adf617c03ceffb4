/*
 * Shows one column's articles in a paged list and opens a matching detail screen when an item is
 * tapped. initData reads the title and column id from the "Ces" bundle, asks HomeListPresenter for
 * the first page, and sets an OneColumnNewsAdapter over the shared articles list. The presenter
 * answers through showArticles or onLoadFailed. showArticles appends the page, moves the
 * lastFileId cursor and installs a click handler, and onLoadFailed only ends the loading state. A
 * click picks its target screen by the article's type and passes the article's fields as extras.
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
import com.galvovex.liangshanfabu.home.presenter.HomeListPresenter;
import com.galvovex.liangshanfabu.home.bean.Apiq;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.home.view.ArticleListView;
import com.galvovex.liangshanfabu.home.ui.adapter.OneColumnNewsAdapter;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity;
import com.galvovex.liangshanfabu.newsdetail.ImageViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;
import com.galvovex.mobile.common.InfoHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * Implements ArticleListView so that HomeListPresenter, built with this activity as its view, can
 * call showArticles and onLoadFailed.
 */
public class ZsdeialActivity extends BaseActivity implements ArticleListView {
    /**
     * Filled by the generated ViewBinder; it is package-private so the binder in the same package
     * can assign it.
     */
    @Bind(R.id.recyview)
    XRecyclerView recycler;
    HomeListPresenter presenter;
    OneColumnNewsAdapter adapter;
    /**
     * Type of the most recently clicked article; each click writes it and only that click's
     * dispatch reads it.
     */
    int articleType;
    /**
     * Link id of the last clicked special-topic article, held as a string.
     */
    private String specialNodeId;
    /**
     * Paging cursor: the file id of the last article in the newest page, sent with each load-more
     * request.
     */
    int lastFileId;
    /**
     * It is 0 for the first request and becomes 1 on the first load-more; later pages are told
     * apart only by lastFileId.
     */
    private int pageIndex = 0;
    @Bind(R.id.tv_home_title)
    TypefaceTextViewInCircle tv_home_title;
    /**
     * Nothing assigns this after its initializer, so news detail screens always receive false.
     */
    private boolean subscribed = false;
    /**
     * The cursor sent with the first request, before any page has arrived.
     */
    int initialFileId = 0;

    /**
     * Raw list shared by reference with the adapter and with each click handler; showArticles
     * appends to it, so every loaded page accumulates here.
     */
    ArrayList articles = new ArrayList();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zsdeial;
    }

    /**
     * Left empty; the list's loading listener and click handler are set in initData and
     * showArticles.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The launching intent must carry a "Ces" bundle; its title fills the header and moreid
        // names the column to load.
        Bundle bundle = getIntent().getBundleExtra("Ces");
         String title = bundle.getString("title");
        final int moreid = bundle.getInt("moreid");
        // Stored as a string under "moreldr", so for example 12 becomes "12".
        PreferenceUtil.putString(context, "moreldr", moreid+"");
        tv_home_title.setText(title);
        presenter = new HomeListPresenter(this);
        // First request: page 0 with cursor initialFileId, which is 0.
        presenter.loadArticles(Apiq.HOME_URL,moreid, pageIndex, initialFileId);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds the same articles list, so notifyDataSetChanged after an append is
        // enough to show the new rows.
        recycler.setAdapter(adapter = new OneColumnNewsAdapter(context, articles));
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads nothing; it only ends the refresh indicator.
                recycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Every load-more sends page 1; if the last page ended with file id 500, the
                // request carries page 1 and cursor 500.
                pageIndex = 1;
                // The list asks for no other page until showArticles or onLoadFailed ends this load.
                presenter.loadArticles(Apiq.HOME_URL,moreid ,pageIndex, lastFileId);
            }
        });

    }

    @Override
    protected boolean hasTitleBar() {
        // Returns false; the title is shown in tv_home_title instead, filled in initData.
        return false;
    }

    @Override
    protected String getTitleText() {
        // No title text is given here; the header text comes from the intent's title.
        return null;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Rows and the cursor stay as they were, so the next load-more sends the same page and cursor
     * again.
     */
    @Override
    public void onLoadFailed() {
        // the page can be asked for again
        recycler.loadMoreComplete();
    }

    /**
     * Appends a page, ends the load-more, advances the cursor and replaces the click listener.
     * newArticles must be non-empty, or get(size - 1) throws IndexOutOfBoundsException.
     */
    @Override
    public void showArticles(final ArrayList<Zsbeans.ListBean> page) {
        articles.addAll(page);
        adapter.notifyDataSetChanged();
        recycler.loadMoreComplete();
        // The cursor comes from the last item of the incoming page; for file ids 700, 650 and 600
        // it becomes 600.
        lastFileId = page.get(page.size() - 1).getFileId();
        // An unchecked assignment of the raw list: newArticles is the same object as articles, so
        // older handlers also see later pages.
        final ArrayList<Zsbeans.ListBean> newArticles = articles;
        Log.e("last", "getNews: " + lastFileId);
        // The listener is replaced on each page. Clicks index into every article shown so far, by
        // position p.
        adapter.setItemClickListener(new OneColumnNewsAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int p) {
                // The handled type codes are 0, 1, 2, 3, 4, 6 and 8; any other value matches no
                // branch and the click does nothing.
                articleType = newArticles.get(p).getArticleType();
                if (articleType == 0) {

                    // 跳转到新闻详情
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The file id and the column id are each sent under two keys, along with the
                    // praise count, column name, large picture and title.
                    bundle.putInt("theNewsID", newArticles.get(p).getFileId());
                    bundle.putInt("thisParentColumnId", newArticles.get(p).getColID());
                    bundle.putInt("countPraise", newArticles.get(p).getCountPraise());
                    bundle.putString("thisParentColumnName", newArticles.get(p).getColName());
                    bundle.putInt("news_id", newArticles.get(p).getFileId());
                    bundle.putInt("column_id", newArticles.get(p).getColID());
                    bundle.putString("leftImageUrl", newArticles.get(p).getPicBig());
                    bundle.putString("theTitle", newArticles.get(p).getTextTitle());
                    bundle.putBoolean("scribeArticle", subscribed);// 是否订阅
                    intent.putExtras(bundle);
                    Log.e("sj", "xx " + bundle);
                    intent.setClass(ZsdeialActivity.this, NewsDetailService.NewsDetailActivity.class);
                    startActivity(intent);

                } else if (articleType == 6) {
                    //直播跳转
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.countPraise = newArticles.get(p).getCountPraise();
                    // For live items the fileId field takes the link id as a string, while the
                    // file id is sent separately as newsid.
                    seeLiving.fileId = newArticles.get(p).getLinkID()+"";
                    seeLiving.title = newArticles.get(p).getTitle();
                    seeLiving.publishtime = newArticles.get(p).getPublishtime();
                    seeLiving.content = newArticles.get(p).getAttAbstract();
                    seeLiving.url = newArticles.get(p).getUrl();
                    seeLiving.multimediaLink = newArticles.get(p).getMultimediaLink();
                    Intent intent = new Intent(ZsdeialActivity.this, LivingListItemDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("seeLiving", seeLiving);
                    bundle.putString("sourceType", "1");
                    bundle.putInt("newsid", newArticles.get(p).getFileId());
                    bundle.putString("fullNodeName", newArticles.get(p).getColName());
                    bundle.putString("titleImageUrl", newArticles.get(p).getPicBig());

                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (articleType == 1) {

                    // 组图
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    // Gallery extras send fileId, version and articleType as strings, and
                    // isCollect is always false from this screen.
                    bundle.putString("shareUrl", newArticles.get(p).getShareUrl());
                    bundle.putString("theContentUrl", newArticles.get(p).getContentUrl());
                    bundle.putBoolean("isCollect", false);
                    bundle.putString("fileId", newArticles.get(p).getFileId() + "");
                    bundle.putInt("theParentColumnId", newArticles.get(p).getColID());
                    bundle.putInt("countPraise", newArticles.get(p).getCountPraise());
                    bundle.putString("theParentColumnName", newArticles.get(p).getColName());
                    bundle.putString("version", newArticles.get(p).getVersion() + "");
                    bundle.putString("title", newArticles.get(p).getTitle());
                    bundle.putString("articleType", newArticles.get(p).getArticleType() + "");
                    bundle.putInt("news_id", newArticles.get(p).getFileId());
                    bundle.putInt("column_id", newArticles.get(p).getColID());
                    intent.putExtras(bundle);
                    intent.setClass(ZsdeialActivity.this, ImageViewActivity.class);
                    startActivity(intent);
                } else if (articleType == 2) {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The large picture goes out as both imageUrl and leftImageUrl, and the column
                    // name as both thisParentColumnName and fullNodeName.
                    bundle.putString("imageUrl", newArticles.get(p).getPicBig());
                    // This is the count of all loaded articles.
                    bundle.putInt("totalCounter", newArticles.size());
                    bundle.putInt("theNewsID", newArticles.get(p).getFileId());
                    bundle.putInt("thisParentColumnId", newArticles.get(p).getColID());
                    bundle.putInt("countPraise", newArticles.get(p).getCountPraise());
                    bundle.putString("thisParentColumnName", newArticles.get(p).getColName());
                    bundle.putString("fullNodeName", newArticles.get(p).getColName());
                    bundle.putInt("news_id", newArticles.get(p).getFileId());
                    bundle.putInt("column_id", newArticles.get(p).getColID());
                    bundle.putString("leftImageUrl", newArticles.get(p).getPicBig());
                    intent.putExtras(bundle);
                    intent.setClass(ZsdeialActivity.this, DetailVideoActivity.class);
                    startActivity(intent);
                }  else if (articleType == 3) {

                    // The topic is identified by the link id, not the file id; it is kept in
                    // specialNodeId as well as sent.
                    specialNodeId = newArticles.get(p).getLinkID()+""; // 专题

                    Intent intent = new Intent(ZsdeialActivity.this, XHSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("specialnodeid", specialNodeId);
                    bundle.putString("title", newArticles.get(p).getTitle());
                    bundle.putString("imageUrl", newArticles.get(p).getPicBig());
                    bundle.putString("fullNodeName", newArticles.get(p).getColName());
                    bundle.putInt("newsid", newArticles.get(p).getFileId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (articleType == 4 || articleType == 8) {
                    // Types 4 and 8 play a video when one is given, and otherwise open the content
                    // URL in LinkWebViewActivity.
                    String contentUrl = newArticles.get(p).getContentUrl();

                    String videoUrl = newArticles.get(p).getVideoUrl();
                    // A null or empty video URL both fall through to the web view branch.
                    if (videoUrl != null && !videoUrl.equals("")) {
                        // Without a network the player is not started and a toast shows the
                        // network_error string.
                        if (InfoHelper.checkNetWork(context)) {
                            Uri uri = Uri.parse(videoUrl);
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            it.setType("video/*");
                            it.setDataAndType(uri, "video/*");
                            try {
                                startActivityForResult(it, 0xca);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "该视频无法播放", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //暂无网络连接
                            Toast.makeText(
                                    context,
                                    context.getString(R.string.network_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        if (contentUrl.startsWith("HTTP://")) {
                            contentUrl = "http" + contentUrl.substring(4);
                        } else if (contentUrl.startsWith("HTTPS://")) {
                            contentUrl = "https" + contentUrl.substring(5);
                        }

                        Intent intent = new Intent(ZsdeialActivity.this, LinkWebViewActivity.class);

                        intent.putExtra("URL", contentUrl);
                        Bundle bundle = new Bundle();

                        //是否投票
                        if (contentUrl.contains("vote.html?")) {
                            // The vote type is the text between the last "vType=" and the last
                            // "&uid"; for "vote.html?id=9&vType=0&uid=" it is "0".
                            String type = contentUrl.substring(contentUrl.lastIndexOf("vType=") + "vType=".length(), contentUrl.lastIndexOf("&uid"));
                            Log.i("type", "type--vType--" + type);
                            // Only type "0" needs a login; a logged-out user is sent to the login
                            // screen and the link is not opened.
                            if (type != null && type.equals("0")) {
                                if (!ReaderApplication.isLoggedIn) {
                                    Toast.makeText(context, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(ZsdeialActivity.this, NewLoginActivity.class));
                                    return;
                                }

                                Account account = ReaderApplication.getInstance().getAccount();
                                // The uid extra is added only when both the account and its member
                                // exist; otherwise the page opens without it.
                                if (account != null && account.getMember() != null) {
                                    bundle.putString("uid", account.getMember().getUserid());
                                }
                            }
                        }

                        // shareUrl is the bean's content URL as stored, not the scheme-normalized
                        // one passed as URL.
                        bundle.putString("shareUrl", newArticles.get(p).getContentUrl());

                        bundle.putInt("theNewsID", newArticles.get(p).getFileId());
                        bundle.putString("title", newArticles.get(p).getTitle());
                        bundle.putString("imageUrl", newArticles.get(p).getPicBig());
                        bundle.putString("title", newArticles.get(p).getTitle());
                        bundle.putString("fullNodeName", newArticles.get(p).getColName());
                        // isHasShare is the string "true", not a boolean.
                        bundle.putString("isHasShare", "true");

                        intent.putExtras(bundle);
                        try {
                            // If no activity is found, the exception is swallowed and the click
                            // does nothing.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }

                } }

        });


    }

    /**
     * Left empty; the arguments are read from the "Ces" bundle in initData instead.
     */
    @Override
    protected void readArguments(Bundle extras) {

    }


}
