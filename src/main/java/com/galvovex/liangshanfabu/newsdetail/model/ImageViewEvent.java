/*
 * Carries everything the picture viewer needs in one object: the article id and detail, the tapped
 * index and the full picture list, plus flags and source values that ride along unchanged.
 */
package com.galvovex.liangshanfabu.newsdetail.model;

import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * The pictures of an article for the picture viewer: which one was tapped (position), all of
 * them, and the article they belong to.
 */
public class ImageViewEvent {
    public int newsId;
    public boolean fromArticle;
    public String title;
    public int position;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images;
    public int source;
    public NewsDetailResponse newsDetail;
    public String sourceType;

    /**
     * Stores each argument as given. The images list is kept by reference, not copied, so later
     * changes to that list show through the event. position is expected to index into images.
     */
    public ImageViewEvent(int newsId, boolean fromArticle, String title, int position,
                          ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images, int source,
                          NewsDetailResponse newsDetail, String sourceType) {
        this.newsId = newsId;
        this.fromArticle = fromArticle;
        this.title = title;
        this.position = position;
        this.images = images;
        this.source = source;
        this.newsDetail = newsDetail;
        this.sourceType = sourceType;
    }
}
