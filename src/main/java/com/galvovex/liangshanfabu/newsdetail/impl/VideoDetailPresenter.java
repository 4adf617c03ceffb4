/*
 * Drives a video detail screen through NewsDetailView. start() fires three independent requests at
 * once (the article, the recommendations and the comments), so their answers can reach the view in
 * any order. The article goes through NewsDetailApi with a loading indicator. The other two go
 * through the private get helper, which turns a network failure into a toast. Each of their
 * replies is parsed with Gson into a small private wrapper whose list field is handed on, and an
 * empty list replaces a reply that did not parse.
 */
package com.galvovex.liangshanfabu.newsdetail.impl;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.comment.presenter.CommentListPresenter;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.newsdetail.api.NewsDetailApi;
import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;
import com.galvovex.liangshanfabu.newsdetail.bean.VideoRecommendBean;
import com.galvovex.liangshanfabu.newsdetail.presenter.DetailPresenter;
import com.galvovex.liangshanfabu.newsdetail.view.NewsDetailView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Loads a video article for its screen from the news server: the article (showNewsDetail; its
 * video's URL then goes to the player through playVideo), the videos recommended beside it
 * (getVideoRecommend, showVideoRecommend) and its first page of comments (showComments).
 */
public class VideoDetailPresenter implements DetailPresenter {
    private final NewsDetailView view;
    private final int newsId;
    private final ReaderApplication app;
    private final int columnId;

    public VideoDetailPresenter(NewsDetailView view, int newsId, ReaderApplication app, int columnId) {
        this.view = view;
        this.newsId = newsId;
        this.app = app;
        this.columnId = columnId;
    }

    @Override
    public void start() {
        NewsDetailApi.getInstance().getArticle(columnId, newsId, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String json) {
                view.hideLoading();
                // parse returns null on malformed JSON, so a bad reply shows an error instead of
                // an empty detail, and playVideo is not reached.
                NewsDetailResponse detail = parse(json, NewsDetailResponse.class);
                if (detail == null) {
                    view.showError("视频加载失败");
                    return;
                }
                view.showNewsDetail(detail);
                // This runs only after showNewsDetail, so the screen already has the article when
                // the player starts.
                view.playVideo(detail.videoUrl);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
        get(app.serverUrl + "getVideoRecommend?articleId=" + newsId + "&colID=" + columnId, new Loaded() {
            @Override
            void onLoaded(String json) {
                Page page = parse(json, Page.class);
                view.showVideoRecommend(page == null || page.list == null ? new ArrayList<VideoRecommendBean>() : page.list);
            }
        });
        loadComments();
    }

    /**
     * The first page of the video's comments again (showComments).
     */
    public void loadComments() {
        get(new CommentListPresenter(null).getCommentsUrl(newsId, 0, 0, 0), new Loaded() {
            @Override
            void onLoaded(String json) {
                CommentPage page = parse(json, CommentPage.class);
                view.showComments(page == null || page.list == null ? new ArrayList<Comment>() : page.list);
            }
        });
    }

    /**
     * Builds a fresh Gson per call and swallows JsonSyntaxException, so callers see malformed JSON
     * only as null.
     */
    private static <T> T parse(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shared by the recommendation and comment requests. onStart does nothing because these lists
     * show no loading state, and a failure only raises a toast, leaving the list as it was.
     */
    private void get(String url, final Loaded loaded) {
        HttpClient.getInstance().send(new Request.Builder().url(url).build(), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                loaded.onLoaded(json);
            }

            @Override
            public void onFail(String error) {
                view.showToast(error);
            }
        });
    }

    /**
     * Lets each caller supply only the success step of get, which owns the start and failure
     * handling.
     */
    private abstract static class Loaded {
        abstract void onLoaded(String json);
    }

    /**
     * Gson targets; only the list field of each reply is read.
     */
    private static class Page {
        ArrayList<VideoRecommendBean> list;
    }

    private static class CommentPage {
        ArrayList<Comment> list;
    }
}
