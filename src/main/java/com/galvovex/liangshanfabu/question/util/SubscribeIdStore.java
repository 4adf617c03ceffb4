/*
 * Writes the followed accounts' id string unchanged to the preferences key "questionSubscribeIds",
 * replacing whatever was stored before.
 */
package com.galvovex.liangshanfabu.question.util;

import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.util.PreferenceUtil;

/**
 * The ids ("3,7") of the Q&A accounts this reader follows, as the server last sent them.
 */
public class SubscribeIdStore {

    public static void saveIds(String ids) {
        PreferenceUtil.putString(ReaderApplication.getInstance(), "questionSubscribeIds", ids);
    }
}
