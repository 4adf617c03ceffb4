/*
 * Posts follow-state requests for an article's author and reports each answer to the attached
 * DetailDataView. All three calls share the Reply callback, which parses the server's JSON into a
 * string map and only then hands it to the call-specific deliver step, so the view always receives
 * a map. attachView must come before any reply arrives, or that reply is dropped.
 */
package com.galvovex.liangshanfabu.newsdetail.logic;

import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.newsdetail.listener.DetailDataView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The reader following an article's author on the news server. The view hears
 * setFollowing(following) after checkFollowState, onFollowResult(reply) after followAuthor and
 * onUnfollowResult(reply) after unfollowAuthor; a reply's "success" is "true" when done, "false"
 * when refused or unanswered.
 */
public class FollowPresenter {
    private DetailDataView view;

    public void attachView(DetailDataView view) {
        this.view = view;
    }

    public void checkFollowState(String serverUrl, HashMap<String, String> params) {
        HttpClient.getInstance().post(serverUrl + "author/isFollowed", params, new Reply() {
            @Override
            void deliver(HashMap<String, String> reply) {
                // Any reply other than success "true", including a failed request, shows the
                // author as not followed.
                view.setFollowing("true".equals(reply.get("success")));
            }
        });
    }

    public void followAuthor(String serverUrl, HashMap<String, String> params) {
        HttpClient.getInstance().post(serverUrl + "author/follow", params, new Reply() {
            @Override
            void deliver(HashMap<String, String> reply) {
                view.onFollowResult(reply);
            }
        });
    }

    public void unfollowAuthor(String serverUrl, HashMap<String, String> params) {
        HttpClient.getInstance().post(serverUrl + "author/unfollow", params, new Reply() {
            @Override
            void deliver(HashMap<String, String> reply) {
                view.onUnfollowResult(reply);
            }
        });
    }

    /**
     * An inner, non-static class, so each reply reads the current view field at the moment it
     * arrives rather than when the request was sent.
     */
    private abstract class Reply implements RequestCallback<String> {
        abstract void deliver(HashMap<String, String> reply);

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String json) {
            HashMap<String, String> reply = null;
            try {
                reply = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A reply that did not parse into a map goes through onFail, so an unreadable answer
            // is reported the same way as a network failure.
            if (reply == null) {
                onFail(json);
            } else if (view != null) {
                deliver(reply);
            }
        }

        @Override
        public void onFail(String error) {
            // Builds a map with success set to "false", so deliver always gets the shape it
            // expects and never null.
            HashMap<String, String> reply = new HashMap<>();
            reply.put("success", "false");
            if (view != null) {
                deliver(reply);
            }
        }
    }
}
