package com.galvovex.liangshanfabu.newsdetail.listener;

import java.util.HashMap;

/**
 * Callbacks for a detail screen; content and share data arrive as string-keyed maps.
 */
public interface DetailDataView {

      void showDetail(HashMap<String,String> data);

      void setFavorite(Boolean yes);

      void showShareInfo(HashMap<String,String> data);

      void onShowRelated();

      void onShowComments();

      void onShowAttachments();
}
