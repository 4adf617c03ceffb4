/*
 * Holds the article list that ApiServicebLoc reads from getArticles. ListBean gives each entry's
 * fields, with plain getters and setters that assign and return values as they are. Both classes
 * implement Serializable, so a Loc can be written with Java serialization only while every nested
 * value is serializable too. Unset numbers stay 0, and unset strings and lists stay null.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and data serialized before the change will not read back.
 */
public class Loc implements Serializable {

    /**
     * Null until assigned, so iterating it without a check throws NullPointerException.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, so changes to the returned list show up in this Loc.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list are seen
     * here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries exist without a Loc instance; it also declares no
     * serialVersionUID, so any field change alters its derived serial identity.
     */
    public static class ListBean implements Serializable {

        /**
         * The author id and name are kept as separate fields, and nothing here checks that they
         * belong together.
         */
        private int arthorID;
        private String arthorName;
        /**
         * Like listType, newstype, picType and rssType, this is a bare int code; no constants in
         * this class name its values.
         */
        private int articleType;
        private String attAbstract;
        /**
         * bigPic and isBigPic are two independent ints, so setting one leaves the other unchanged.
         */
        private int bigPic;
        private int colID;
        private String colIcon;
        private String colName;
        /**
         * Counters are plain ints that default to 0 when the source omits them, so a missing count
         * reads the same as a real zero.
         */
        private int collectcount;
        private String contentUrl;
        /**
         * countClick, countClickFake, countClickInitial and countClickReal are four separate
         * values; nothing in this class adds or derives one from another, so any total is built by
         * the caller.
         */
        private int countClick;
        private int countClickFake;
        private int countClickInitial;
        private int countClickReal;
        private int countDiscuss;
        private int countPraise;
        private int countShare;
        private int countShareClick;
        private String edittername;
        private int extGroupID;
        private String ext_sharepic;
        private int fileId;
        /**
         * iorder is a String, so comparing it as text orders "10" before "9"; it must be parsed
         * before any numeric sort.
         */
        private String iorder;
        private int isBigPic;
        /**
         * isExclusive, isRel and isrecommend are ints, not booleans, so they can hold values other
         * than 0 and 1.
         */
        private int isExclusive;
        private int isRel;
        /**
         * isTop is the only boolean flag in the entry; its accessor pair is isIsTop/setIsTop.
         */
        private boolean isTop;
        private int isrecommend;
        private String keylist;
        private String leadTitle;
        private int linkID;
        private String linkName;
        private int listType;
        private String mark;
        private String multimediaLink;
        private int newstype;
        private String picBig;
        /**
         * picCount is a String, unlike the int counters, so it must be parsed before any
         * arithmetic.
         */
        private String picCount;
        private int picFullScreen;
        private int picType;
        private String picauthor;
        /**
         * picauthorid, videoauthorid and tradeID are Strings while arthorID, linkID and rssID are
         * ints, so ids of different kinds cannot be compared directly.
         */
        private String picauthorid;
        private String picurl;
        private int position;
        private int pubTimeDisplay;
        /**
         * publishtime and realPubTime are kept as raw Strings; nothing here parses them, so their
         * format is whatever the source sent.
         */
        private String publishtime;
        private String realPubTime;
        private String reporter;
        private String rss;
        private int rssID;
        private int rssType;
        private String sectionids;
        /**
         * shareClosed, titleDisplay, pubTimeDisplay and picFullScreen are int switches whose
         * meaning rests with the code that reads them.
         */
        private int shareClosed;
        private String shareUrl;
        private String source;
        private String sourceUrl;
        private String subTitle;
        private String tag;
        private String textAbstract;
        private String textTitle;
        private String title;
        private int titleDisplay;
        private String trade;
        private String tradeID;
        private String url;
        private String urlPad;
        /**
         * version is the only long field, so a value such as 3000000000 fits here but would
         * overflow an int.
         */
        private long version;
        private String videoauthor;
        private String videoauthorid;
        private String videoUrl;
        /**
         * pic and pic_list have wildcard element types, so callers must cast their elements;
         * serializing requires those elements to be Serializable at runtime, or writeObject throws
         * NotSerializableException.
         */
        private List<?> pic;
        /**
         * pic0, pic1 and pic2 sit alongside picBig, picMiddle, picSmall and picurl as separate
         * strings; nothing here keeps them consistent with each other or with the lists.
         */
        private String pic1;
        private String pic2;
        private String picMiddle;
        private String picSmall;
        private String pic0;
        private List<?> pic_list;
        /**
         * Nothing checks that pic_list_title has as many entries as pic_list, so index-matched
         * lookups must check both sizes.
         */
        private List<String> pic_list_title;

