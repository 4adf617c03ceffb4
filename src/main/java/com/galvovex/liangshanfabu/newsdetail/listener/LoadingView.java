package com.galvovex.liangshanfabu.newsdetail.listener;

/**
 * The collect state of what a screen shows: a check starting, the state it reports, and the
 * server's reply to a collect or uncollect ("true" when done).
 */
public interface LoadingView {
    void setCollected(boolean collected);

    void onCollectCheckStart();

    void onCollectResult(String result);

}
