/*
 * Maps the site configuration the app receives as JSON onto Java objects with Gson. Gson binds
 * each JSON key to the field with the same name through reflection, whatever the field's access
 * modifier, and it never calls the accessors. The static factories either parse a whole document
 * or first use org.json to pull out the text stored under a named key and pass that text to Gson.
 * On a JSONException the single-object variants return null and the list variants return an empty
 * list. The nested types mirror sub-objects of the payload: SiteConfig groups the hot-word,
 * comment, app, Q&A, self-media and font settings, open lists the splash-screen entries, and
 * article holds a bound article.
 */
package com.galvovex.liangshanfabu.welcome.beans;

import com.galvovex.liangshanfabu.bean.sugar.FontType;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization needs every object reachable through non-transient fields to be Serializable,
 * so each nested type implements the interface as well.
 */
public class ConfigResponse implements Serializable {

	/**
	 * Gson fills this only from a key spelled exactly WXarticleShare, capitals included, so
	 * renaming the field changes which key is read.
	 */
	private String WXarticleShare;//微信文章分享Url
	private String paperUrl;//电子报接口
	private String backgroundLogo;//默认背景
	private String phoneNo;

	private String version;
	private String amucUrl;//微视接口
	/**
	 * Kept as the raw string; nothing in this class turns the flag into a boolean.
	 */
	private String canRead;//是否可读(Y只读，N可写)
	private String articleShare;//稿件页分享文字内容
	private String activityShare;//稿件活动分享文字内容
	private String subjectShare;//稿件专题分享文字内容
	private String qaShare;//稿件问政分享文字内容
	private String picShare;//稿件组图分享文字内容
	private String videoShare;//稿件视频分享文字内容
	/**
	 * Gson may fill this from a key named paikeGroupId, but objectFromData(String) overwrites it
	 * whenever the payload also has the key 5001.
	 */
	public String paikeGroupId;
	/**
	 * Same pattern as paikeGroupId, with the key 5002 taking precedence.
	 */
	public String baoliaoGroupId;

	public String getWXarticleShare() {
		return WXarticleShare;
	}

	public void setWXarticleShare(String WXarticleShare) {
		this.WXarticleShare = WXarticleShare;
	}

	public String getPaperUrl() {
		return paperUrl;
	}

	public void setPaperUrl(String paperUrl) {
		this.paperUrl = paperUrl;
	}

	public String getBackgroundLogo() {
		return backgroundLogo;
	}

