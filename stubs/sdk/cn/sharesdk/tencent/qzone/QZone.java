/*
 * Stand-in for ShareSDK's QZone platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profile(String nickname) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", nickname);
        // figureurl_qq_2 is empty here, where QQ gives an image URL.
        res.put("figureurl_qq_2", "");
        return res;
    }
}
