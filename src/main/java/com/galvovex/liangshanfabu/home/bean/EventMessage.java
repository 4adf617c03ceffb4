/*
 * Groups small message classes, each keeping what its constructor is given in public fields. The
 * empty classes carry no data, so their class alone tells the receiver which event happened. All
 * fields are public and non-final, so a receiver can change an event after it is created.
 */
package com.galvovex.liangshanfabu.home.bean;

import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.newsdetail.bean.CountsBean;

public class EventMessage {

    /**
     * 切换首页Tab页的事件
     */
    public static class ChangePageEvent {
        /**
         * When true, the switch targets the main tabs; position picks which tab.
         */
        public boolean isMain;
        public int position;

        public ChangePageEvent(boolean isMain, int position) {
            this.isMain = isMain;
            this.position = position;
        }
    }

    /**
     * 删除登录帐号信息
     */
    public static class LogoutMessage {
        public String msg;

        public LogoutMessage(String msg) {
            this.msg = msg;
        }
    }

    /**
     * 登录成功后的信息
     */
    public static class LoginMessage {
        /**
         * Stored exactly as passed, with no null check, so receivers must handle a null account
         * themselves.
         */
        public Account account;
        public String msg;

        public LoginMessage(Account account, String msg) {
            this.account = account;
            this.msg = msg;
        }
    }

    /**
     * 保存夜间模式的状态值
     */
    public static class SaveNightModeState {

    }

    /**
     * 分享成功
     */
    public static class ShareSuccess {

    }

    /**
     * 活动点赞
     */
    public static class ActivityHeartClick {
        /**
         * Id of the liked activity, stored as given.
         */
        public int id;

        public ActivityHeartClick(int id) {
            this.id = id;
        }
    }

    /**
     * 扶贫信息点赞
     */
    public static class FupinHeartClick {
        /**
         * Id of the liked poverty-relief item, kept apart from ActivityHeartClick so receivers can
         * tell the two kinds of like apart by class.
         */
        public int id;

        public FupinHeartClick(int id) {
            this.id = id;
        }
    }

    /**
     * 获取评论积分变化后刷新
     */
    public static class RefreshScore {

    }
    /**
     * 刷新专题数据
     */
    public static class SubcibeDataRefreash {

    }

    /**
     * 刷新订阅中的推荐区域
     */
    public static class RecAskDataRefreash {
    }

     /**
     * 新闻评论、点赞等
     */
    public static class CountsMessage {
        /**
         * Holds the caller's CountsBean reference, so later changes to that object are seen
         * through this message.
         */
        public CountsBean countsBean;

        public CountsMessage(CountsBean countsBean) {
            this.countsBean = countsBean;
        }
    }

    /**
     * 小红点
     */
    public static class RedDot {
        /**
         * Int passed when the red dot event is created, stored unchanged.
         */
        public int id;

        public RedDot(int id) {
            this.id = id;
        }
    }
}