        /**
         * Accessors follow a name-based get/set pattern; renaming a field without its pair breaks
         * code that calls them.
         */
        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getArthorID() {
            return arthorID;
        }

        public void setArthorID(int arthorID) {
            this.arthorID = arthorID;
        }

        public String getArthorName() {
            return arthorName;
        }

        public void setArthorName(String arthorName) {
            this.arthorName = arthorName;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getAttAbstract() {
            return attAbstract;
        }

        public void setAttAbstract(String attAbstract) {
            this.attAbstract = attAbstract;
        }

        public int getBigPic() {
            return bigPic;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public int getColID() {
            return colID;
        }

        public void setColID(int colID) {
            this.colID = colID;
        }

        public String getColIcon() {
            return colIcon;
        }

        public void setColIcon(String colIcon) {
            this.colIcon = colIcon;
        }

        public String getColName() {
            return colName;
        }

        public void setColName(String colName) {
            this.colName = colName;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public int getCountClick() {
            return countClick;
        }

        /**
         * Like every setter here, it assigns without checks, so negative counts or null strings
         * are stored as given.
         */
        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public int getCountClickFake() {
            return countClickFake;
        }

        public void setCountClickFake(int countClickFake) {
            this.countClickFake = countClickFake;
        }

        public int getCountClickInitial() {
            return countClickInitial;
        }

        public void setCountClickInitial(int countClickInitial) {
            this.countClickInitial = countClickInitial;
        }

        public int getCountClickReal() {
            return countClickReal;
        }

        public void setCountClickReal(int countClickReal) {
            this.countClickReal = countClickReal;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getCountShare() {
            return countShare;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public String getEdittername() {
            return edittername;
        }

        public void setEdittername(String edittername) {
            this.edittername = edittername;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public void setExtGroupID(int extGroupID) {
            this.extGroupID = extGroupID;
        }

        public String getExt_sharepic() {
            return ext_sharepic;
        }

        public void setExt_sharepic(String ext_sharepic) {
            this.ext_sharepic = ext_sharepic;
        }

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public String getIorder() {
            return iorder;
        }

        public void setIorder(String iorder) {
            this.iorder = iorder;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public void setIsBigPic(int isBigPic) {
            this.isBigPic = isBigPic;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        public int getIsRel() {
            return isRel;
        }

        public void setIsRel(int isRel) {
            this.isRel = isRel;
        }

        /**
         * Named isIsTop rather than isTop, while the setter is setIsTop; code expecting isTop() or
         * getIsTop() will not find it.
         */
        public boolean isIsTop() {
            return isTop;
        }

        public void setIsTop(boolean isTop) {
            this.isTop = isTop;
        }

        public int getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public String getKeylist() {
            return keylist;
        }

        public void setKeylist(String keylist) {
            this.keylist = keylist;
        }

        public String getLeadTitle() {
            return leadTitle;
        }

        public void setLeadTitle(String leadTitle) {
            this.leadTitle = leadTitle;
        }

        public int getLinkID() {
            return linkID;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public int getListType() {
            return listType;
        }

        public void setListType(int listType) {
            this.listType = listType;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getMultimediaLink() {
            return multimediaLink;
        }

        public void setMultimediaLink(String multimediaLink) {
            this.multimediaLink = multimediaLink;
        }

        public int getNewstype() {
            return newstype;
        }

        public void setNewstype(int newstype) {
            this.newstype = newstype;
        }

        public String getPicBig() {
            return picBig;
        }

        public void setPicBig(String picBig) {
            this.picBig = picBig;
        }

        public String getPicCount() {
            return picCount;
        }

        public void setPicCount(String picCount) {
            this.picCount = picCount;
        }

        public int getPicFullScreen() {
            return picFullScreen;
        }

        public void setPicFullScreen(int picFullScreen) {
            this.picFullScreen = picFullScreen;
        }

        public int getPicType() {
            return picType;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public String getPicauthor() {
            return picauthor;
        }

        public void setPicauthor(String picauthor) {
            this.picauthor = picauthor;
        }

        public String getPicauthorid() {
            return picauthorid;
        }

        public void setPicauthorid(String picauthorid) {
            this.picauthorid = picauthorid;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPubTimeDisplay() {
            return pubTimeDisplay;
        }

        public void setPubTimeDisplay(int pubTimeDisplay) {
            this.pubTimeDisplay = pubTimeDisplay;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getRealPubTime() {
            return realPubTime;
        }

        public void setRealPubTime(String realPubTime) {
            this.realPubTime = realPubTime;
        }

        public String getReporter() {
            return reporter;
        }

        public void setReporter(String reporter) {
            this.reporter = reporter;
        }

        public String getRss() {
            return rss;
        }

        public void setRss(String rss) {
            this.rss = rss;
        }

        public int getRssID() {
            return rssID;
        }

        public void setRssID(int rssID) {
            this.rssID = rssID;
        }

        public int getRssType() {
            return rssType;
        }

        public void setRssType(int rssType) {
            this.rssType = rssType;
        }

        public String getSectionids() {
            return sectionids;
        }

        public void setSectionids(String sectionids) {
            this.sectionids = sectionids;
        }

        public int getShareClosed() {
            return shareClosed;
        }

        public void setShareClosed(int shareClosed) {
            this.shareClosed = shareClosed;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTextAbstract() {
            return textAbstract;
        }

        public void setTextAbstract(String textAbstract) {
            this.textAbstract = textAbstract;
        }

        public String getTextTitle() {
            return textTitle;
        }

        public void setTextTitle(String textTitle) {
            this.textTitle = textTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitleDisplay() {
            return titleDisplay;
        }

        public void setTitleDisplay(int titleDisplay) {
            this.titleDisplay = titleDisplay;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getTradeID() {
            return tradeID;
        }

        public void setTradeID(String tradeID) {
            this.tradeID = tradeID;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlPad() {
            return urlPad;
        }

        public void setUrlPad(String urlPad) {
            this.urlPad = urlPad;
        }

        /**
         * Returns a long; narrowing it to int needs a cast that silently truncates values above
         * 2147483647.
         */
        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        public String getVideoauthor() {
            return videoauthor;
        }

        public void setVideoauthor(String videoauthor) {
            this.videoauthor = videoauthor;
        }

        public String getVideoauthorid() {
            return videoauthorid;
        }

        public void setVideoauthorid(String videoauthorid) {
            this.videoauthorid = videoauthorid;
        }

        public String getPic0() {
            return pic0;
        }

        public void setPic0(String pic0) {
            this.pic0 = pic0;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public String getPicMiddle() {
            return picMiddle;
        }

        public void setPicMiddle(String picMiddle) {
            this.picMiddle = picMiddle;
        }

        public String getPicSmall() {
            return picSmall;
        }

        public void setPicSmall(String picSmall) {
            this.picSmall = picSmall;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made through it alter this
         * entry.
         */
        public List<?> getPic() {
            return pic;
        }

        public void setPic(List<?> pic) {
            this.pic = pic;
        }

        public List<?> getPic_list() {
            return pic_list;
        }

        /**
         * Stores the given reference; a caller that keeps and changes the list also changes this
         * entry.
         */
        public void setPic_list(List<?> pic_list) {
            this.pic_list = pic_list;
        }

        /**
         * May return null when no titles were set, even if pic_list is present.
         */
        public List<String> getPic_list_title() {
            return pic_list_title;
        }

        public void setPic_list_title(List<String> pic_list_title) {
            this.pic_list_title = pic_list_title;
        }
    }
}
