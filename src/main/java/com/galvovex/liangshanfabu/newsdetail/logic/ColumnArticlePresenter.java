/*
 * Builds an ArticlePresenter from a Column, taking the column id from it and always passing false
 * for both the paper and offline flags.
 */
package com.galvovex.liangshanfabu.newsdetail.logic;

import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.newsdetail.presenter.ArticlePresenter;

/**
 * The detail of an article shown in an interaction column (styles 5001, 5002, 222, 311): the
 * article of that column.
 */
public class ColumnArticlePresenter extends ArticlePresenter {

    public ColumnArticlePresenter(Column column, int newsId) {
        super(column.getColumnId(), newsId, false, false);
    }
}
