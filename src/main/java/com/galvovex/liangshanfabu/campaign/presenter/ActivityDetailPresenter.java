/*
 * Loads an activity article's detail into a NewsDetailView and handles bookmarking it.
 * checkTemplateThenLoad compares the cached config's template URL with the last downloaded one and
 * either calls start directly or downloads the template first. The download's success callback
 * records the URL and then calls start. start requests the detail, writes the trimmed JSON to a
 * file cache and passes the parsed ActivityDetailResponse to the view. collectArticle and
 * checkCollectStatus report to the separate LoadingView given to setCollectView.
 */
package com.galvovex.liangshanfabu.campaign.presenter;

import android.util.Log;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.campaign.api.ActivityApi;
import com.galvovex.liangshanfabu.campaign.bean.ActivityDetailResponse;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.newsdetail.api.NewsDetailApi;
import com.galvovex.liangshanfabu.newsdetail.listener.LoadingView;
import com.galvovex.liangshanfabu.newsdetail.listener.NewsDetailView;
import com.galvovex.liangshanfabu.util.GsonUtil;
import com.galvovex.liangshanfabu.welcome.api.ColumnApi;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.mobile.common.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

import retrofit2.Call;

/**
 * $activity的详情界面的业务处理类
 */
public class ActivityDetailPresenter {
    // 文稿id
    private int attId;
    private int newsId;
    private String siteId;
    /**
     * Template URL read from the cache by checkTemplateThenLoad, under the same key that
     * downloadTemplate writes on success.
     */
    protected String savedTemplate;
    /**
     * Call returned for the latest start; each start replaces it.
     */
    protected Call activityCall;
    protected NewsDetailView view;
    protected LoadingView collectView;
    /**
     * Call returned for the latest downloadTemplate; each download replaces it.
     */
    protected Call templateCall;

    /**
     * attId and newsId go into the detail request and also form the cache file name through
     * buildCacheKey.
     */
    public ActivityDetailPresenter(int attId, int newsId, String siteId) {
        this.attId = attId;
        this.newsId = newsId;
        this.siteId = siteId;
    }

    /**
     * Leaves attId and newsId at 0 and siteId null, and start sends those values.
     */
    public ActivityDetailPresenter() {
    }

    public void setView(NewsDetailView view) {
        this.view = view;
    }

    public void setCollectView(LoadingView view) {
        this.collectView = view;
    }

    /**
     * The callbacks in start do UI work only while view is non-null, so a request that finishes
     * after the view is cleared changes nothing on screen.
     */
    public void start() {
        activityCall = ActivityApi.getInstance().getActivityDetail(siteId, attId, newsId,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.setRefreshing(true);
                            // onStart and onSuccess both call onFailure with false and no message,
                            // while onFail passes true with the message.
                            view.onFailure(false, null, null);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (view != null) {
                            view.onFailure(false, null, null);
                            // An empty body, or the text null in any case, is treated as a deleted
                            // article and goes through onFail, which stops refreshing and shows
                            // that message.
                            if (response == null || "".equals(response) || "null".equalsIgnoreCase(response)) {
                                onFail("文章已删除");
                                return;
                            }
                            try {
                                //utf-8转码避免乱码
                                String result = new String(response.getBytes(), "UTF-8").trim();
                                // For attId 3 and newsId 15 this saves
                                // "attId_3_newsId_15_articleJson.js" in a folder named by the
                                // fixed prefix followed by 3.
                                String fileName = buildCacheKey(attId, newsId);
                                String fileRelativePath = "FounderReader" + File.separator + attId;
                                String fileSuffix = "_articleJson" + ".js";
                                NewsDetailApi.getInstance().saveArticleCache(result, ReaderApplication.getInstance(), fileName + fileSuffix, fileRelativePath);
                                // The view receives an object parsed from the original response
                                // string, while the trimmed result is what goes into the cache.
                                view.onSuccess(ActivityDetailResponse.objectFromData(response));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (view != null) {
                            view.setRefreshing(false);
                            view.onFailure(true, null, msg);
                            view.setLoadingMore(false);
                        }
                    }
                });
    }

