/*
 * Runs keyword searches on a background thread and merges each page into one results list on the
 * main thread. refreshData stores the trimmed keyword in searched and fetches page 0. loadMore
 * asks for the next page, passing the fileId of the last row held. The results list is shared with
 * the adapter and only changed inside main.post, followed by notifyDataSetChanged.
 */
package com.galvovex.liangshanfabu.search.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the site's articles by keyword and lists the matches, page by page, as a news list
 * whose rows open like any column's. A blank keyword is refused. The extra "keyWordsStr"
 * searches at once.
 */
public class SearchNewsActivity extends BaseActivity implements NewsListBaseFragment.NewsListListener {
    private EditText keywordView;
    private ListViewOfNews resultView;
    private final ArrayList<HashMap<String, String>> results = new ArrayList<>();
    private NewsListAdapter2 adapter;
    /**
     * Carries each search result back to the UI thread, the only place the list, adapter and views
     * are touched.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private String keyword = "";
    /**
     * The keyword of the last accepted search. loadMore reuses it, so text typed but not submitted
     * does not change the next page.
     */
    private String searched;
    /**
     * Index of the last page that arrived; it advances only when a request returns a page.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_news;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.search_hint);
    }

    @Override
    protected void readArguments(Bundle extras) {
        // Defaults to empty, in which case loadData starts no search; a given keyword reaches
        // refreshData through the text box filled in initViews.
        keyword = extras.getString("keyWordsStr", "");
    }

    @Override
    protected void initViews() {
        keywordView = (EditText) findViewById(R.id.search_keyword);
        resultView = (ListViewOfNews) findViewById(R.id.search_results);
        keywordView.setText(keyword);
        adapter = new NewsListAdapter2(this, results, 0, getString(R.string.search_hint), 0, null, null);
        resultView.setAdapter(adapter);
        resultView.setListener(this, true);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    @Override
    protected void loadData() {
        if (!StringUtil.isBlank(keyword)) {
            refreshData();
        }
    }

    /** A new search for the keyword typed. */
    @Override
    public void refreshData() {
        String typed = keywordView.getText().toString().trim();
        if (StringUtil.isBlank(typed)) {
            // The refresh indicator is stopped even though nothing is fetched.
            resultView.stopRefresh();
            ToastUtil.show(this, getString(R.string.search_empty_keyword));
            return;
        }
        searched = typed;
        resultView.startRefresh();
        search(0, 0);
    }

    @Override
    public void loadMore() {
        // For example, with page 2 and 40 rows held, page 3 is requested after the 40th row's
        // fileId; an empty list sends 0.
        search(page + 1, results.isEmpty() ? 0 : MapValueUtil.getInt(results.get(results.size() - 1), "fileId"));
    }

    private void search(final int pageIndex, final int lastFileId) {
        // Copied before the thread starts so the request keeps the keyword it was started with.
        final String words = searched;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ColumnJsonParser.ArticlePage found = ColumnJsonParser.searchArticles(application.serverUrl, words, lastFileId, pageIndex);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null page means the request failed; page and rows are kept, so a later
                        // loadMore asks for the same page again.
                        if (found == null) {
                            resultView.showError(getString(R.string.network_error));
                            return;
                        }
                        page = pageIndex;
                        // Page 0 replaces the rows; later pages append.
                        if (pageIndex == 0) {
                            results.clear();
                        }
                        results.addAll(found.list);
                        adapter.notifyDataSetChanged();
                        resultView.stopRefresh();
                        resultView.setHasMore(found.hasMore);
                    }
                });
            }
        }).start();
    }
}
