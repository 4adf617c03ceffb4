/*
 * Serves only as a holder for the nested Related type, which parsed detail data fills and screens
 * read through getters.
 */
package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;

/**
 * What an article's detail says of the articles related to it.
 */
public class DetailResponse {

    /**
     * A related article: its id, title and type; relUrl is the page of a link or the node of a
     * special topic, picM its picture.
     */
    public static class Related implements Serializable {
        /**
         * The fields have no setters, so only field-level deserialization fills them; absent ones
         * stay 0 or null.
         */
        private int relId;
        private String title;
        private int articleType;
        private String relUrl;
        private String picM;
        /**
         * contentUrl is returned as given; none of the getters check for null.
         */
        private String contentUrl;

        public int getRelId() {
            return relId;
        }

        public String getTitle() {
            return title;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public String getPicM() {
            return picM;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