	public void setBackgroundLogo(String backgroundLogo) {
		this.backgroundLogo = backgroundLogo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAmucUrl() {
		return amucUrl;
	}

	public void setAmucUrl(String amucUrl) {
		this.amucUrl = amucUrl;
	}

	public String getCanRead() {
		return canRead;
	}

	public void setCanRead(String canRead) {
		this.canRead = canRead;
	}

	public String getArticleShare() {
		return articleShare;
	}

	public void setArticleShare(String articleShare) {
		this.articleShare = articleShare;
	}

	public String getActivityShare() {
		return activityShare;
	}

	public void setActivityShare(String activityShare) {
		this.activityShare = activityShare;
	}

	public String getSubjectShare() {
		return subjectShare;
	}

	public void setSubjectShare(String subjectShare) {
		this.subjectShare = subjectShare;
	}

	public String getQaShare() {
		return qaShare;
	}

	public void setQaShare(String qaShare) {
		this.qaShare = qaShare;
	}

	public String getPicShare() {
		return picShare;
	}

	public void setPicShare(String picShare) {
		this.picShare = picShare;
	}

	public String getVideoShare() {
		return videoShare;
	}

	public void setVideoShare(String videoShare) {
		this.videoShare = videoShare;
	}


	public String getPaikeGroupId() {
		return paikeGroupId;
	}

	public void setPaikeGroupId(String paikeGroupId) {
		this.paikeGroupId = paikeGroupId;
	}

	public String getBaoliaoGroupId() {
		return baoliaoGroupId;
	}

	public void setBaoliaoGroupId(String baoliaoGroupId) {
		this.baoliaoGroupId = baoliaoGroupId;
	}

	/**
	 * Parses str twice: once into a JSONObject only to check for two extra keys, and once with
	 * Gson to build the result. Example: {"paikeGroupId":"7","5001":"12"} gives paikeGroupId "12",
	 * because the key check runs after Gson. Text that is not a JSON object makes the JSONObject
	 * constructor throw JSONException, which is printed and turned into null, so callers must
	 * check the result for null.
	 */
	public static ConfigResponse objectFromData(String str) {
		try {
			// Building the JSONObject first means malformed outer text fails here, before Gson
			// runs.
			JSONObject jsonObject = new JSONObject(str);
			ConfigResponse lslist = new Gson().fromJson(str, ConfigResponse.class);
			// If a key is absent, the field keeps whatever Gson assigned, which is null when no
			// same-named key existed either.
			if (jsonObject.has("5001")) {
				String paikeId = jsonObject.getString("5001");
				lslist.setPaikeGroupId(paikeId);
			}

			if (jsonObject.has("5002")) {
				String baoliaoId = jsonObject.getString("5002");
				lslist.setBaoliaoGroupId(baoliaoId);
			}
			return lslist;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Fetches the value under index as a string and deserializes only that text, so keys outside
	 * it are ignored. A missing key makes getString throw JSONException and the method returns
	 * null. Unlike the one-argument form, it does not copy the 5001 and 5002 keys.
	 */
	public static ConfigResponse objectFromData(String str, String index) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			return new Gson().fromJson(jsonObject.getString(index), ConfigResponse.class);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	public static List<ConfigResponse> arrayconfigFromData(String str) {
		// The anonymous TypeToken subclass keeps the generic element type at runtime. With a raw
		// List type Gson would not know the element class, and the entries would not be
		// ConfigResponse objects. This overload has no try block, so a Gson parse error reaches
		// the caller.
		Type listType = new TypeToken<ArrayList<ConfigResponse>>(){}.getType();
		return new Gson().fromJson(str, listType);
	}
	/**
	 * Does the same key lookup as objectFromData(String, String), but for an array. A missing key
	 * or malformed outer text gives a new empty list instead of null. A malformed value under the
	 * key still throws from Gson, because only JSONException is caught.
	 */
	public static List<ConfigResponse> arrayconfigFromData(String jsonString, String index) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			Type listType = new TypeToken<ArrayList<ConfigResponse>>(){}.getType();

			return new Gson().fromJson(jsonObject.getString(index), listType);

		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<ConfigResponse>();
		}

	}

	/**
	 * Bound from the hotWord object inside SiteConfig; both fields are ints, so an absent key
	 * leaves them at 0.
	 */
	public class HotWord implements Serializable {
		public int isOpen;
		public int count;

		public int getIsOpen() {
			return isOpen;
		}

		public void setIsOpen(int isOpen) {
			this.isOpen = isOpen;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	/**
	 * One splash-screen entry from the open array. Dates are kept as strings, so any comparison
	 * against the current day is left to the caller.
	 */
	public class WelcomeEntity implements Serializable {
		public int type;//type    开屏类型
		public int time;//time    开屏时间
		public String desc;//desc    开屏标题
		public String startDate;//startDate    开屏开始日期
		public String endDate;//endDate    开屏结束日期
		public String url;//url 开屏图片
		/**
		 * Gson reads this from the JSON key showType; getShow and setShow are plain accessors over
		 * it, so a payload key named show is not picked up.
		 */
		public int showType;//show  开屏展示方式(0:随机;1:倒序)
		public String linkUrl;//linkUrl 外部链接
		public int articleID;//articleID 绑定稿件的Id

		/**
		 * Private, but Gson still fills it from an article key because it binds fields directly;
		 * without that key it stays null until setArticle is called.
		 */
		private ConfigArticleBean article;//稿件对象 自定义字段

		public ConfigArticleBean getArticle() {
			return article;
		}

		public void setArticle(ConfigArticleBean article) {
			this.article = article;
		}


		public String getLinkUrl() {
			return linkUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getTime() {
			return time;
		}

		public void setTime(int time) {
			this.time = time;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getShow() {
			return showType;
		}

		public void setShow(int show) {
			this.showType = show;
		}

		public int getArticleID() {
			return articleID;
		}

		public void setArticleID(int articleID) {
			this.articleID = articleID;
		}
	}

	/**
	 * Holds a font's name, size, download url and status. Extending SugarRecord lets Sugar ORM
	 * persist instances, and the four-argument constructor sets every field in one call.
	 */
	public class FontBean extends SugarRecord implements Serializable {

		public int status;//0==>未下载;1==>已下载
		public String name;
		public String size;
		public String url;//下载地址

		/**
		 * Sugar ORM needs a no-argument constructor to instantiate records when loading them.
		 */
		public FontBean() {
		}

		/**
		 * The arguments are assigned in the order name, size, url, status, which differs from the
		 * order the fields are declared in.
		 */
		public FontBean(String name, String size, String url, int status) {
			this.name = name;
			this.size = size;
			this.url = url;
			this.status = status;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSize() {
			return size;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
		}
	}


	/**
	 * Wraps the font setting from SiteConfig; the FontType elements sit one level down, under a
	 * key named list.
	 */
	public class FontList implements Serializable {
		public List<FontType> list;

		public List<FontType> getList() {
			return list;
		}

		public void setList(List<FontType> list) {
			this.list = list;
		}
	}

	/**
	 * Single-field holder whose field shares the class name; Gson maps it from a key named askTo.
	 */
	public class askTo implements Serializable {
		public String askTo;

		public String getAskTo() {
			return askTo;
		}

		public void setAskTo(String askTo) {
			this.askTo = askTo;
		}

	}


	/**
	 * Every value, including the audit and show flags, arrives as a string, and callers interpret
	 * it themselves.
	 */
	public class SelfMedia implements Serializable {
		public String smName;
		public String smLogo;
		public String subTopic;
		public String colID;
		public String colName;
		public String protocolTitle;
		public String protocolContent;
		public String xyAudit;
		public String qaAudit;
		public String qaOpenShow;

		public String getSmName() {
			return smName;
		}

		public void setSmName(String smName) {
			this.smName = smName;
		}

		public String getSmLogo() {
			return smLogo;
		}

		public void setSmLogo(String smLogo) {
			this.smLogo = smLogo;
		}

		public String getSubTopic() {
			return subTopic;
		}

		public void setSubTopic(String subTopic) {
			this.subTopic = subTopic;
		}

		public String getColID() {
			return colID;
		}

		public void setColID(String colID) {
			this.colID = colID;
		}

		public String getColName() {
			return colName;
		}

		public void setColName(String colName) {
			this.colName = colName;
		}

		public String getProtocolTitle() {
			return protocolTitle;
		}

		public void setProtocolTitle(String protocolTitle) {
			this.protocolTitle = protocolTitle;
		}

		public String getProtocolContent() {
			return protocolContent;
		}

		public void setProtocolContent(String protocolContent) {
			this.protocolContent = protocolContent;
		}

		public String getXyAudit() {
			return xyAudit;
		}

		public void setXyAudit(String xyAudit) {
			this.xyAudit = xyAudit;
		}

		public String getQaAudit() {
			return qaAudit;
		}

		public void setQaAudit(String qaAudit) {
			this.qaAudit = qaAudit;
		}

		public String getQaOpenShow() {
			return qaOpenShow;
		}

		public void setQaOpenShow(String qaOpenShow) {
			this.qaOpenShow = qaOpenShow;
		}
	}

	/**
	 * Gson reads the word-count limits from the keys wordcount_content and wordcount_title. The
	 * camel-case accessors play no part in binding, so renaming the fields would change which keys
	 * are read.
	 */
	public class Qa implements Serializable {
		public String wordcount_content;//问政提问内容字数限制
		public String wordcount_title;//问政标题字数限制
		public String defaultIcon;//个人模式默认头像图片
		/**
		 * Built from a JSON array of strings; an absent key leaves it null rather than empty.
		 */
		public List<String> askTo;

		public String getWordcountTitle() {
			return wordcount_title;
		}

		public void setWordcountTitle(String wordcountTitle) {
			this.wordcount_title = wordcountTitle;
		}

		public String getWordcountContent() {
			return wordcount_content;
		}

		public void setWordcountContent(String wordcountContent) {
			this.wordcount_content = wordcountContent;
		}

		public String getDefaultIcon() {
			return defaultIcon;
		}

		public void setDefaultIcon(String defaultIcon) {
			this.defaultIcon = defaultIcon;
		}

		public List<String> getAskTo() {
			return askTo;
		}

		public void setAskTo(List<String> askTo) {
			this.askTo = askTo;
		}
	}

	/**
	 * Comment-area settings. The booleans are false when their keys are absent. countHot and
	 * countNew stay strings, so callers must parse values such as -1 themselves.
	 */
	public static class Discuss implements Serializable {
		public String defaultTitle;//评论标题
		public String defaultHint;//评论Hint
		public String defaultIcon;//默认头像图片
		public String defaultName;//默认名称
		public String styleType;//评论样式类型(0:默认样式;1:米马样式(群组模式))
		public String auditType;//评论审核方式(0:无需审核;1:先审核;2:先发表后审核)
		public boolean showCount;//是否显示回复数量
		public boolean showPic;//否显示转图片
		public boolean showDebase;//是否显示通用标签
		public boolean showAnonymous;//是否显示匿名
		public boolean userLevel;//是否启用会员等级
		public String styleColor;//来源样式颜色
		public String countHot;//默认热评显示(-1为全部热评)
		public String countNew;//默认新评显示

		public boolean isShowAnonymous() {
			return showAnonymous;
		}

		public void setShowAnonymous(boolean showAnonymous) {
			this.showAnonymous = showAnonymous;
		}

		public String getDefaultTitle() {
			return defaultTitle;
		}

		public void setDefaultTitle(String defaultTitle) {
			this.defaultTitle = defaultTitle;
		}

		public String getDefaultHint() {
			return defaultHint;
		}

		public void setDefaultHint(String defaultHint) {
			this.defaultHint = defaultHint;
		}

		public String getStyleColor() {
			return styleColor;
		}

		public void setStyleColor(String styleColor) {
			this.styleColor = styleColor;
		}

		public String getDefaultIcon() {
			return defaultIcon;
		}

		public void setDefaultIcon(String defaultIcon) {
			this.defaultIcon = defaultIcon;
		}

		public String getDefaultName() {
			return defaultName;
		}

		public void setDefaultName(String defaultName) {
			this.defaultName = defaultName;
		}

		public String getAuditType() {
			return auditType;
		}

		public void setAuditType(String auditType) {
			this.auditType = auditType;
		}

		public boolean isShowCount() {
			return showCount;
		}

		public void setShowCount(boolean showCount) {
			this.showCount = showCount;
		}

		public boolean isShowPic() {
			return showPic;
		}

		public void setShowPic(boolean showPic) {
			this.showPic = showPic;
		}

		public boolean isShowDebase() {
			return showDebase;
		}

		public void setShowDebase(boolean showDebase) {
			this.showDebase = showDebase;
		}

		public boolean isUserLevel() {
			return userLevel;
		}

		public void setUserLevel(boolean userLevel) {
			this.userLevel = userLevel;
		}

		public String getCountHot() {
			return countHot;
		}

		public void setCountHot(String countHot) {
			this.countHot = countHot;
		}

		public String getCountNew() {
			return countNew;
		}

		public void setCountNew(String countNew) {
			this.countNew = countNew;
		}

		public String getStyleType() {
			return styleType;
		}

		public void setStyleType(String styleType) {
			this.styleType = styleType;
		}
	}


	//自定义的SiteConfig，用于解析站点相关配置
	public static class SiteConfig implements Serializable {
		/**
		 * Each sub-object binds from the key with the same name as its field, so SiteConfig JSON
		 * such as {"hotWord":{...},"qa":{...}} fills only those two fields and leaves the rest
		 * null.
		 */
		public HotWord hotWord;    //热词设置
		public Discuss discuss;
		public App app;
		public Qa qa;
		public SelfMedia selfMedia;
		/**
		 * Bound from the key font; the array itself sits one level deeper, under font.list.
		 */
		public FontList font;


		public HotWord getHotWord() {
			return hotWord;
		}

		public void setHotWord(HotWord hotWord) {
			this.hotWord = hotWord;
		}

		public App getApp() {
			return app;
		}

		public void setApp(App app) {
			this.app = app;
		}

		public Discuss getDiscuss() {
			return discuss;
		}

		public void setDiscuss(Discuss discuss) {
			this.discuss = discuss;
		}

		public Qa getQa() {
			return qa;
		}

		public void setQa(Qa qa) {
			this.qa = qa;
		}

		public SelfMedia getSelfMedia() {
			return selfMedia;
		}

		public void setSelfMedia(SelfMedia selfMedia) {
			this.selfMedia = selfMedia;
		}

		public FontList getFont() {
			return font;
		}

		public void setFont(FontList font) {
			this.font = font;
		}
	}

	/**
	 * Counts and cover sizes arrive as strings; only specialArticleCount has a helper that
	 * converts it to an int.
	 */
	public static class App implements Serializable {
		private String specialArticleCount;//专题页稿件显示数
		private String specialCoverWidth;//专题封面宽
		private String specialCoverHeight;//专题封面高
		private String subscribeArticleCount;//最新文章推荐显示数

		public String getSubscribeArticleCount() {
			return subscribeArticleCount;
		}

		public void setSubscribeArticleCount(String subscribeArticleCount) {
			this.subscribeArticleCount = subscribeArticleCount;
		}

		public String getSpecialArticleCount() {
			return specialArticleCount;
		}

		public void setSpecialArticleCount(String specialArticleCount) {
			this.specialArticleCount = specialArticleCount;
		}

		public String getSpecialCoverWidth() {
			return specialCoverWidth;
		}

		public void setSpecialCoverWidth(String specialCoverWidth) {
			this.specialCoverWidth = specialCoverWidth;
		}

		public String getSpecialCoverHeight() {
			return specialCoverHeight;
		}

		public void setSpecialCoverHeight(String specialCoverHeight) {
			this.specialCoverHeight = specialCoverHeight;
		}

		/**
		 * Converts specialArticleCount to an int and never throws. For example, "12" gives 12,
		 * "-3" gives -3, and "", "12a" or a value beyond int range gives 0. A null value also ends
		 * at 0: either StringUtil.isEmpty skips it, or Integer.valueOf throws
		 * NumberFormatException, which the catch swallows.
		 */
		public int getSpecialArticleCountValue() {
			if (!StringUtil.isEmpty(specialArticleCount)) {
				try {
					// Integer.valueOf returns a boxed Integer, which is unboxed into the int
					// return value.
					return Integer.valueOf(specialArticleCount);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Reached for empty text and for any text that failed to parse, so callers cannot tell
			// a real 0 from a missing or bad value.
			return 0;
		}


	}


	/**
	 * A bound article with its own parsing helpers that mirror the outer class's. All fields are
	 * private and Gson fills them by field name.
	 */
	public static class ArticleEntity implements Serializable {

		private int fileId;//机构id
		private String title;//标题
		private int articleType;//articleType 稿件类型
		private int linkID;//稿件id
		private String contentUrl;//文章内容类型时,要解析content

		/**
		 * No try block, so malformed text throws from Gson to the caller, and a null str gives
		 * null.
		 */
		public static ArticleEntity objectFromData(String str) {

			return new Gson().fromJson(str, ArticleEntity.class);
		}

		/**
		 * Returns null when str is not a JSON object or has no entry under key; otherwise Gson
		 * parses only the text stored under key.
		 */
		public static ArticleEntity objectFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);

				return new Gson().fromJson(jsonObject.getString(key), ArticleEntity.class);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Uses the same TypeToken technique as arrayconfigFromData, here producing ArticleEntity
		 * elements.
		 */
		public static List<ArticleEntity> arrayArticleEntityFromData(String str) {

			Type listType = new TypeToken<ArrayList<ArticleEntity>>() {
			}.getType();

			return new Gson().fromJson(str, listType);
		}

		/**
		 * A missing key or malformed outer text gives a new empty list. A malformed value under
		 * the key still throws from Gson.
		 */
		public static List<ArticleEntity> arrayArticleEntityFromData(String str, String key) {

			try {
				JSONObject jsonObject = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<ArticleEntity>>() {
				}.getType();

				return new Gson().fromJson(jsonObject.getString(key), listType);

			} catch (JSONException e) {
				e.printStackTrace();
				return new ArrayList<ArticleEntity>();
			}
		}

		public void setFileId(int fileId) {
			this.fileId = fileId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setArticleType(int articleType) {
			this.articleType = articleType;
		}

		public void setLinkID(int linkID) {
			this.linkID = linkID;
		}

		public void setContentUrl(String contentUrl) {
			this.contentUrl = contentUrl;
		}

		public int getFileId() {
			return fileId;
		}

		public String getTitle() {
			return title;
		}

		public int getArticleType() {
			return articleType;
		}

		public int getLinkID() {
			return linkID;
		}

		public String getContentUrl() {
			return contentUrl;
		}
	}

	/**
	 * Gson binds these from same-named keys like the other fields; declaring them after the nested
	 * types has no effect on binding.
	 */
	private String mallUrl;//商城
	private String activityUrl;//活动
	private String entertainmentUrl;//娱乐
	private String lotteryUrl;//惠彩
	private String weatherUrl;//天气
	private String ssoUrl;//单点登陆
	private String paperPeriods;//电子报期次
	private String pageUrl;//问政详情分享	Url 分享
	private String rootUrl;//专题页 公用根目录


	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getRootUrl() {
		return rootUrl;
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	/**
	 * Public and also behind accessors; Gson reads it from the key siteConfig.
	 */
	public SiteConfig siteConfig;//自定义的SiteConfig，用于解析站点相关配置

	/**
	 * Null when the payload has no open key, so check it before iterating.
	 */
	public List<WelcomeEntity> open;

	//欢迎页相关配置参数
	private int siteID;
	private String template;//模板id单位的文件夹
	private int pageType;//模板类型0-见证国富；1-其他
	/**
	 * An int, so a missing pageTime key gives 0.
	 */
	private int pageTime;//首页停留时间
	private String picName;//背景（首页）图片名称
	private String picSmall;//小图
	private String picUrlMiddle;//中图
	private String picUrlBig;//大图

	/**
	 * Of type ArticleEntity, whereas WelcomeEntity's article uses ConfigArticleBean; each binds
	 * from a key named article at its own nesting level.
	 */
	private ArticleEntity article;//稿件对象 自定义字段

	private String shareJumpUrl;//启动分享时的跳转地址
	private String forumShare;//论坛分享
	private String liveShare;//直播分享
	private String specialShare;//专题分享


	public void setSiteID(int siteID) {
		this.siteID = siteID;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public void setPageTime(int pageTime) {
		this.pageTime = pageTime;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public void setPicSmall(String picSmall) {
		this.picSmall = picSmall;
	}

	public void setPicUrlMiddle(String picUrlMiddle) {
		this.picUrlMiddle = picUrlMiddle;
	}

	public void setPicUrlBig(String picUrlBig) {
		this.picUrlBig = picUrlBig;
	}

	public void setArticle(ArticleEntity article) {
		this.article = article;
	}

	public void setShareJumpUrl(String shareJumpUrl) {
		this.shareJumpUrl = shareJumpUrl;
	}

	public void setForumShare(String forumShare) {
		this.forumShare = forumShare;
	}

	public void setLiveShare(String liveShare) {
		this.liveShare = liveShare;
	}

	public void setSpecialShare(String specialShare) {
		this.specialShare = specialShare;
	}

	public void setMallUrl(String mallUrl) {
		this.mallUrl = mallUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setEntertainmentUrl(String entertainmentUrl) {
		this.entertainmentUrl = entertainmentUrl;
	}

	public void setLotteryUrl(String lotteryUrl) {
		this.lotteryUrl = lotteryUrl;
	}

	public void setWeatherUrl(String weatherUrl) {
		this.weatherUrl = weatherUrl;
	}

	public void setSsoUrl(String ssoUrl) {
		this.ssoUrl = ssoUrl;
	}

	public void setPaperPeriods(String paperPeriods) {
		this.paperPeriods = paperPeriods;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public int getSiteID() {
		return siteID;
	}

	public String getTemplate() {
		return template;
	}

	public int getPageType() {
		return pageType;
	}

	public int getPageTime() {
		return pageTime;
	}

	public String getPicName() {
		return picName;
	}

	public String getPicSmall() {
		return picSmall;
	}

	public String getPicUrlMiddle() {
		return picUrlMiddle;
	}

	public String getPicUrlBig() {
		return picUrlBig;
	}

	public ArticleEntity getArticle() {
		return article;
	}

	public String getShareJumpUrl() {
		return shareJumpUrl;
	}

	public String getForumShare() {
		return forumShare;
	}

	public String getLiveShare() {
		return liveShare;
	}

	public String getSpecialShare() {
		return specialShare;
	}

	public String getMallUrl() {
		return mallUrl;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public String getEntertainmentUrl() {
		return entertainmentUrl;
	}

	public String getLotteryUrl() {
		return lotteryUrl;
	}

	public String getWeatherUrl() {
		return weatherUrl;
	}

	public String getSsoUrl() {
		return ssoUrl;
	}

	public String getPaperPeriods() {
		return paperPeriods;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	/**
	 * Returns null when the payload had no siteConfig key, so chained calls such as
	 * getSiteConfig().getApp() need a guard at each level.
	 */
	public SiteConfig getSiteConfig() {
		return siteConfig;
	}

	public void setSiteConfig(SiteConfig siteConfig) {
		this.siteConfig = siteConfig;
	}
}
