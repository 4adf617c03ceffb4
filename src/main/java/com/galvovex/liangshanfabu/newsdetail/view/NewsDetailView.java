/*
 * Callbacks for a news-detail screen, extending WelcomeView. They deliver the loaded detail, a
 * list of recommended videos and the comment list, switch to another video by news id and image
 * URL, and start playback from a video URL.
 */
package com.galvovex.liangshanfabu.newsdetail.view;

import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;
import com.galvovex.liangshanfabu.newsdetail.bean.VideoRecommendBean;
import com.galvovex.liangshanfabu.welcome.view.base.WelcomeView;

import java.util.List;

public interface NewsDetailView extends WelcomeView {
    //显示新闻详情
    void showNewsDetail(NewsDetailResponse newsDetailResponse);

    //显示相关视频推荐
    void showVideoRecommend(List<VideoRecommendBean> data);

    //切换到另一个视频
    void switchToVideo(int newsId, String imageUrl);

    //显示评论信息
    void showComments(List<Comment> commentList);

    /**
     * Starts the player on the video's URL.
     */
    void playVideo(String videoUrl);
}
