/*
 * Reuses the search screen and changes only its title and its first load.
 */
package com.galvovex.liangshanfabu.home.ui;

/**
 * Picks the columns to subscribe under "theParentColumnId": it opens on the list of all of them,
 * each with its subscribe or unsubscribe button, and searches them by keyword like
 * SearchSubscribeColumnActivity.
 */
public class AddSubscribeColumnActivity extends SearchSubscribeColumnActivity {

    @Override
    protected String getTitleText() {
        return "添加订阅";
    }

    @Override
    protected void loadData() {
        // Shows the search spinner and calls the presenter with an empty keyword, which returns
        // every column under parentColumnId.
        llSearchLoading.setVisibility(android.view.View.VISIBLE);
        searchPresenter.searchColumn("", parentColumnId);
    }
}
