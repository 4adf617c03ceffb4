/*
 * Holds a list of column records as a plain serializable value object. An outer holder wraps a
 * list of nested ColumnsBean entries, and each entry stores a fixed set of int, String and boolean
 * values behind getter and setter pairs. No method computes, validates or links any value: every
 * getter returns exactly what its matching setter last stored, or the Java default (0, null or
 * false) if nothing was set. Call setColumns before reading the list, because getColumns otherwise
 * yields null.
 */
package com.galvovex.liangshanfabu.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the runtime derives the version
 * number from the class shape. Adding, removing or renaming members changes that number, and bytes
 * written with the older shape then fail to read back.
 */
public class Zsbean implements Serializable {
    /**
     * Starts as null, not as an empty list, so any caller that iterates it must check for null
     * first.
     */
    private List<ColumnsBean> columns;

    /**
     * Returns the very list reference stored by setColumns, with no copy. Adding or removing
     * entries through the returned list changes this holder's contents.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    /**
     * Stores the caller's list as is, including null. For Java serialization to succeed, the list
     * implementation itself must be serializable (ArrayList is), not only its elements.
     */
    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Static nested, so an instance needs no enclosing holder. It must stay Serializable because
     * the outer list is written along with the holder, and a non-serializable element would raise
     * NotSerializableException.
     */
    public static class ColumnsBean implements Serializable {

        /**
         * Every int field defaults to 0 and accepts any int, including negatives, since no setter
         * checks a range. A field that was never set reads 0, the same as an explicit 0, so
         * callers cannot tell the two apart.
         */
        private int aggId;
        private int showStylePad;
        private int appFixed;
        private int appShow;
        /**
         * String fields default to null and are stored without any check, so an empty string and
         * null stay distinct values.
         */
        private String appTypePad;
        private String appTypePadID;
        private String cardUrl;
        private String cardUrlPad;

        /**
         * Kept as a single String; nothing in this class splits or parses it.
         */
        private String casNames;

        /**
         * columnID and columnId are two separate fields with separate accessors. Setting one
         * leaves the other at its previous value, so code reading the id must use the accessor
         * whose field was actually filled.
         */
        private int columnID;
        private int columnId;
        private int columnLevel;
        private String columnName;
        private String columnStyle;
        private String columnType;
        private String description;
        private int hasExtField;
        private int iconBigType;

        private String iconPad;
        /**
         * The only boolean field, and it defaults to false. Its getter is named isIsForbidden,
         * which JavaBeans introspection maps to the property name isForbidden, matching
         * setIsForbidden.
         */
        private boolean isForbidden;
        private int isIncomPad;

        private int isScreen;

        /**
         * Spelled with a lower-case d, so its accessors are getIsdelete and setIsdelete; a search
         * for getIsDelete will not find them.
         */
        private int isdelete;
        private String keyword;
        private int level;
        private String linkUrl;
        private int onlyShowPad;
        private int orderId;
        private String padIcon;
        private String phoneIcon;
        private int rssCount;
        private int showCard;

        /**
         * Many values come in pairs, such as showCard and showCardPad. Each member of a pair is
         * stored on its own, and nothing copies from one to the other or falls back between them.
         */
        private int showCardPad;
        private int showColumnPad;
        private int showDiscussCount;

        private int showDiscussCountPad;
        private int showMoreTipPad;
        private int showPraiseCount;

        private int showPraiseCountPad;
        private int showPubTime;
        private int showPubTimePad;
        private int showReadCount;
        private int showReadCountPad;
        private int showStyle;

        /**
         * The accessors keep this exact capitalization: getSynXCX and setSynXCX.
         */
        private int synXCX;
        private String timeAxisColorPad;
        private String timeAxisIconPad;

        private int topCount;
        private int topCountPad;
        private String topPic;
        private String topPicPad;

        /**
         * Each accessor below reads or writes exactly one field and has no side effects, so the
         * order in which setters are called never changes what the getters return.
         */
        public int getAggId() {
            return aggId;
        }

        public void setAggId(int aggId) {
            this.aggId = aggId;
        }

        public int getShowStylePad() {
            return showStylePad;
        }

        public void setShowStylePad(int showStylePad) {
            this.showStylePad = showStylePad;
        }

        public int getAppFixed() {
            return appFixed;
        }

        public void setAppFixed(int appFixed) {
            this.appFixed = appFixed;
        }

        public int getAppShow() {
            return appShow;
        }

        public void setAppShow(int appShow) {
            this.appShow = appShow;
        }

        public String getAppTypePad() {
            return appTypePad;
        }

        public void setAppTypePad(String appTypePad) {
            this.appTypePad = appTypePad;
        }

        public String getAppTypePadID() {
            return appTypePadID;
        }

