/*
 * Stand-in for ShareSDK's record of the signed-in platform user (see Platform in this folder).
 */
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
