/*
 * Carries one article record as mutable, Java-serializable state with no logic of its own. Each
 * private field has a plain getter and setter that store and return values unchanged, with no
 * validation, defaults or derived values. Unset int and long fields read as 0 and unset String and
 * List fields as null, so a caller cannot tell an absent flag or id from a zero one. Interaction
 * counts are kept as strings, and attachment lists sit in the nested widgets object. That object
 * is itself serializable, so it does not block serialization of the outer bean.
 */
package com.galvovex.liangshanfabu.welcome.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field, or changing a non-private method, changes that id, and
 * instances serialized before the change then fail to deserialize with InvalidClassException.
 */
public class ConfigArticleBean implements Serializable {

    /**
     * Kept as a String, unlike the int siteID beside it; nothing here checks its content.
     */
    private String fileId;
    private int siteID;
    private String siteName;
    /**
     * A long, unlike the int ids; it reads 0 when never set.
     */
    private long version;

    private String title;
    private String attAbstract;
    /**
     * Stored as text, not a date type, so the bean checks no format and any parsing or formatting
     * is left to callers.
     */
    private String publishtime;

    private String source;
    private String sourceUrl;
    private String author;
    /**
     * Paired with the author name string, but the two are set separately and nothing keeps them
     * consistent.
     */
    private int authorID;
    private String liability;
    private String collaborator;
    private String editor;

    private String subtitle; //副标题
    private String leadTitle;
    private String tag;
    /**
     * The bean also holds colID as a String. The two are separate fields with separate setters,
     * and setting one never updates the other, so a caller reading a column id must know which one
     * was filled.
     */
    private int columnID;

    /**
     * Independent of columnIcon further down; each has its own accessors and neither falls back to
     * the other when null.
     */
    private String colIcon;//栏目icon
    private String content;

    /**
     * These flags are ints rather than booleans: the bean stores whatever number is set, so
     * callers decide which values mean on or off, and an unset flag reads 0.
     */
    private int discussClosed;  //是否允许评论
    private int shareClosed;    //是否关闭分享功能
    /**
     * Like the flags above, isBigPic, isExclusive and articleType take any int with no range
     * check, and an unset value cannot be told from an explicit 0.
     */
    private int isBigPic;
    private int isExclusive;
    private int articleType;


    private String shareUrl;//分享链接

    private String url;
    private String multimediaLink;

    /**
     * Stays null until setWidgets is called, so callers must null-check before reading its lists.
     * For the outer bean to serialize, this field must be null or hold a serializable object,
     * which the nested type is.
     */
    private WidgetsBean widgets;

    private String trade;
    private String tradeID;

    /**
     * Reads 0 when never set, so 0 cannot be told apart from no linked service; linkName is set
     * separately and is not checked against it.
     */
    private int linkID;   //关联服务 的 服务ID
    private String linkName; //服务名


    private int extGroupID;
    /**
     * String counterpart of columnID; see the note there about the two being independent.
     */
    private String colID;


    //文章互动数据
    private String countDiscuss;
    /**
     * The interaction counters are strings, so arithmetic needs a parse such as Integer.parseInt.
     * That call throws NumberFormatException on null or non-numeric text, so callers should guard
     * it.
     */
    private String countPraise;
    private String countShare;
    private String countClick;
    /**
     * Kept beside countClick and countClickInitial as a separate value; the bean never combines or
     * compares them, so any combination is up to the caller.
     */
    private String countClickFake;
    private String countClickInitial;


    /**
     * rssID, rss and rssType are set separately; no code here ties the id to the name or the type.
     */
    private int rssID;
    private String rss;
    private int rssType;

    //缩略图地址
    private String picSmall;
    /**
     * Together with picSmall above and picurl below, each image address is an independent string,
     * and none falls back to another when null.
     */
    private String picMiddle;
    private String picBig;
    private String picurl;

    //关联列表地址
    private int relChannelID;
    /**
     * Set independently of relChannelID; an unset id reads 0 while an unset name reads null.
     */
    private String relChannel;

    /**
     * An int with no range check, and distinct from articleType; the bean does not relate the two.
     */
    private int newstype;//新稿件类型

    /**
     * Unlike the string interaction counters, this count is an int, so counts shown together come
     * from mixed types.
     */
    private int collectcount;//收藏量
    private String edittername; //发稿的人的账号


