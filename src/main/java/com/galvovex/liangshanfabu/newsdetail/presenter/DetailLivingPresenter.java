/*
 * Runs the live tab's network work on a main-thread Handler and the event bus. loadLivingData
 * pages through the broadcast's messages for the LivingView. start() joins the broadcast once and
 * begins a repeating check that polls for the single newest message. detachView nulls the view and
 * cancels the repeating check, so it must be called when the screen goes away, or the poll keeps
 * running.
 */
package com.galvovex.liangshanfabu.newsdetail.presenter;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.home.bean.LiveDetailMessage;
import com.galvovex.liangshanfabu.newsdetail.bean.CountsBean;
import com.galvovex.liangshanfabu.newsdetail.bean.LivingResponse;
import com.galvovex.liangshanfabu.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.liangshanfabu.newsdetail.view.LivingView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Request;

/**
 * Loads a live broadcast for its live tab from the news server. live/detail gives the broadcast
 * and a page of its messages (newest first, after lastFileId); the first page's broadcast goes to
 * the live screen as a LiveDetailMessage. start() joins the broadcast (live/join) and posts its
 * counts as a CountsMessage, then looks every CHECK_MILLIS for a message newer than the list's
 * first (DetailLivingFragment.firstFileId) and offers the "new messages" button; the broadcast it
 * read is posted with isLoop true, so a stream that plays is not restarted.
 */
public class DetailLivingPresenter {
    /**
     * The poll period in milliseconds, 30 seconds; the first check also waits this long after
     * start.
     */
    public static final long CHECK_MILLIS = 30000;
    private LivingView view;
    private final String columnId;
    private final String fileId;
    private final int newsId;
    /**
     * Bound to the main looper, so the check and the view calls it leads to run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself after each run, so it repeats until detachView removes it.
     */
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkNewMessages();
            handler.postDelayed(this, CHECK_MILLIS);
        }
    };

    public DetailLivingPresenter(LivingView view, String columnId, String fileId, int newsId) {
        this.view = view;
        this.columnId = columnId;
        this.fileId = fileId;
        this.newsId = newsId;
    }

    public void start() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("newsId", "" + newsId);
        // A failed join is silent because Callback's onFail does nothing, and an unparsed reply
        // posts no counts.
        HttpClient.getInstance().post(server() + "live/join", params, new Callback() {
            @Override
            public void onSuccess(String json) {
                CountsBean counts = parse(json, CountsBean.class);
                if (counts != null) {
                    EventBus.getDefault().post(new EventMessage.CountsMessage(counts));
                }
            }
        });
        // The first check runs CHECK_MILLIS after start, not at once.
        handler.postDelayed(check, CHECK_MILLIS);
    }

    /**
     * One page of count messages from offset, or after the message lastFileId when it is not 0.
     */
    public void loadLivingData(final int offset, int count, double latitude, double longitude, final int lastFileId) {
        get(detailUrl(offset, count, lastFileId) + "&lat=" + latitude + "&lng=" + longitude, new Callback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                LivingResponse living = parse(json, LivingResponse.class);
                // A missing main broadcast counts as a failure. showLivingData still runs with
                // null on every failure path, so the view hears an outcome for each page.
                if (living == null || living.getMain() == null) {
                    view.showError("直播加载失败");
                    view.showLivingData(null);
                    return;
                }
                view.showLivingData(living);
                // Only the very first page (offset 0, no lastFileId) announces the broadcast to
                // the live screen, flagged false; later pages don't repeat it.
                if (offset == 0 && lastFileId == 0) {
                    EventBus.getDefault().post(new LiveDetailMessage(living, false));
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                    view.showLivingData(null);
                }
            }
        });
    }

    /**
     * Fetches just the newest message (start 0, count 1, lastFileId 0) and compares its fileId
     * with the list's first: 105 against 100 shows the button, 100 against 100 does not. The
     * broadcast is posted either way, flagged true.
     */
    private void checkNewMessages() {
        get(detailUrl(0, 1, 0), new Callback() {
            @Override
            public void onSuccess(String json) {
                LivingResponse living = parse(json, LivingResponse.class);
                if (view == null || living == null || living.getMain() == null) {
                    return;
                }
                if (living.getList() != null && !living.getList().isEmpty()
                        && living.getList().get(0).getFileId() > DetailLivingFragment.firstFileId) {
                    view.showNewDataButton();
                }
                EventBus.getDefault().post(new LiveDetailMessage(living, true));
            }
        });
    }

    /**
     * Drops the view first so replies in flight do nothing, then cancels any pending check.
     */
    public void detachView() {
        view = null;
        handler.removeCallbacks(check);
    }

    /**
     * For fileId 7, columnId 2, offset 20, count 10 and lastFileId 0, the query after the server
     * URL is live/detail?fileId=7&columnId=2&start=20&count=10&lastFileId=0.
     */
    private String detailUrl(int offset, int count, int lastFileId) {
        return server() + "live/detail?fileId=" + fileId + "&columnId=" + columnId + "&start=" + offset
                + "&count=" + count + "&lastFileId=" + lastFileId;
    }

    /**
     * Read on every call, so a change to serverUrl applies to the next request.
     */
    private static String server() {
        return ReaderApplication.getInstance().serverUrl;
    }

    private static void get(String url, Callback callback) {
        HttpClient.getInstance().send(new Request.Builder().url(url).build(), callback);
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empty onStart and onFail defaults let callers override only what they need; failures are
     * ignored unless overridden.
     */
    private abstract static class Callback implements RequestCallback<String> {
        @Override
        public void onStart() {
        }

        @Override
        public void onFail(String error) {
        }
    }
}
