/*
 * Stand-in for ShareSDK's WeChat Moments platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profile(String nickname) {
        HashMap<String, Object> res = new HashMap<>();
        // Only a nickname here; WeChat's real profile also has headimgurl.
        res.put("nickname", nickname);
        return res;
    }
}
