/*
 * Builds member-service URLs by appending "member/" and a path to the app_global_address string
 * resource. The resource is read through the application instance on every call. The class is a
 * lazily created singleton guarded by a synchronized getter, and it holds no state of its own.
 */
package com.galvovex.liangshanfabu.memberCenter.common;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;

/**
 * The member service's addresses on the news server.
 */
public class Files {
    private static Files instance;

    public static synchronized Files getInstance() {
        if (instance == null) {
            instance = new Files();
        }
        return instance;
    }

    /**
     * A member path such as "login", under the news server's address.
     */
    public String getMemberUrl(String path) {
        // No separator is inserted before "member/", so the resource value has to end with one.
        return ReaderApplication.getInstance().getString(R.string.app_global_address) + "member/" + path;
    }

    public String getUploadHeadUrl(String userid) {
        // The result already contains a '?', so any further parameter appended to it needs '&'.
        return getMemberUrl("uploadHead?userid=" + userid);
    }
}