        public void setAppTypePadID(String appTypePadID) {
            this.appTypePadID = appTypePadID;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public String getCardUrlPad() {
            return cardUrlPad;
        }

        public void setCardUrlPad(String cardUrlPad) {
            this.cardUrlPad = cardUrlPad;
        }

        public String getCasNames() {
            return casNames;
        }

        public void setCasNames(String casNames) {
            this.casNames = casNames;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        /**
         * Reads the lower-case columnId field, not columnID. If only setColumnID(42) was called,
         * this returns 0 while getColumnID returns 42.
         */
        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public int getColumnLevel() {
            return columnLevel;
        }

        public void setColumnLevel(int columnLevel) {
            this.columnLevel = columnLevel;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getColumnType() {
            return columnType;
        }

        public void setColumnType(String columnType) {
            this.columnType = columnType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasExtField() {
            return hasExtField;
        }

        public void setHasExtField(int hasExtField) {
            this.hasExtField = hasExtField;
        }

        public int getIconBigType() {
            return iconBigType;
        }

        public void setIconBigType(int iconBigType) {
            this.iconBigType = iconBigType;
        }

        public String getIconPad() {
            return iconPad;
        }

        public void setIconPad(String iconPad) {
            this.iconPad = iconPad;
        }

        public boolean isIsForbidden() {
            return isForbidden;
        }

        /**
         * Takes a primitive boolean, so null cannot be stored. An instance whose flag was never
         * set keeps false, which looks the same as an explicit false.
         */
        public void setIsForbidden(boolean isForbidden) {
            this.isForbidden = isForbidden;
        }

        public int getIsIncomPad() {
            return isIncomPad;
        }

        public void setIsIncomPad(int isIncomPad) {
            this.isIncomPad = isIncomPad;
        }

        public int getIsScreen() {
            return isScreen;
        }

        public void setIsScreen(int isScreen) {
            this.isScreen = isScreen;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getOnlyShowPad() {
            return onlyShowPad;
        }

        public void setOnlyShowPad(int onlyShowPad) {
            this.onlyShowPad = onlyShowPad;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns padIcon, a different field from iconPad, which getIconPad reads. The two can
         * hold different strings, or one can be null while the other is set.
         */
        public String getPadIcon() {
            return padIcon;
        }

        public void setPadIcon(String padIcon) {
            this.padIcon = padIcon;
        }

        public String getPhoneIcon() {
            return phoneIcon;
        }

        public void setPhoneIcon(String phoneIcon) {
            this.phoneIcon = phoneIcon;
        }

        public int getRssCount() {
            return rssCount;
        }

        public void setRssCount(int rssCount) {
            this.rssCount = rssCount;
        }

        public int getShowCard() {
            return showCard;
        }

        public void setShowCard(int showCard) {
            this.showCard = showCard;
        }

        /**
         * Returns only the Pad member of the pair. After setShowCard(1) alone, this still reads 0,
         * because showCard and showCardPad share nothing.
         */
        public int getShowCardPad() {
            return showCardPad;
        }

        public void setShowCardPad(int showCardPad) {
            this.showCardPad = showCardPad;
        }

        public int getShowColumnPad() {
            return showColumnPad;
        }

        public void setShowColumnPad(int showColumnPad) {
            this.showColumnPad = showColumnPad;
        }

        public int getShowDiscussCount() {
            return showDiscussCount;
        }

        public void setShowDiscussCount(int showDiscussCount) {
            this.showDiscussCount = showDiscussCount;
        }

        public int getShowDiscussCountPad() {
            return showDiscussCountPad;
        }

        public void setShowDiscussCountPad(int showDiscussCountPad) {
            this.showDiscussCountPad = showDiscussCountPad;
        }

        public int getShowMoreTipPad() {
            return showMoreTipPad;
        }

        public void setShowMoreTipPad(int showMoreTipPad) {
            this.showMoreTipPad = showMoreTipPad;
        }

        public int getShowPraiseCount() {
            return showPraiseCount;
        }

        public void setShowPraiseCount(int showPraiseCount) {
            this.showPraiseCount = showPraiseCount;
        }

        public int getShowPraiseCountPad() {
            return showPraiseCountPad;
        }

        public void setShowPraiseCountPad(int showPraiseCountPad) {
            this.showPraiseCountPad = showPraiseCountPad;
        }

        public int getShowPubTime() {
            return showPubTime;
        }

        public void setShowPubTime(int showPubTime) {
            this.showPubTime = showPubTime;
        }

        public int getShowPubTimePad() {
            return showPubTimePad;
        }

        public void setShowPubTimePad(int showPubTimePad) {
            this.showPubTimePad = showPubTimePad;
        }

        public int getShowReadCount() {
            return showReadCount;
        }

        public void setShowReadCount(int showReadCount) {
            this.showReadCount = showReadCount;
        }

        public int getShowReadCountPad() {
            return showReadCountPad;
        }

        public void setShowReadCountPad(int showReadCountPad) {
            this.showReadCountPad = showReadCountPad;
        }

        public int getShowStyle() {
            return showStyle;
        }

        public void setShowStyle(int showStyle) {
            this.showStyle = showStyle;
        }

        public int getSynXCX() {
            return synXCX;
        }

        public void setSynXCX(int synXCX) {
            this.synXCX = synXCX;
        }

        public String getTimeAxisColorPad() {
            return timeAxisColorPad;
        }

        public void setTimeAxisColorPad(String timeAxisColorPad) {
            this.timeAxisColorPad = timeAxisColorPad;
        }

        public String getTimeAxisIconPad() {
            return timeAxisIconPad;
        }

        public void setTimeAxisIconPad(String timeAxisIconPad) {
            this.timeAxisIconPad = timeAxisIconPad;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getTopCountPad() {
            return topCountPad;
        }

        public void setTopCountPad(int topCountPad) {
            this.topCountPad = topCountPad;
        }

        public String getTopPic() {
            return topPic;
        }

        public void setTopPic(String topPic) {
            this.topPic = topPic;
        }

        public String getTopPicPad() {
            return topPicPad;
        }

        /**
         * Stores the given string as is. Like every setter here, it returns void, so setter calls
         * cannot be chained.
         */
        public void setTopPicPad(String topPicPad) {
            this.topPicPad = topPicPad;
        }
    }
}
