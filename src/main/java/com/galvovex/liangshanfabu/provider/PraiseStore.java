/*
 * Keeps, for each answer id, the like count seen right after this reader liked it, in the
 * "answerPraise" preferences.
 */
package com.galvovex.liangshanfabu.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.liangshanfabu.question.bean.QuestionAnwserBean;

/**
 * The answers this reader has liked, kept in the "answerPraise" prefs with the like count they
 * had after the like.
 */
public class PraiseStore {
    private final SharedPreferences prefs;

    public PraiseStore(Context context) {
        prefs = context.getSharedPreferences("answerPraise", Context.MODE_PRIVATE);
    }

    /**
     * The answer's like count after this reader liked it, or null when the reader has not.
     */
    public Integer find(int filedId) {
        String key = String.valueOf(filedId);
        // contains tells a stored 0 apart from no entry, so a liked answer with count 0 returns 0,
        // not null. Saving id 42 with count 7 makes find(42) return 7.
        return prefs.contains(key) ? prefs.getInt(key, 0) : null;
    }

    public void save(QuestionAnwserBean answer) {
        prefs.edit().putInt(String.valueOf(answer.getFiledId()), answer.getPariseCount()).apply();
    }
}
