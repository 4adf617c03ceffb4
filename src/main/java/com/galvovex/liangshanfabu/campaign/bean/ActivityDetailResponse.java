/*
 * Holds an activity article's detail fields on top of the news-detail fields it inherits.
 * objectFromData fills them from JSON with Gson, which matches each JSON key to the public field
 * of the same name.
 */
package com.galvovex.liangshanfabu.campaign.bean;

import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;
import com.google.gson.Gson;

/**
 * $activity类文章详情响应实体类
 */

public class ActivityDetailResponse extends NewsDetailResponse {
    public String activityStatus;//当前活动的状态
    public int articleType; //当前文稿的类型
    public String attachments;
    public int countDiscuss;//文章的评论总数
    public int countPraise;//点赞数
    public String endTime;//活动结束时间
    public int entryType;//报名方式
    public int nameListExist; //当前文章的名单是否存在
    public int participatorNum;//参与人数
    public String picBig;//大图地址
    public String picMiddle;//中图
    public String picSmall;//小图
    public String position;//位置
    public String startTime;//活动开始时间
    public int statusEntry;//报名结果
    public String targetNum;//目标人数
    public String theContentUrl;//文稿URL
    public String theNewsID;//新闻ID

    /**
     * Fields whose keys are absent from the JSON keep Java defaults, so an int is 0 and a String
     * is null.
     */
    public static ActivityDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, ActivityDetailResponse.class);
    }

}
