/*
 * Both loaders share load(), which parses the reply into the private Page holder and tells the
 * view whether the rows go in front (first page) or after (later pages). After each good page the
 * view gets the hasMore flag and a cursor: the id of the page's last comment, or "0" for an empty
 * page. destroy() detaches the view, and replies that arrive afterwards are dropped, so it should
 * be called when the screen goes away.
 */
package com.galvovex.liangshanfabu.comment.presenter;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.comment.view.CommentListView;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Loads an item's comments from the news server's comment/list, newest first: a page of PAGE_SIZE
 * by index (getCommentsUrl), or the first size comments after offset (getFirstPageUrl). type 0
 * is an article's comments; source tells what kind of item it is (0 article, 3 paper, 4 answer,
 * 5 ask-gov, 8/9 interaction columns, 1 live).
 */
public class CommentListPresenter {
    public static final int PAGE_SIZE = 20;
    private CommentListView view;

    public CommentListPresenter(CommentListView view) {
        this.view = view;
    }

    /**
     * Does nothing; loading starts only through getFirstPage or getComments.
     */
    public void init() {
    }

    /**
     * Read on every call, so each URL uses the current server address.
     */
    private static String server() {
        return ReaderApplication.getInstance().serverUrl;
    }

    public String getFirstPageUrl(int newsId, int type, String uid, int offset, int size, int source) {
        // Only this URL carries uid.
        return server() + "comment/list?id=" + newsId + "&type=" + type + "&source=" + source + "&uid=" + uid
                + "&offset=" + offset + "&size=" + size;
    }

    public String getCommentsUrl(int newsId, int type, int source, int pageIndex) {
        // Page index to offset: page 2 gives offset 40 with size 20.
        return server() + "comment/list?id=" + newsId + "&type=" + type + "&source=" + source
                + "&offset=" + pageIndex * PAGE_SIZE + "&size=" + PAGE_SIZE;
    }

    public void getFirstPage(String url) {
        load(url, true);
    }

    public void getComments(String url) {
        load(url, false);
    }

    private void load(String url, final boolean firstPage) {
        HttpClient.getInstance().send(new Request.Builder().url(url).build(), new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String json) {
                // A reply that arrives after destroy() is ignored.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                Page page = null;
                // Malformed JSON is logged and then treated like a reply with no list.
                try {
                    page = new Gson().fromJson(json, Page.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A missing list is an error, whatever hasMore says.
                if (page == null || page.list == null) {
                    view.onError("评论加载失败");
                    return;
                }
                if (firstPage) {
                    view.onCommentsPrepended(page.list);
                } else {
                    view.onCommentsLoaded(page.list);
                }
                // For example, ids 9, 7, 5 give cursor "5", and an empty list gives "0".
                String cursor = page.list.isEmpty() ? "0" : "" + page.list.get(page.list.size() - 1).getId();
                view.setLoadMoreState(page.hasMore, cursor);
                // Called last, after both the rows and the paging state are updated.
                view.onDataChanged();
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(error);
                }
            }
        });
    }

    public void destroy() {
        view = null;
    }

    /**
     * Gson fills list and hasMore by field name; a reply without hasMore leaves it false.
     */
    private static class Page {
        ArrayList<Comment> list;
        boolean hasMore;
    }
}
