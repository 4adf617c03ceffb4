/*
 * The three-call contract a paged list screen drives; each implementer decides where a page
 * starts.
 */
package com.galvovex.liangshanfabu.memberCenter.presenter;

/**
 * Loads a paged list into its NewsListView: start() when the list is set up, loadMore() for the
 * page after the rows shown, refresh() for the first page again.
 */
public interface ListPresenter {
    void start();

    void loadMore();

    void refresh();
}
