/*
 * Stand-in for ShareSDK's QQ platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profile(String nickname) {
        HashMap<String, Object> res = new HashMap<>();
        // Only a nickname here; QQ's real profile also carries avatar fields.
        res.put("nickname", nickname);
        return res;
    }
}