    /**
     * iorder is a String. If callers sort by it, String comparison is lexical, so "10" sorts
     * before "9" unless the values are parsed to numbers first.
     */
    private String iorder;
    /**
     * An int flag with no range check; an unset value reads 0.
     */
    private int isrecommend;//是否在首页推荐


    //下面是视频的属性
    private String ext_sharepic;//视频分享图标
    /**
     * keylist and sectionids are single strings, not lists; any structure inside them is left to
     * callers to interpret.
     */
    private String keylist;
    private String sectionids;


    //下面是图集的属性
    private List<?> pic_list;
    /**
     * Paired with pic_list above, but nothing here checks that the two lists have equal length or
     * matching order, so index lookups across them need bounds checks. pic_list is List<?>, so its
     * elements must be cast by callers.
     */
    private List<String> pic_list_title;
    private String picauthor;    //图片的作者
    /**
     * The picture and video author ids are Strings, while authorID is an int.
     */
    private String picauthorid;    //记着作者的id

    //下面是视频相关的属性
    private String videoauthor;     //视频的制作人
    private String videoauthorid;     //视频制作人的id


    private String planner;
    private String checker;

    /**
     * The element type is unchecked. For the bean to serialize, the stored list and its elements
     * must themselves be serializable, or writeObject throws NotSerializableException.
     */
    private List<?> related;    //相关专题

    //栏目的 属性
    private String columnIcon;
    private String columnDescription;
    /**
     * columnType and columnStyle are free text and no set of values is enforced here;
     * columnRssCount beside them is an int.
     */
    private String columnType;
    private int columnRssCount;
    private String columnStyle;
    private String columnName;


    /**
     * xyAccountID, xyAccountIcon and xyAccount are set independently and nothing checks that they
     * describe the same account.
     */
    private int xyAccountID;
    private String xyAccountIcon;
    private String xyAccount;

