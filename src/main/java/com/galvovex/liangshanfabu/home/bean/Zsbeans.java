/*
 * Holds a list of entries, each a flat record of seventy-five text, number, flag and list fields
 * that are read and written only through paired getters and setters. The outer object holds
 * nothing but the list reference, and each entry stands alone with no link back to the outer
 * object or to other entries. No method validates, converts, copies or computes anything, so what
 * a setter receives is exactly what the matching getter returns later. Both classes implement
 * Serializable, so a whole list of entries can be written and read back as one object graph
 * through Java serialization.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field here or in the entry class changes that value, and earlier serialized copies
 * then fail to read back with InvalidClassException.
 */
public class Zsbeans implements Serializable{
    /**
     * Starts as null, not as an empty list, until setList is called, so callers that iterate
     * getList() must handle null themselves. Java serialization of this object succeeds only if
     * the list implementation and all of its entries are serializable.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, so adding or removing entries through the result
     * changes the list this object holds.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show up here; passing null clears the field.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static, so entries can be built without an outer instance, and serializing one
     * entry does not pull in an outer object.
     */
    public static class ListBean implements Serializable {

        /**
         * Each int field defaults to 0 until set, so a getter cannot tell a field that was never
         * set from one set to 0. The same holds for false on the boolean field and null on the
         * String and List fields.
         */
        private int arthorID;
        private String arthorName;
        private int articleType;
        private String attAbstract;
        /**
         * bigPic and isBigPic are separate int fields that nothing here keeps in step, so each
         * must be set on its own.
         */
        private int bigPic;
        private int colID;
        private String colIcon;
        private String colName;
        private int collectcount;
        private String contentUrl;
        /**
         * The click, discuss, praise and share counters are plain ints stored exactly as given,
         * negative values included. A value above 2147483647 cannot be passed to these setters at
         * all.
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
         * Kept as a String, not a number, so ordering by this value compares text: "10" sorts
         * before "9" unless a caller parses it first.
         */
        private String iorder;
        private int isBigPic;
        private int isExclusive;
        private int isRel;
        /**
         * The only boolean field, read by two getters, isIsTop and getIsTop. Any change to how one
         * of them reports the value must be made in both to keep them agreeing.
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
         * A count held as text. Integer.parseInt throws NumberFormatException on null, on an empty
         * string or on non-digits, so callers must guard before converting it.
         */
        private String picCount;
        private int picFullScreen;
        private int picType;
        private String picauthor;
        private String picauthorid;
        /**
         * url and urlPad are independent strings, and setting one never updates the other.
         */
        private String url;
        private String urlPad;
        /**
         * The only long field, so it can hold 64-bit values such as 4294967296 that the int fields
         * could not.
         */
        private long version;
        private String videoauthor;
        private String videoauthorid;
        /**
         * Stored as raw ints with no unit attached, and nothing in this class converts between
         * units.
         */
        private int duration;
        private int size;
        private String videoUrl;
        /**
         * Declared with a wildcard element type, so elements come back typed as Object and must be
         * cast by the caller, and only null can be added through this reference.
         */
        private List<?> pic;
        private String picurl;
        private int position;
        private int pubTimeDisplay;
        /**
         * publishtime and realPubTime are held as unparsed strings. No date format is checked
         * here, so any text, including an empty string, is accepted.
         */
        private String publishtime;
        private String realPubTime;
        private String reporter;
        private String rss;
        private int rssID;
        private int rssType;
        /**
         * sectionids is a single string, like keylist, and splitting either into parts is left to
         * callers.
         */
        private String sectionids;
        private int shareClosed;
        private String shareUrl;
        private String source;
        private String sourceUrl;
        private String subTitle;
        private String tag;
        private String textAbstract;
        /**
         * textTitle and title are separate fields with no fallback between them: getTitle returns
         * null even when only textTitle has been set.
         */
        private String textTitle;
        private String title;
        private int titleDisplay;
        private String trade;
        private String tradeID;
        /**
         * Like pic, its elements are untyped. Nothing ties it to pic_list_title, so matching sizes
         * or positions between the two lists is not enforced.
         */
        private List<?> pic_list;
        private List<String> pic_list_title;

        /**
         * Every getter in this class returns its field directly and every setter assigns its field
         * directly, with no side effects. Calls may therefore come in any order, and repeating one
         * is harmless.
         */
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
         * Reads the same field as getIsTop below, and both return false until setIsTop(true) is
         * called.
         */
        public boolean isIsTop() {
            return isTop;
        }

        public void setIsTop(boolean isTop) {
            this.isTop = isTop;
        }

        /**
         * A second reader of isTop whose result always equals isIsTop().
         */
        public boolean getIsTop() {
            return isTop;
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
         * Returns the full 64-bit value. Narrowing it with an (int) cast keeps only the low 32
         * bits, so 4294967296 would become 0.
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Returns the stored list itself, or null if none was set, so changes made through it
         * affect this entry.
         */
        public List<?> getPic() {
            return pic;
        }

        /**
         * Accepts a list of any element type because the parameter is List<?>, and keeps the
         * reference without copying it.
         */
        public void setPic(List<?> pic) {
            this.pic = pic;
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

        /**
         * Returns the stored reference, or null if none was set; the reader sees its elements
         * typed as Object.
         */
        public List<?> getPic_list() {
            return pic_list;
        }

        /**
         * Keeps the caller's list by reference with any element type, so edits the caller makes
         * afterwards are visible through getPic_list.
         */
        public void setPic_list(List<?> pic_list) {
            this.pic_list = pic_list;
        }

        /**
         * The only list in the entry with a fixed element type. A value such as ["a", "b"] comes
         * back as the same List<String> object that was set.
         */
        public List<String> getPic_list_title() {
            return pic_list_title;
        }

        /**
         * Stores the caller's list by reference, so later edits the caller makes to it are visible
         * through getPic_list_title.
         */
        public void setPic_list_title(List<String> pic_list_title) {
            this.pic_list_title = pic_list_title;
        }
    }
}
