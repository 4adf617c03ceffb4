/*
 * Shows the paged comments for one item and opens the editor for a new one. readArguments keeps
 * the extras, and initViews binds the list to an adapter over the shared comments list. loadData
 * creates the presenter, which refreshData and loadMore need before they can request a page. Each
 * page comes back through onCommentsLoaded, which replaces the list for page 0 and appends later
 * pages. Posting a comment starts a fresh page-0 load.
 */
package com.galvovex.liangshanfabu.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.CommentBaseActivity;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.comment.presenter.CommentListPresenter;
import com.galvovex.liangshanfabu.comment.view.CommentListView;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import java.util.ArrayList;

/**
 * The comments on an item, newest first in pages, and the reader's own comment. Extras (as the
 * article, video and answer screens send them): "newsid", "source" (3 when "isPdf"),
 * "sourceType", "type", "title", "imageUrl", "fullNodeName", "discussClosed" (1 hides the
 * editor), "isInput" (opens the editor at once). Writing needs a logged-in reader unless the
 * site allows anonymous comments.
 */
public class CommentActivity extends CommentBaseActivity implements CommentListView, NewsListBaseFragment.NewsListListener {
    /**
     * Read by initViews and openEditor, so readArguments must run before either.
     */
    private Bundle args;
    private int newsId;
    private int source;
    private int type;
    private boolean isInput;
    /**
     * The zero-based page last requested. onCommentsLoaded reads it to choose between replacing
     * and appending.
     */
    private int pageIndex;
    private final ArrayList<Comment> comments = new ArrayList<>();
    private CommentListPresenter presenter;
    private ListViewOfNews listView;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected void readArguments(Bundle extras) {
        args = extras;
        newsId = extras.getInt("newsid");
        // isPdf wins over any "source" extra. A missing int extra reads as 0.
        source = extras.getBoolean("isPdf") ? 3 : extras.getInt("source");
        type = extras.getInt("type");
        isInput = extras.getBoolean("isInput");
    }

    @Override
    protected void initViews() {
        listView = (ListViewOfNews) findViewById(R.id.comment_list);
        ((TextView) findViewById(R.id.comment_title)).setText(args.getString("title"));
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        listView.setListener(this, true);
        // Only the exact value 1 closes the bar. A missing extra reads as 0 and leaves the bar
        // shown.
        if (args.getInt("discussClosed") == 1) {
            setCommentBarVisible(false);
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.comment_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.comment_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });
    }

    @Override
    protected void loadData() {
        presenter = new CommentListPresenter(this);
        presenter.init();
        refreshData();
        // Runs after the first page is requested, so a screen opened straight into the editor
        // still fills its list.
        if (isInput) {
            openEditor();
        }
    }

    private void openEditor() {
        // Anonymous posting counts only when the site config, its discuss section and its flag are
        // all present. If any part is missing, an account is required.
        boolean anonymous = application.siteConfig != null && application.siteConfig.getDiscuss() != null
                && application.siteConfig.getDiscuss().isShowAnonymous();
        if (anonymous || getAccountInfo() != null) {
            startCommentEditor(args);
            setCommentBarVisible(false);
            commentInput.show();
        } else {
            // Without an account the editor stays closed, and the reader gets a toast and the
            // login screen instead.
            ToastUtil.show(context, "请先登录");
            startActivity(new Intent(context, NewLoginActivity.class));
        }
    }

    @Override
    public void refreshData() {
        // Resetting to 0 before the request makes onCommentsLoaded drop the old rows when the
        // reply arrives.
        pageIndex = 0;
        presenter.getComments(presenter.getCommentsUrl(newsId, type, source, pageIndex));
    }

    @Override
    public void loadMore() {
        // Incremented before the request, so the first loadMore after a refresh asks for page 1
        // and its rows are appended.
        pageIndex++;
        presenter.getComments(presenter.getCommentsUrl(newsId, type, source, pageIndex));
    }

    @Override
    protected void onCommentPosted() {
        // Reloads from page 0 so the newly posted comment shows in the fresh, newest-first list.
        refreshData();
    }

    @Override
    public void onCommentsLoaded(ArrayList<Comment> page) {
        // Example: after a refresh pageIndex is 0, so the 20 rows shown are cleared and the 10
        // returned replace them. A later page 1 adds its rows after those 10.
        if (pageIndex == 0) {
            comments.clear();
        }
        comments.addAll(page);
        adapter.notifyDataSetChanged();
        listView.stopRefresh();
    }

    @Override
    public void setLoadMoreState(boolean hasMore, String cursor) {
        // Only hasMore is used. This screen pages by pageIndex, so the cursor is ignored.
        listView.setHasMore(hasMore);
    }

    @Override
    public void onError(String msg) {
        // Stops the refresh first so the list does not stay in its loading state after a failure.
        listView.stopRefresh();
        listView.showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.show(context, msg);
    }

    /**
     * These update paths go unused here; pages arrive only through onCommentsLoaded.
     */
    @Override
    public void onDataChanged() {
    }

    @Override
    public void onCommentsAppended(ArrayList<Comment> page) {
    }

    @Override
    public void onCommentsPrepended(ArrayList<Comment> page) {
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Reads straight from the activity's comments list, so every change to that list must be
     * followed by notifyDataSetChanged, as onCommentsLoaded does.
     */
    private class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is. All three texts are overwritten below, so no
            // earlier comment's text lingers.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.comment_item, null);
            }
            Comment comment = comments.get(position);
            ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(comment.getUserName());
            ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(comment.getCreated());
            ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(comment.getContent());
            return convertView;
        }
    }
}
