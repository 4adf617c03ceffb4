/*
 * A one-method contract for detail presenters; the screen calls start() to begin loading.
 */
package com.galvovex.liangshanfabu.newsdetail.presenter;

/**
 * Loads what a detail screen shows; start() asks the server.
 */
public interface DetailPresenter {
    void start();
}
