/*
 * Stand-in for ShareSDK's SinaWeibo platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profile(String nickname) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("name", nickname);
        // avatar_large is empty here, where Weibo gives an image URL.
        res.put("avatar_large", "");
        return res;
    }
}
