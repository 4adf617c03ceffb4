/*
 * Stand-in for ShareSDK's entry point: the platform of a name (see Platform in this folder).
 */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        Platform[] platforms = {new QQ(), new QZone(), new Wechat(), new WechatMoments(), new SinaWeibo()};
        for (Platform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