    /**
     * The article loads only after the template URL has been recorded, because start runs from the
     * success callback. A failed download shows the error state and does not load the article.
     */
    public void downloadTemplate(String pathUrl) {
        templateCall = ColumnApi.getInstance().downloadTemplate(pathUrl, new RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showToast("正在下载模板，请稍后");
                    view.setRefreshing(true);
                    view.onFailure(false, null, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                //缓存模板
                ColumnApi.getInstance().cache.put("newsTemplateDown_siteID_" + ReaderApplication.siteId, pathUrl);
                start();
            }

            @Override
            public void onFail(Object msg) {
                if (view != null) {
                    view.showToast("模板下载失败");
                    view.setRefreshing(false);
                    view.onFailure(true, null, null);
                    view.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * For example, buildCacheKey(3, 15) returns "attId_3_newsId_15".
     */
    public String buildCacheKey(int attId, int docId) {
        return new StringBuffer()
                .append("attId").append("_").append(attId)
                .append("_").append("newsId").append("_")
                .append(docId).toString();
    }

    /**
     * Loads the article directly when no config is cached yet or the cached template URL matches
     * the configured one, ignoring case. Otherwise it downloads the template first, and the
     * download then calls start().
     */
    public void checkTemplateThenLoad() {
        //读取配置文件
        String respConfig = ColumnApi.getInstance().cache.getAsString(
                "cache_" + "config" + "_appID_" + ReaderApplication.appId
        );
        // When there is no cached config, or it parses to null, template stays null and the
        // article loads without a download.
        ConfigResponse resp = respConfig != null ?
                GsonUtil.fromJson(respConfig, ConfigResponse.class) : null;
        String template = resp != null ? resp.getTemplate() : null;
        //查看当前模板是否相同，或者是本地是否有此模板
        savedTemplate = ColumnApi.getInstance().cache.getAsString("newsTemplateDown_siteID_" + ReaderApplication.siteId);
        // && binds tighter than ||. A saved "A/T.ZIP" against a configured "a/t.zip" loads
        // directly, but a null savedTemplate with a non-null template downloads first.
        if (template == null || savedTemplate != null && template.equalsIgnoreCase(savedTemplate)) {
            start();
        } else {
            downloadTemplate(template);
        }
    }

    /**
     * memberId stays "0" when reading the uid throws, for example on a null anywhere in the
     * account chain. The other arguments go to collect unchanged.
     */
    public void collectArticle(final String theNewsID, final String originalContentUrl, final int siteId, final String columnSource, int status, int columnId) {
        String memberId = "0";
        try {
            memberId = ReaderApplication.getInstance().getAccount().getMember().getUid();
        } catch (Exception e) {
        }
        NewsDetailApi.getInstance().collect(theNewsID, originalContentUrl, memberId, siteId, columnSource, status, columnId, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Log.i("Collect", "result:" + result);
                // A non-blank result is passed to onCollectResult as it is. Blank results and
                // failures both pass null.
                if (!StringUtils.isBlank(result)) {
                    if (collectView != null) {
                        collectView.onCollectResult(result);
                    }
                } else {
                    if (collectView != null) {
                        collectView.onCollectResult(null);
                    }
                }

            }

            @Override
            public void onFail(String error) {
                if (collectView != null) {
                    collectView.onCollectResult(null);
                }
            }
        });
    }

    /**
     * Gets memberId the same way as collectArticle. The response is read with
     * Boolean.parseBoolean, so only "true" in any case counts as collected. Any other text, or a
     * failure, sets not collected.
     */
    public void checkCollectStatus(String originalContentUrl, int newsId, int siteId, String columnSource) {
        String memberId = "0";
        try {
            memberId = ReaderApplication.getInstance().getAccount().getMember().getUid();
        } catch (Exception e) {
        }
        NewsDetailApi.getInstance().checkCollect(originalContentUrl, memberId, newsId, siteId, columnSource, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (collectView != null) {
                    collectView.onCollectCheckStart();
                }
            }

            @Override
            public void onSuccess(String response) {
                collectView.setCollected(Boolean.parseBoolean(response));
            }

            @Override
            public void onFail(String error) {
                collectView.setCollected(false);
            }
        });
    }
}
