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

    //显示异常的时候处理
    void showDetailError(int code, String msg);

    //显示评论信息
    void showComments(List<Comment> commentList);

    /**
     * Comment failures come here as plain text, apart from showDetailError, which also takes a
     * code.
     */
    void showCommentError(String msg);
}