    /**
     * The accessors from here on are plain pass-throughs. Each getter returns the field as stored
     * and each setter overwrites it, accepting null and any int or long value without checks.
     */
    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public void setAttAbstract(String attAbstract) {
        this.attAbstract = attAbstract;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAuthorID() {
        return authorID;
    }

    public void setAuthorID(int authorID) {
        this.authorID = authorID;
    }

    public String getLiability() {
        return liability;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public String getCollaborator() {
        return collaborator;
    }

    public void setCollaborator(String collaborator) {
        this.collaborator = collaborator;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLeadTitle() {
        return leadTitle;
    }

    public void setLeadTitle(String leadTitle) {
        this.leadTitle = leadTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColIcon() {
        return colIcon;
    }

    public void setColIcon(String colIcon) {
        this.colIcon = colIcon;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    /**
     * Because the int field is named isBigPic, the getter becomes getIsBigPic and bean
     * introspection sees the property as isBigPic; renaming the field or accessor changes the name
     * seen by reflection-based tools.
     */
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

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMultimediaLink() {
        return multimediaLink;
    }

    public void setMultimediaLink(String multimediaLink) {
        this.multimediaLink = multimediaLink;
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

    public int getExtGroupID() {
        return extGroupID;
    }

    public void setExtGroupID(int extGroupID) {
        this.extGroupID = extGroupID;
    }

    public String getColID() {
        return colID;
    }

    public void setColID(String colID) {
        this.colID = colID;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(String countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(String countPraise) {
        this.countPraise = countPraise;
    }

    public String getCountShare() {
        return countShare;
    }

    public void setCountShare(String countShare) {
        this.countShare = countShare;
    }

    public String getCountClick() {
        return countClick;
    }

    public void setCountClick(String countClick) {
        this.countClick = countClick;
    }

    public String getCountClickFake() {
        return countClickFake;
    }

    public void setCountClickFake(String countClickFake) {
        this.countClickFake = countClickFake;
    }

    public String getCountClickInitial() {
        return countClickInitial;
    }

    public void setCountClickInitial(String countClickInitial) {
        this.countClickInitial = countClickInitial;
    }

    public int getRssID() {
        return rssID;
    }

    public void setRssID(int rssID) {
        this.rssID = rssID;
    }

    public String getRss() {
        return rss;
    }

    public void setRss(String rss) {
        this.rss = rss;
    }

    public int getRssType() {
        return rssType;
    }

    public void setRssType(int rssType) {
        this.rssType = rssType;
    }

    public String getPicSmall() {
        return picSmall;
    }

    public void setPicSmall(String picSmall) {
        this.picSmall = picSmall;
    }

    public String getPicMiddle() {
        return picMiddle;
    }

    public void setPicMiddle(String picMiddle) {
        this.picMiddle = picMiddle;
    }

    public String getPicBig() {
        return picBig;
    }

    public void setPicBig(String picBig) {
        this.picBig = picBig;
    }

    public int getRelChannelID() {
        return relChannelID;
    }

    public void setRelChannelID(int relChannelID) {
        this.relChannelID = relChannelID;
    }

    public String getRelChannel() {
        return relChannel;
    }

    public void setRelChannel(String relChannel) {
        this.relChannel = relChannel;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public void setShareClosed(int shareClosed) {
        this.shareClosed = shareClosed;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * The underscore in the field name carries into the accessor, so bean introspection derives
     * the property name ext_sharepic from it.
     */
    public String getExt_sharepic() {
        return ext_sharepic;
    }

    public void setExt_sharepic(String ext_sharepic) {
        this.ext_sharepic = ext_sharepic;
    }

    public String getKeylist() {
        return keylist;
    }

    public void setKeylist(String keylist) {
        this.keylist = keylist;
    }

    public String getSectionids() {
        return sectionids;
    }

    public void setSectionids(String sectionids) {
        this.sectionids = sectionids;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public String getEdittername() {
        return edittername;
    }

    public void setEdittername(String edittername) {
        this.edittername = edittername;
    }

    public String getIorder() {
        return iorder;
    }

    public void setIorder(String iorder) {
        this.iorder = iorder;
    }

    public int getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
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

    public String getPlanner() {
        return planner;
    }

    public void setPlanner(String planner) {
        this.planner = planner;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public String getColumnDescription() {
        return columnDescription;
    }

    public void setColumnDescription(String columnDescription) {
        this.columnDescription = columnDescription;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public int getColumnRssCount() {
        return columnRssCount;
    }

    public void setColumnRssCount(int columnRssCount) {
        this.columnRssCount = columnRssCount;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getXyAccountID() {
        return xyAccountID;
    }

    public void setXyAccountID(int xyAccountID) {
        this.xyAccountID = xyAccountID;
    }

    public String getXyAccount() {
        return xyAccount;
    }

    public void setXyAccount(String xyAccount) {
        this.xyAccount = xyAccount;
    }

    public String getXyAccountIcon() {
        return xyAccountIcon;
    }

    public void setXyAccountIcon(String xyAccountIcon) {
        this.xyAccountIcon = xyAccountIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored reference, so changes made through the returned object show up in this
     * bean; it may be null.
     */
    public WidgetsBean getWidgets() {
        return widgets;
    }

    public void setWidgets(WidgetsBean widgets) {
        this.widgets = widgets;
    }

    /**
     * Returns the list itself, not a copy, so a caller that clears or removes from it changes the
     * bean's state. Because of the wildcard type, callers can add only null without a cast.
     */
    public List<?> getPic_list() {
        return pic_list;
    }

    /**
     * Stores the caller's list by reference, so the caller's later changes stay visible through
     * getPic_list.
     */
    public void setPic_list(List<?> pic_list) {
        this.pic_list = pic_list;
    }

    public List<String> getPic_list_title() {
        return pic_list_title;
    }

    public void setPic_list_title(List<String> pic_list_title) {
        this.pic_list_title = pic_list_title;
    }

    public List<?> getRelated() {
        return related;
    }

    /**
     * Stores the list by reference; its elements must be serializable for the bean to serialize.
     */
    public void setRelated(List<?> related) {
        this.related = related;
    }


    /**
     * Being static, instances need no enclosing ConfigArticleBean and serialize without one.
     * Implementing Serializable lets the outer widgets field serialize, though each of the three
     * lists must also be serializable at runtime.
     */
    public static class WidgetsBean implements Serializable {

        /**
         * All three lists are List<?> and start null; none is created on demand, so getters can
         * return null.
         */
        private List<?> file;
        private List<?> pic;
        private List<?> video;

        public List<?> getPic() {
            return pic;
        }

        /**
         * Stores the given list by reference with no copy or null check.
         */
        public void setPic(List<?> pic) {
            this.pic = pic;
        }

        public List<?> getVideo() {
            return video;
        }

        public void setVideo(List<?> video) {
            this.video = video;
        }
        /**
         * Returns the stored list reference, or null if setFile was never called.
         */
        public List<?> getFile() {
            return file;
        }

        public void setFile(List<?> file) {
            this.file = file;
        }
    }
}
