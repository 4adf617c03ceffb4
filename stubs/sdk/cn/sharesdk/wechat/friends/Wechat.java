/*
 * Stand-in for ShareSDK's Wechat platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profile(String nickname) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", nickname);
        // headimgurl is empty here, where WeChat gives an image URL.
        res.put("headimgurl", "");
        return res;
    }
}
