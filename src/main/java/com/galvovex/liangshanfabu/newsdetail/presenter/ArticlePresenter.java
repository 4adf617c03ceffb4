/*
 * Loads an article for a template-rendered detail screen and handles the reader's collection of
 * it. loadDetail first reads the cached app config. When the config names a template that has not
 * been downloaded yet, the article load waits for that download; otherwise it starts at once.
 * Article results go to the RequestCallback set by setCallback, and collection results go to the
 * attached LoadingView. detachView clears both, and every reply checks for null first, so answers
 * arriving after detach are dropped.
 */
package com.galvovex.liangshanfabu.newsdetail.presenter;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.newsdetail.api.NewsDetailApi;
import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;
import com.galvovex.liangshanfabu.newsdetail.listener.LoadingView;
import com.galvovex.liangshanfabu.welcome.api.ColumnApi;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.JsonSyntaxException;

/**
 * An article's detail and the reader's collection of it. loadDetail() makes sure the config's
 * article template is unpacked, loads the article, writes its JSON beside the template as
 * articleJson.js (the template renders it from there) and hands the NewsDetailResponse to the
 * callback's onSuccess; setRefreshing shows the progress, setLoadingMore the content, onFailure
 * the error. The collect calls answer the LoadingView: checkCollectState with
 * onCollectCheckStart() then setCollected(collected), toggleCollect with onCollectResult(the
 * reply, "true" when done). Paper (isPdf) and offline articles load the same way.
 */
public class ArticlePresenter {
    /**
     * The directory the article JSON is written into, the same place the downloaded template is
     * read from.
     */
    public static final String TEMPLATE_DIR = "FounderReader/localClientTemplate";
    protected int columnId;
    protected int newsId;
    protected com.galvovex.liangshanfabu.newsdetail.listener.RequestCallback callback;
    protected LoadingView loadingView;

    /**
     * Only the column and article ids are kept, and every article load is for this pair.
     */
    public ArticlePresenter(int columnId, int newsId, boolean isPdf, boolean isOffline) {
        this.columnId = columnId;
        this.newsId = newsId;
    }

    public void setCallback(com.galvovex.liangshanfabu.newsdetail.listener.RequestCallback callback) {
        this.callback = callback;
    }

    public void attachView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void detachView() {
        callback = null;
        loadingView = null;
    }

    public void loadDetail() {
        String template = null;
        // The config comes from the ColumnApi cache under a key that includes the app id. With no
        // cached config, template stays null and the article loads straight away.
        String config = ColumnApi.getInstance().cache.getAsString("cache_config_appID_" + ReaderApplication.appId);
        if (config != null) {
            template = ConfigResponse.objectFromData(config).getTemplate();
        }
        // The template's file name is the text after its last '/', so a/b/tpl.zip gives tpl.zip. A
        // blank template, or one already downloaded, skips the download step.
        if (StringUtils.isBlank(template)
                || ColumnApi.getInstance().isTemplateDownloaded(template.substring(template.lastIndexOf('/') + 1))) {
            loadArticle();
            return;
        }
        ColumnApi.getInstance().downloadTemplate(template, new RequestCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.showToast("正在下载模板，请稍后");
                }
            }

            @Override
            public void onSuccess(Object url) {
                loadArticle();
            }

            // fail dereferences callback, so the failure is reported only while a callback is set;
            // otherwise nothing happens.
            @Override
            public void onFail(Object error) {
                if (callback != null) {
                    callback.showToast("模板下载失败");
                    fail(null);
                }
            }
        });
    }

    private void loadArticle() {
        NewsDetailApi.getInstance().getArticle(columnId, newsId, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // Each load begins by turning on the refresh indicator and clearing any earlier
                // error through onFailure(false, ...).
                if (callback != null) {
                    callback.setRefreshing(true);
                    callback.onFailure(false, null, null);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (callback == null) {
                    return;
                }
                NewsDetailResponse detail = null;
                try {
                    detail = NewsDetailResponse.objectFromData(json);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A reply that does not parse is shown as a deleted article.
                if (detail == null) {
                    fail("文章已删除");
                    return;
                }
                // The JSON is saved before onSuccess, so the template finds articleJson.js ready
                // when the screen renders.
                NewsDetailApi.getInstance().saveArticleCache(json, ReaderApplication.getInstance(), "articleJson.js", TEMPLATE_DIR);
                callback.onSuccess(detail);
            }

            @Override
            public void onFail(String error) {
                if (callback != null) {
                    fail(error);
                }
            }
        });
    }

    /**
     * Callers check callback for null first. This stops the refresh, shows the failure with
     * message (null for a template failure) and ends loading-more, in that order.
     */
    private void fail(String message) {
        callback.setRefreshing(false);
        callback.onFailure(true, null, message);
        callback.setLoadingMore(false);
    }

    /**
     * collectState 1 removes the article from the member's collection, 0 adds it.
     */
    public void toggleCollect(String appKey, String imageUrl, String uid, int siteId, String source, int newsId, int collectState) {
        // The article id sent is the newsId argument, not the presenter's field, while the column
        // id comes from the presenter.
        NewsDetailApi.getInstance().collect(newsId + "", imageUrl, uid, siteId, source, collectState, columnId,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (loadingView != null) {
                            // An empty or blank reply is passed on as null, the same value a
                            // failed request gives.
                            loadingView.onCollectResult(StringUtils.isBlank(result) ? null : result);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (loadingView != null) {
                            loadingView.onCollectResult(null);
                        }
                    }
                });
    }

    public void checkCollectState(String appKey, String uid, int newsId, int siteId, String source) {
        NewsDetailApi.getInstance().checkCollect(null, uid, newsId, siteId, source, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (loadingView != null) {
                    loadingView.onCollectCheckStart();
                }
            }

            @Override
            public void onSuccess(String response) {
                if (loadingView != null) {
                    // Boolean.parseBoolean gives true only for the text "true", ignoring case. Any
                    // other reply, null included, counts as not collected, as does a failed
                    // request.
                    loadingView.setCollected(Boolean.parseBoolean(response));
                }
            }

            @Override
            public void onFail(String error) {
                if (loadingView != null) {
                    loadingView.setCollected(false);
                }
            }
        });
    }
}
