/*
 * Shows a news list for one local column. The column is chosen either by matching the cached city
 * name against a fetched column list, or by a column picked elsewhere and delivered as a sticky
 * bus event. initViewsAndEvents registers on the bus, starts the column fetch and wires the switch
 * button. Both presenters are handed this fragment as their view, and showColumns and showNewsList
 * are the callbacks that act on their results. Each news load also installs a pull-to-refresh
 * listener that clears the adapter and reloads the same column id. showNewsList rebuilds the
 * adapter and routes a tapped item by its article type to a detail, gallery, video, live,
 * special-topic or web screen.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.presenter.ColumnListPresenter2;
import com.galvovex.liangshanfabu.home.presenter.NewsListPresenter2;
import com.galvovex.liangshanfabu.home.bean.Apiq;
import com.galvovex.liangshanfabu.home.bean.Loc;
import com.galvovex.liangshanfabu.home.bean.Zsbean;
import com.galvovex.liangshanfabu.home.view.ColumnListView;
import com.galvovex.liangshanfabu.home.view.NewsListView2;
import com.galvovex.liangshanfabu.home.ui.SwitchLocationActivity;
import com.galvovex.liangshanfabu.home.ui.XHSpecialActivity;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity;
import com.galvovex.liangshanfabu.newsdetail.ImageViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;
import com.galvovex.liangshanfabu.widget.TypefaceTextViewInCircle;
import com.galvovex.mobile.common.InfoHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationFragment extends NewsListBaseFragment implements NewsListView2,ColumnListView {


    @Bind(R.id.sxqh)
    RelativeLayout sxqh;
    @Bind(R.id.switchs)
    TypefaceTextView switchs;
    @Bind(R.id.city)
    TypefaceTextViewInCircle city;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;

    /**
     * Column passed in the arguments; it supplies the initial city label and banner picture.
     * selectedColumnComplete works on its own local column and leaves this field as it was.
     */
    Column column = null;
    /**
     * Read from the "locacolumnid" argument, 0 if the key is absent, and handed on to the location
     * switch screen.
     */
    private int parentColumnId;
    NewsListAdapter adapter;
    /**
     * City name from the app cache, compared by showColumns against each column's name to pick
     * which column's news to load.
     */
    String currentColumnName;
    int clickedArticleType;
    private String specialNodeId;
    /**
     * Refresh listeners read this field when a pull happens, so after selectedColumnComplete swaps
     * in a new presenter, every pull uses the newest one.
     */
    NewsListPresenter2 newsPresenter;
    ColumnListPresenter2 columnPresenter;
    private int columnStyle;
    /**
     * Only assigned here, so every article opened from the list is sent with scribeArticle false.
     */
    private boolean scribeArticle = false;

    @Override
    protected int getLayoutId() {
        return R.layout.locationsfragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        parentColumnId=bundle.getInt("locacolumnid");
        this.column = (Column) bundle.getSerializable("column");
        // An empty style string maps to 0; otherwise the string is parsed, e.g. "3" gives 3.
        if(this.column.getColumnStyle().equalsIgnoreCase("")) {
            this.columnStyle = 0;
        } else {
            this.columnStyle = Integer.parseInt(this.column.getColumnStyle());
        }
    }

    @Override
    protected void initViewsAndEvents() {

        // Read before the column fetch starts, so showColumns has a name to match when the list
        // arrives.
        currentColumnName = ReaderApplication.getInstance().cacheHelper.getCityName();
        // The label starts with the argument column's name, not the cached city name that
        // showColumns matches against, so the two can differ until a column event arrives.
        city.setText(column.getColumnName());
        // the list's banner is the shown city's picture, also before the reader switches
        PreferenceUtil.putString(activity, "loctop", column.getTopPic());
        // An empty list until the first news arrive, so a pull before them has a list to clear.
        adapter = new NewsListAdapter(activity, new ArrayList<Loc.ListBean>());
        // Registration comes before both presenters are created; a sticky ColumnClickEvent already
        // posted is handed to selectedColumnComplete during this call.
        EventBus.getDefault().register(this);

      sxqh.setVisibility(View.VISIBLE);
        columnPresenter=new ColumnListPresenter2(this);
        // Starts fetching the column list; the result is matched against currentColumnName in
        // showColumns.
        columnPresenter.loadColumns(Apiq.HOME_URL);

        // Replaces any presenter that selectedColumnComplete created during register above, so
        // showColumns loads through this one.
        newsPresenter=new NewsListPresenter2(this);



        // Only the layout manager is set here; the recycler first gets an adapter when
        // showNewsList receives articles.
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        switchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the location switch screen with parentColumnId under "theParentColumnId".
                Intent intent=new Intent(activity, SwitchLocationActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("theParentColumnId",parentColumnId);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

    }

    protected void initListeners() {

    }


    @Override
    protected void loadData() {


    }

    /**
     * Auto and lazy loading stay off because loading is started from initViewsAndEvents and the column
     * event, not from loadData.
     */
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }


    /**
     * Progress and empty-view callbacks do nothing; the swipe spinner is stopped instead in
     * showNewsList and showError.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showError(String message) {
        // Only stops the spinner and shows no message; after a pull the adapter was already
        // cleared, so a failed refresh leaves an empty list.
        swp.setRefreshing(false);
    }



    @Override
    public void showNewsList(final ArrayList<Loc.ListBean> articles) {
        // Each result builds a new adapter over the received list and swaps it in, so a reload
        // replaces the shown items rather than appending to them; the refresh listeners then clear
        // this newest adapter.
        adapter = new NewsListAdapter(activity, articles);
        recycler.setAdapter(adapter);

        // Stops the spinner for a first load and for a pull alike; after a pull, the items were
        // cleared beforehand by the refresh listener.
        swp.setRefreshing(false);

        // The listener closes over this articles list, so the tapped position indexes the same
        // items the adapter shows.
        adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Routing by article type: 0 opens the article detail, 6 a live item, 1 an image
                // view, 2 the video detail, 3 a special topic, and 4 or 8 an outside video player
                // or web page; any other type does nothing.
                clickedArticleType=articles.get(position).getArticleType();
                if (clickedArticleType == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The file id and column id each go in under two keys, theNewsID/news_id and
                    // thisParentColumnId/column_id.
                    bundle.putInt("theNewsID", articles.get(position).getFileId());
                    bundle.putInt("thisParentColumnId", articles.get(position).getColID());
                    bundle.putInt("countPraise", articles.get(position).getCountPraise());
                    bundle.putString("thisParentColumnName",articles.get(position).getColName());
                    bundle.putInt("news_id", articles.get(position).getFileId());
                    bundle.putInt("column_id",articles.get(position).getColID());
                    bundle.putString("leftImageUrl", articles.get(position).getPicBig());
                    bundle.putString("theTitle",articles.get(position).getTextTitle());
                    bundle.putBoolean("scribeArticle", scribeArticle);
                    intent.putExtras(bundle);
                    Log.e("sj", "xx " + bundle);
                    intent.setClass(getContext(), NewsDetailService.NewsDetailActivity.class);
                    startActivity(intent);

                }else if(clickedArticleType==6){
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.countPraise = articles.get(position).getCountPraise();
                    // The link id is turned into a string for SeeLiving's fileId; the live screen
                    // gets the article's own file id separately as "newsid".
                    seeLiving.fileId = articles.get(position).getLinkID() + "";
                    seeLiving.title = articles.get(position).getTitle();
                    seeLiving.publishtime = articles.get(position).getPublishtime();
                    seeLiving.content = articles.get(position).getAttAbstract();
                    seeLiving.url = articles.get(position).getUrl();
                    seeLiving.multimediaLink = articles.get(position).getMultimediaLink();
                    Intent intent = new Intent(getContext(), LivingListItemDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("seeLiving", seeLiving);
                    bundle.putString("sourceType", "1");
                    bundle.putInt("newsid", articles.get(position).getFileId());
                    bundle.putString("fullNodeName", articles.get(position).getColName());
                    bundle.putString("titleImageUrl", articles.get(position).getPicBig());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (clickedArticleType == 1) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("shareUrl", articles.get(position).getShareUrl()); //分享link
                    bundle.putString("theContentUrl", articles.get(position).getContentUrl());
                    bundle.putBoolean("isCollect", false);
                    // fileId and version are sent as strings here, while news_id carries the same
                    // file id as an int.
                    bundle.putString("fileId", articles.get(position).getFileId() + "");
                    bundle.putInt("theParentColumnId", articles.get(position).getColID());
                    bundle.putInt("countPraise", articles.get(position).getCountPraise());
                    bundle.putString("theParentColumnName", articles.get(position).getColName());
                    bundle.putString("version", articles.get(position).getVersion() + "");
                    bundle.putString("title", articles.get(position).getTitle());
                    bundle.putString("articleType", articles.get(position).getArticleType()+ "");
                    bundle.putInt("news_id", articles.get(position).getFileId());
                    bundle.putInt("column_id",articles.get(position).getColID());
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), ImageViewActivity.class);
                    startActivity(intent);
                } else if (clickedArticleType == 2) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl",articles.get(position).getPicBig());
                    // totalCounter is the size of the whole loaded list, not a count for this
                    // article.
                    bundle.putInt("totalCounter", articles.size());
                    bundle.putInt("theNewsID", articles.get(position).getFileId());
                    bundle.putInt("thisParentColumnId",articles.get(position).getColID());
                    bundle.putInt("countPraise",articles.get(position).getCountPraise());
                    bundle.putString("thisParentColumnName",articles.get(position).getColName());
                    bundle.putString("fullNodeName", articles.get(position).getColName());
                    bundle.putInt("news_id", articles.get(position).getFileId());
                    bundle.putInt("column_id", articles.get(position).getColID());
                    bundle.putString("leftImageUrl", articles.get(position).getPicBig());
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), DetailVideoActivity.class);
                    startActivity(intent);
                } else if (clickedArticleType == 3) {
                    // The special topic is identified by the article's link id, kept in
                    // specialNodeId as a string.
                    specialNodeId = articles.get(position).getLinkID() + "";
                    Intent intent = new Intent(getContext(), XHSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("specialnodeid", specialNodeId);
                    bundle.putString("title",articles.get(position).getTitle());
                    bundle.putString("imageUrl", articles.get(position).getPicBig());
                    bundle.putString("fullNodeName", articles.get(position).getColName());
                    bundle.putInt("newsid", articles.get(position).getFileId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ((clickedArticleType == 4) || (clickedArticleType == 8) ){
                    String theContentUrl = articles.get(position).getContentUrl();
                    String videoUrl = articles.get(position).getVideoUrl();
                    // A non-empty videoUrl takes precedence: it goes to an outside video player
                    // and theContentUrl is not used.
                    if ((videoUrl != null) && (!videoUrl.equals(""))) {
                        // Without a network the player is not launched and a network-error toast
                        // is shown instead.
                        if (InfoHelper.checkNetWork(activity) == true) {
                            Uri videoUri = Uri.parse(videoUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setType("video/*");
                            intent.setDataAndType(videoUri, "video/*");
                            try {
                                startActivityForResult(intent, 202); //弹出系统的视频播放进行播放
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, "该视频无法播放", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (theContentUrl.startsWith("HTTP://")) {
                            theContentUrl = "http" + theContentUrl.substring(4);
                        } else if (theContentUrl.startsWith("HTTPS://")) {
                            theContentUrl = "https" + theContentUrl.substring(5);
                        }
                        Intent externalLinkWebViewIntent = new Intent(getContext(), LinkWebViewActivity.class);
                        // The normalised URL goes into the intent directly under "URL"; the other
                        // values travel in externalBundle, added just before launch.
                        externalLinkWebViewIntent.putExtra("URL", theContentUrl);
                        Bundle externalBundle = new Bundle();
                        // For a vote page the type is the text between the last "vType=" and the
                        // last "&uid", e.g. "vote.html?id=7&vType=0&uid=" gives "0"; only type "0"
                        // needs a logged-in reader.
                        if (theContentUrl.contains("vote.html?")) {
                            String vType="vType=";
                            String type = theContentUrl.substring(theContentUrl.lastIndexOf(vType) + vType.length(),theContentUrl.lastIndexOf("&uid"));
                            Log.i("type", "type--vType--" + type);
                            if (type != null && type.equals("0")) {
                                // A reader who is not logged in is sent to the login screen, and
                                // the vote page is not opened at all.
                                if (ReaderApplication.isLoggedIn == false) {
                                    Toast.makeText(activity, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(getContext(), NewLoginActivity.class));
                                    return;
                                }
                                Account account=ReaderApplication.getInstance().getAccount();
                                // uid is added only when an account with a member is available;
                                // otherwise the page opens without it.
                                if(account!=null&&account.getMember()!=null){
                                    externalBundle.putString("uid",account.getMember().getUserid());
                                }

                            }
                        }
                        // shareUrl takes the article's content URL as received, not the
                        // scheme-normalised theContentUrl passed as "URL".
                        externalBundle.putString("shareUrl",articles.get(position).getContentUrl());
                        externalBundle.putInt("theNewsID",articles.get(position).getFileId());
                        externalBundle.putString("title",articles.get(position).getTitle());
                        externalBundle.putString("imageUrl",articles.get(position).getPicBig());
                        externalBundle.putString("title",articles.get(position).getTitle());
                        externalBundle.putString("fullNodeName",articles.get(position).getColName());
                        // isHasShare is passed as the string "true", not a boolean.
                        externalBundle.putString("isHasShare","true");
                        externalLinkWebViewIntent.putExtras(externalBundle);
                        // ActivityNotFoundException is caught here, so if the web view screen
                        // cannot be started the list simply stays as it is.
                        try {
                            startActivity(externalLinkWebViewIntent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }
                }

            }
        });
    }



    /**
     * Sticky with MAIN mode: the last posted ColumnClickEvent reaches this method on register even
     * if it was posted earlier, and it runs on the main thread so it can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void selectedColumnComplete(ColumnEvents.ColumnClickEvent columnClickEvent) {

        // This local column shadows the field, so only the label changes; the "loctop" banner
        // preference is not updated here.
        Column column = columnClickEvent.value;
        final int columnId = column.getColumnId();
        column.getTopPic();
        city.setText(column.getColumnName());
        Log.e("xxx","進來了"+column);

        // Uses a fresh presenter because this can run during register(), before initViewsAndEvents creates
        // one.
        newsPresenter=new NewsListPresenter2(this);
       // Loads the picked column's news by its id; the refresh listener below reuses the same id.
       newsPresenter.loadNews(Apiq.HOME_URL,columnId);

      // Replaces any refresh listener set earlier, including one from showColumns, so pulls now
      // reload the picked column.
      swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clearData();
                newsPresenter.loadNews(Apiq.HOME_URL,columnId);
            }
        });
        // Removing the sticky event after handling means a later registration, such as a recreated
        // fragment, won't replay the same choice.
        EventBus.getDefault().removeStickyEvent(columnClickEvent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches the column by name, not by id, against the name cached in initViewsAndEvents.
     */
    @Override
    public void showColumns(ArrayList<Zsbean.ColumnsBean> columns) {

       // Positions 1 through 16, those the list has, are checked in order and the first match
       // wins; a duplicate name later in the list is never reached.
       if( columns.size() > 1 && columns.get(1).getColumnName().equals(currentColumnName)){
           // A match at this index loads that column and installs a refresh listener that first
           // clears the adapter and then reloads the same id; every later branch repeats this for
           // its own index.
           final   int columnId=columns.get(1).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else  if( columns.size() > 2 && columns.get(2).getColumnName().equals(currentColumnName)){
           // With names ["A","B","C"] and a cached "C", index 1 fails and this branch loads C's
           // id.
           final   int columnId=columns.get(2).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else  if( columns.size() > 3 && columns.get(3).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(3).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 4 && columns.get(4).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(4).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 5 && columns.get(5).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(5).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 6 && columns.get(6).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(6).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 7 && columns.get(7).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(7).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 8 && columns.get(8).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(8).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 9 && columns.get(9).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(9).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 10 && columns.get(10).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(10).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 11 && columns.get(11).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(11).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 12 && columns.get(12).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(12).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 13 && columns.get(13).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(13).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 14 && columns.get(14).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(14).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 15 && columns.get(15).getColumnName().equals(currentColumnName)){
           final   int columnId=columns.get(15).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if( columns.size() > 16 && columns.get(16).getColumnName().equals(currentColumnName)){
           // Index 16 is the last one checked by name; in a list of 20 columns, a match at index
           // 17 or later falls through to index 0.
           final   int columnId=columns.get(16).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });

       }else if(!columns.isEmpty()){

           // Reached when no checked name matches, including when only index 0 matches or the list
           // has a single column, so index 0 is loaded; with names ["A","B"] and a cached "Z" this
           // loads A. An empty list loads nothing and sets no refresh listener.
           final   int columnId=columns.get(0).getColumnId();
           newsPresenter.loadNews(Apiq.HOME_URL,columnId);
           swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   adapter.clearData();
                   newsPresenter.loadNews(Apiq.HOME_URL,columnId);
               }
           });
       }
    }

    /**
     * Messages passed to this callback are ignored.
     */
    @Override
    public void showMessage(String message) {

    }
}
