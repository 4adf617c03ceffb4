package com.galvovex.liangshanfabu.newsdetail.listener;

import java.util.HashMap;

/**
 * Callbacks for a detail screen; the replies to following and unfollowing an author arrive as
 * string-keyed maps.
 */
public interface DetailDataView {

      void onFollowResult(HashMap<String,String> data);

      void setFollowing(Boolean following);

      void onUnfollowResult(HashMap<String,String> data);

      void onShowRelated();

      void onShowComments();

      void onShowAttachments();
}
