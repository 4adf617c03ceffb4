/*
 * Parsed form of one live broadcast. MainEntity serves for both the broadcast and its messages, so
 * each use reads only the fields it needs, and the video lines hang off the broadcast's config.
 * All classes are Serializable and read-only, filled by deserialization.
 */
package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live broadcast as the news server's live/detail gives it: main is the broadcast (status 0 not
 * started, 1 live, 2 replay; its start time "yyyy-MM-dd HH:mm:ss"; its banner and video lines in
 * config), list one page of its messages, newest first.
 */
public class LivingResponse implements Serializable {
    private MainEntity main;
    /**
     * If the data lacks it, list stays null, so callers must check before iterating.
     */
    private ArrayList<MainEntity> list;

    public MainEntity getMain() {
        return main;
    }

    public ArrayList<MainEntity> getList() {
        return list;
    }

    /**
     * The broadcast, or one of its messages (fileId, title = who wrote it, content, publishtime).
     */
    public static class MainEntity implements Serializable {
        private int fileId;
        private String title;
        private String content;
        private String publishtime;
        /**
         * startTime is kept as text; turning it into a time needs parsing with the pattern given
         * above.
         */
        private String startTime;
        /**
         * type here and in VideoEntity are plain ints whose meanings this class does not define.
         */
        private int type;
        private int status;
        /**
         * config is null whenever the data omits it, and the videos list inside it may be null
         * too.
         */
        private ConfigEntity config;

        public int getFileId() {
            return fileId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public ConfigEntity getConfig() {
            return config;
        }
    }

    public static class ConfigEntity implements Serializable {
        private String appBannerUrl;
        private List<VideoEntity> videos;

        public String getAppBannerUrl() {
            return appBannerUrl;
        }

        public List<VideoEntity> getVideos() {
            return videos;
        }
    }

    /**
     * One video line: its live and replay streams; currentStatus "1" while its stream is on air.
     */
    public static class VideoEntity implements Serializable {
        private String appLiveUrl;
        private String appPlaybackUrl;
        private int type;
        /**
         * currentStatus is text, not a number, so compare it with equals("1"); == on strings
         * compares references.
         */
        private String currentStatus;

        public String getAppLiveUrl() {
            return appLiveUrl;
        }

        public String getAppPlaybackUrl() {
            return appPlaybackUrl;
        }

        public int getType() {
            return type;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }
    }
}
