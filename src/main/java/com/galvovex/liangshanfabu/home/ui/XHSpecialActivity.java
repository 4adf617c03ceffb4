/*
 * Shows a special topic as a list: a header row with the topic's icon, description, title and a
 * grid of its sub-columns, then one row per sub-column listing a few of its articles. onCreate
 * binds the views, reads the node id and title from the launching intent, then starts a background
 * task. That task fetches the topic info, the sub-columns and each sub-column's articles through
 * ColumnJsonParser and ArticleDbHelper, and fills the shared columns and columnNewsLists fields.
 * SpecialColumnAdapter is attached only after the task finishes, and it reads those fields by
 * index, so entry i of columnNewsLists must belong to entry i of columns. Per-column
 * NewsListAdapter2 instances are cached by column id and refreshed on resume, while the share
 * button and onDestroy report events through EventSubmitUtil.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.BaseActivity;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.common.FileUtil;
import com.galvovex.liangshanfabu.db.ArticleDbHelper;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.share.ShareHelper;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.view.SelfadaptionImageView;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.MyGridView;
import com.galvovex.liangshanfabu.widget.MyListView;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;
import com.galvovex.mobile.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class XHSpecialActivity extends BaseActivity implements ListLoadListener {

    /**
     * Reassigned each time getView builds a column row, so it refers only to the list in the most
     * recently built row.
     */
    private MyListView columnListView;

    @Bind(R.id.special_activity_lv)
    ListViewOfNews listView;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar progress;

    @Bind(R.id.special_back)
    ImageView back;

    @Bind(R.id.special_title)
    TextView titleView;

    /**
     * Outer adapter for listView: row 0 is the header, and each row after it is one sub-column.
     */
    SpecialColumnAdapter columnAdapter;

    private String logTag = "XHSpecialActivity";
    private ArrayList<Column> columns = new ArrayList<>();
    /**
     * Holds one article list per sub-column, at the same index as columns; the column rows and
     * their "/n" counter read it by position.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> columnNewsLists = new ArrayList<>();
    /**
     * columnNames holds the sub-column names in order; visibleColumnNames is what the header grid
     * shows, either every name or the first seven plus a "更多…" entry.
     */
    private String[] columnNames, visibleColumnNames;
    int screenWidth = 0; // 屏幕宽度
    int scrollOffset = 0;
    float touchX = 0, touchY = 0;
    Paint paint = new Paint();
    boolean loadingFlag = false;
    /**
     * Row adapters keyed by column id, filled by getColumnAdapter and refreshed in onResume.
     */
    private HashMap<Integer, NewsListAdapter2> columnAdapters = new HashMap<>();

    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private List<String> stringList = null;
    /**
     * Article limit when the special has exactly one sub-column; with several sub-columns,
     * specialArticleCount applies instead.
     */
    private int pageSize = 10;
    /**
     * Per-column article limit for specials with several sub-columns; taken from the site config,
     * or 3 when the config or its app section is missing.
     */
    private int specialArticleCount;
    /**
     * Becomes true once the grid's "更多…" entry is tapped and is never reset, so every later header
     * rebuild lists all names.
     */
    private boolean showAllColumns;
    private ListAdapter topAdapter;
    private HashMap<String, String> specialInfo;
    private String iconUrl, imageUrl, description;
    private String columnName, title, fullNodeName;
    private String shareUrl;
    /**
     * Parsed from the intent's specialnodeid string, or -1 when that string is blank; used as the
     * node for every load, for sharing and for events.
     */
    private int specialNodeId;
    /**
     * 0 selects the default typeface for the header description and 1 the application's typeface;
     * read from preferences in onCreate.
     */
    public int fontStyle;
    private SharedPreferences fontPrefs;

    /**
     * Taken from the intent's newsid int (0 when absent) and used in the share URL and the leave
     * event.
     */
    private int newsId;

    @Bind(R.id.special_share)
    ImageView share;

    // 数据加载失败提示
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created on the main thread with no looper argument, so messages
            // posted from the loading task are handled on the UI thread, where a Toast may be
            // shown. what 1 means a column's articles failed to load, 2 means no sub-columns came
            // back, and any other value is ignored.
            switch (msg.what) {
                case 1:
                    Toast.makeText(appContext, "服务器忙,没有取到栏目下的稿件", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(appContext, "服务器忙,没有取到栏目", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters: views are bound before readIntent writes the title and initViews sets click
     * listeners, and initViews sets readerApp and readIntent sets specialNodeId before loadData
     * uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xh_special_activity);

        ButterKnife.bind(this);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        fontPrefs = getSharedPreferences("fontSytleMsg", Context.MODE_PRIVATE);

        // A missing preference gives 0, the default typeface.
        fontStyle = fontPrefs.getInt("fontSytle", 0);

        columnAdapter = new SpecialColumnAdapter();

        initViews();

        readIntent();

        loadData();
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Rows that were already built keep their cached adapters, so each adapter is told to
        // redraw with the data it now holds; before the first load the map is empty and nothing
        // happens.
        if (this.columnAdapters != null && columnAdapters.size () > 0) {
            for (NewsListAdapter2 adapter : this.columnAdapters.values ()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged ();
                }
            }
        }
    }
    /**
     * Expects the launching intent to carry extras; imageUrl and fullNodeName fall back to empty
     * strings for sharing and events.
     */
    private void readIntent() {
        Bundle extras = getIntent().getExtras();
        String id = extras.getString("specialnodeid");

        title = extras.getString("title");
        imageUrl = extras.getString("imageUrl", "");
        fullNodeName = extras.getString("fullNodeName", "");
        titleView.setText(title);
        newsId = extras.getInt("newsid");
        // A non-blank id must be a decimal integer, because parseInt throws on anything else; a
        // blank or missing id gives -1.
        if(!StringUtils.isBlank(id)) {
            specialNodeId = Integer.parseInt(id);
        } else {
            specialNodeId = -1;
        }
    }

    /**
     * Also fills the activity, appContext and readerApp fields that the loader and the adapters
     * rely on.
     */
    protected void initViews() {
        activity = this;
        appContext = this;
        readerApp = (ReaderApplication) getApplication();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XHSpecialActivity.this.finish ();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDefault();
            }
        });
        // Either a missing site config or a missing app section gives 3 articles per column.
        if (readerApp.siteConfig != null) {
            ConfigResponse.App app = readerApp.siteConfig.getApp();
            if (app != null) {
                this.specialArticleCount = app.getSpecialArticleCountValue();
            } else {
                this.specialArticleCount = 3;
            }
        } else {
            this.specialArticleCount = 3;
        }
    }

    /**
     * Network and database work runs in doInBackground; the progress bar is shown before it and
     * hidden after it, and listView gets its adapter only in onPostExecute, once columns and
     * columnNewsLists are filled.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        (new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Topic info is fetched first and then read back; icon, description and columnName
                // are taken only when both the padIcon and description keys exist, otherwise they
                // stay null and the header hides the image and the text.
                ColumnJsonParser.loadColumnInfo(appContext, readerApp.serverUrl, ReaderApplication.siteId, specialNodeId);
                specialInfo = ColumnJsonParser.getColumnInfo(appContext, specialNodeId);
                if(specialInfo != null && specialInfo.containsKey("padIcon") && specialInfo.containsKey("description")) {
                    iconUrl = specialInfo.get("padIcon");
                    description =  specialInfo.get("description");
                    columnName = specialInfo.get("columnName");
                }

                // Sub-columns are fetched and then read back into columns, replacing the empty
                // list it started with.
                ColumnJsonParser.loadSubColumns(appContext, readerApp.serverUrl, ReaderApplication.siteId, specialNodeId, 0L);
                columns = ColumnJsonParser.getSubColumns(appContext, ReaderApplication.siteId, specialNodeId);

                // A special with exactly one sub-column gets a longer list of pageSize articles,
                // while a special with several gets specialArticleCount articles for each.
                if(columns.size() == 1) {
                    if(columns != null && columns.size() > 0) {
                        columnNames = new String[columns.size()];
                        for(int i = 0; i < columns.size(); i ++) {
                            columnNames[i] = columns.get(i).getColumnName();

                            // Articles are fetched and read back, saved to the database under the
                            // column id, then read again from the database, so the shown list can
                            // include articles stored by earlier loads.
                            ColumnJsonParser.loadColumnArticles(appContext, readerApp.serverUrl, columns.get(i).getColumnId(), 0L, 0, 0, pageSize, specialNodeId);

                            HashMap<String, Object> hashMap = ColumnJsonParser.getColumnArticles(appContext, columns.get(i).getColumnId(), 0, pageSize, FileUtil.getCachePath(), specialNodeId);

                            if(hashMap != null) {
                                ArticleDbHelper.saveArticles(activity, ColumnJsonParser.parseArticleList(hashMap), columns.get(i).getColumnId());

                                ArrayList<HashMap<String, String>> storedNews = ArticleDbHelper.getArticles(activity, columns.get(i).getColumnId());
                                int length = storedNews.size();

                                ArrayList<HashMap<String, String>> tempNewsList = new ArrayList<>();

                                // Stored lists longer than the limit are cut to their first
                                // pageSize entries; for example, 14 stored articles with a
                                // pageSize of 10 keep items 0 to 9, and shorter lists are used
                                // whole.
                                if(length>pageSize) {
                                    for(int j=0; j<pageSize; j++) {
                                        tempNewsList.add(storedNews.get(j));
                                    }
                                    columnNewsLists.add(i, tempNewsList);
                                } else {
                                    columnNewsLists.add(i, storedNews);
                                }
                                // Remembers the fileId of the last article kept for the single
                                // column, when it has any.
                                if(!columnNewsLists.get(i).isEmpty()) {
                                    lastFileId = columnNewsLists.get(i).get(columnNewsLists.get(i).size()-1).get("fileId");
                                }

                            } else {
                                // The column's row stays, with no articles.
                                columnNewsLists.add(i, new ArrayList<HashMap<String, String>>());
                                Message msg = Message.obtain();
                                msg.what  = 1;
                                messageHandler.sendMessage(msg);
                            }
                        }
                    }
                } else {
                    if(columns != null && columns.size() > 0) {
                        columnNames = new String[columns.size()];
                        for(int i = 0; i < columns.size(); i ++) {
                            columnNames[i] = columns.get(i).getColumnName();

                            ColumnJsonParser.loadColumnArticles(appContext, readerApp.serverUrl, columns.get(i).getColumnId(), 0L, 0, 0, specialArticleCount, specialNodeId);

                            HashMap<String, Object> hashMap = ColumnJsonParser.getColumnArticles(appContext, columns.get(i).getColumnId(), 0, specialArticleCount, FileUtil.getCachePath(), specialNodeId);
                            if(hashMap != null){
                                ArticleDbHelper.saveArticles(activity, ColumnJsonParser.parseArticleList(hashMap), columns.get(i).getColumnId());

                                ArrayList<HashMap<String, String>> storedNews = ArticleDbHelper.getArticles(activity, columns.get(i).getColumnId());
                                int length = storedNews.size();

                                ArrayList<HashMap<String, String>> tempNewsList = new ArrayList<>();

                                // Same trim as the single-column case, with specialArticleCount as
                                // the limit; for example, 5 stored articles with a count of 3 keep
                                // the first 3.
                                if(length>specialArticleCount) {
                                    for(int j=0; j<specialArticleCount; j++) {
                                        tempNewsList.add(storedNews.get(j));
                                    }
                                    columnNewsLists.add(i, tempNewsList);
                                } else {
                                    columnNewsLists.add(i, storedNews);
                                }
                            } else {
                                // Keeps the later columns' articles in their own rows.
                                columnNewsLists.add(i, new ArrayList<HashMap<String, String>>());
                                Message msg = Message.obtain();
                                msg.what = 1;
                                messageHandler.sendMessage(msg);
                            }
                        }
                    } else{
                        // With no sub-columns, columnNames stays null, so the header grid is
                        // hidden and only the header row appears.
                        Message msg = Message.obtain();
                        msg.what = 2;
                        messageHandler.sendMessage(msg);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if(columns != null) {
                    // Attaching the adapter here, on the UI thread, is what first triggers getView
                    // for the header and column rows.
                    listView.setAdapter(columnAdapter);
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            protected void onPreExecute() {
                progress.setVisibility(View.VISIBLE);
            }
        }).execute();
    }

    /**
     * Set only in the single-column path; it stays null when there are several sub-columns or when
     * the kept list is empty.
     */
    String lastFileId;

    /**
     * 自定义栏目的适配器
     */
    class SpecialColumnAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One header row plus one row per sub-column; for example, 4 sub-columns give 5 rows.
            return (columns == null) ? 0 : columns.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The header row has no backing column, so it returns null; every other row maps to
            // columns at position minus one.
            if(position == 0) {
                return  null;
            } else {
                return  columns.get(position - 1);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused: each call inflates a fresh row, so each rebuild recreates
            // the header grid and reattaches its listeners.
            View retView = null;
            if(position == 0) {
                ArticleDbHelper.getArticles(activity, specialNodeId);
                retView = View.inflate(appContext, R.layout.special_columnitem_topitem, null);
                SelfadaptionImageView topImage = (SelfadaptionImageView) retView.findViewById(R.id.special_topItem_Image);
                TextView topTitle = (TextView) retView.findViewById(R.id.special_topItem_title);
                TextView topText = (TextView) retView.findViewById(R.id.special_topItem_Text);
                MyGridView topGrid = (MyGridView) retView.findViewById(R.id.special_topItem_gv);

                // With zero or one sub-column there is nothing to choose between, so the grid is
                // hidden.
                if(columnNames ==null || columnNames.length <=1) {
                    // 如果没有目录
                    topGrid.setVisibility(View.GONE);
                } else {

                    // 添加"更多"选项
                    visibleColumnNames = new String[8];
                    // Eight or more names, while the grid is not expanded, show the first seven
                    // plus a "更多…" cell; for example, 12 columns give 7 names and "更多…". Fewer
                    // than eight names, or an expanded grid, show every name.
                    if((columnNames.length >= 8) && (showAllColumns == false)) {
                        // 呈现默认的前7个
                        for(int i=0; i<7; i++) {
                            visibleColumnNames[i] = columnNames[i];
                        }
                        visibleColumnNames[7] = "更多…";
                    } else {
                        visibleColumnNames = columnNames;
                    }

                    // 绑定上述列表到GridView
                    topAdapter = new ArrayAdapter<String>(appContext, R.layout.screen_item, visibleColumnNames);
                    topGrid.setAdapter(topAdapter);
                    topGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.i(logTag, "columnNanes===" + visibleColumnNames[position]);
                            // Tapping "更多…" only expands the grid by rebuilding the header; any
                            // other cell selects that column.
                            if("更多…".equals(visibleColumnNames[position])) {
                                showAllColumns = true;
                                SpecialColumnAdapter.this.notifyDataSetChanged(); // 重新载入所有的栏目
                            } else {
                                // The grid position indexes columns directly, which matches
                                // because the visible names are in the same order as columns.
                                ColumnCache.getInstance(readerApp).setCurrentColumn(columns.get(position).getColumnId());
                                // 滚动页面
                                int newPosition = position + 1 + 1;
                                if(listView != null) {
                                    Log.i(logTag, "newPosition===" + newPosition);
                                    listView.setSelection(newPosition);
                                }
                            }
                        }
                    });
                }

                if(!StringUtils.isBlank(iconUrl)) {
                    Log.i(logTag, logTag + "XHSpecialActivity imageUrl == " + iconUrl);

                    // With the images-only-on-Wi-Fi setting on, the icon loads only while on
                    // Wi-Fi; with the setting off, it always loads.
                    if (readerApp.dataManager.showImagesOnlyWiFi) {
                        if (readerApp.dataManager.isWifi) {
                            Glide.with(appContext).load(iconUrl).centerCrop().into(topImage);
                        }
                    } else {
                        Glide.with(appContext).load(iconUrl).centerCrop().into(topImage);
                    }

                } else {
                    topImage.setVisibility(View.GONE);
                }

                if(!StringUtils.isBlank(description)) {
                    topText.setVisibility(View.VISIBLE);
                    topText.setText(description);
                } else {
                    topText.setVisibility(View.GONE);
                }

                if(!StringUtils.isBlank(title)) {
                    topTitle.setText(title);
                } else {
                    topTitle.setVisibility(View.GONE);
                }

                // Only the values 0 and 1 set a typeface; any other value keeps the layout's
                // typeface.
                if(fontStyle == 0) {
                    topText.setTypeface(Typeface.DEFAULT);
                } else if(fontStyle == 1) {
                    topText.setTypeface(readerApp.getTypeface());
                }

            } else {
                retView = View.inflate(appContext, R.layout.special_column_item, null);
                TextView columnTitle = (TextView) retView.findViewById(R.id.special_columnitem_TV);
                LinearLayout columnLayout = (LinearLayout) retView.findViewById(R.id.special_layout);

                // 更新
                columnTitle.setText(columns.get(position - 1).getColumnName());

                // 添加索引 begin
                TypefaceTextView firNum = (TypefaceTextView) retView.findViewById(R.id.specialitem_chose_firstnum);
                TypefaceTextView secNum = (TypefaceTextView) retView.findViewById(R.id.specialitem_chose_secondtnum);
                // The row position doubles as the 1-based column number because row 0 is the
                // header, e.g. "2" and "/5"; the total is the number of article lists, one per
                // sub-column.
                firNum.setText(String.valueOf(position));
                secNum.setText("/" + String.valueOf(columnNewsLists.size()));
                // 添加索引 end

                columnListView = (MyListView) retView.findViewById(R.id.special_columnitem_LV);
                LinearLayout moreLayout = (LinearLayout) retView.findViewById(R.id.special_more);
                // Row position minus one indexes both columns and columnNewsLists, which relies on
                // the loader adding exactly one list per column, in order.
                ArrayList<HashMap<String, String>> dataList = columnNewsLists.get(position - 1);
                Log.i(logTag, logTag + "XHSpecialActivity dataList == " + dataList.size());

                // The adapter comes from the per-column cache, so after the first build this row
                // reuses it, and the dataList passed here is not applied again.
                NewsListAdapter2 columnAdapter = getColumnAdapter(dataList, columns.get(position - 1));
                columnListView.setAdapter(columnAdapter);
                columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });

                // Captured as final so the click handler opens the column this row was built for.
                final Column column = columns.get(position - 1);
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColumnCache.getInstance(readerApp).setCurrentColumn(column.getColumnId());

                        // Opens the full article list for this column, passing its id as a string
                        // and the special's node id as the parent.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("thisAttID", column.getColumnId()+"");
                        bundle.putSerializable("column", column);
                        bundle.putInt("theParentColumnID", specialNodeId);
                        bundle.putString("columnName", column.getColumnName());
                        bundle.putBoolean("isFromSubscribe", false);

                        intent.putExtras(bundle);
                        intent.setClass(XHSpecialActivity.this, HomeColumnNewsListActivity.class);
                        XHSpecialActivity.this.startActivity(intent);
                    }
                });
            }


            return retView;
        }
    }


    /**
     * Looks the adapter up by column id and builds a NewsListAdapter2 only when none exists,
     * passing this activity as its ListLoadListener; a later call for the same id returns the
     * first adapter even if a different list is passed.
     */
    private NewsListAdapter2 getColumnAdapter(ArrayList<HashMap<String, String>> newsList, Column column) {
        NewsListAdapter2 adapter = this.columnAdapters.get(column.getColumnId ());
        if(adapter == null ) {
            adapter = new NewsListAdapter2(activity, newsList, specialNodeId, "", column.getColumnId(), column, this);
            this.columnAdapters.put(column.getColumnId (), adapter);
        }
        return adapter;
    }

    /**
     * Entry point for the share button: shares the special as a whole, with no item id.
     */
    public void shareDefault() {
        share(null);
    }
    public void share(String itemId){
        // Records a forward event for the node before the share is built.
        EventSubmitUtil.getInstance(readerApp).submitForwardEvent(specialNodeId+"", fullNodeName);
        // Built as specialShare/newsId/specialNodeId?site followed by siteId, e.g. newsId 12,
        // node 34, site 1 gives ".../12/34?site1".
        shareUrl = readerApp.specialShare+"/"+newsId+"/"+specialNodeId+"?site"+ReaderApplication.siteId;
        // Sends the title twice, followed by an empty string, the intent's imageUrl, the built URL
        // and the item id.
        ShareHelper.getInstance(appContext).share(title, title, "", imageUrl, shareUrl, itemId);
    }

    /**
     * Taps reported by the NewsListAdapter2 rows through ListLoadListener take no action here, in
     * either callback.
     */
    @Override
    public void onItemClick(int action, int position, View view) {

    }

    @Override
    public void onItemChildClick(int position, View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports leaving the special, with newsId and fullNodeName, after the base class
        // teardown.
        EventSubmitUtil.getInstance(readerApp).submitLeaveEvent(newsId+"", fullNodeName);
    }
}
