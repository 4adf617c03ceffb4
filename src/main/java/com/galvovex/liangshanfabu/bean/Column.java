/*
 * Holds one column as the server describes it, and doubles as a self-media account by mapping the
 * account's id, topic and icon onto the column's id, name and phone icon. Identity rests on the
 * column id alone: equals and hashCode ignore every other field, so two copies with different
 * names or styles count as the same column. The style is kept as text and read as a number through
 * getColumnStyleIndex.
 */
package com.galvovex.liangshanfabu.bean;

import com.galvovex.liangshanfabu.subscribe.bean.SelfMediaDetailBean;

import java.io.Serializable;

/**
 * A news column (a home tab, a city, a leader, a sub-column, a self-media account), as the server
 * lists it.
 */
public class Column implements Serializable, SelfMediaDetailBean {
    private int columnId;
    /** The column this one is listed under. */
    private int parentColumnId;
    private String columnName;
    /** The style code as the server sends it, such as "205". */
    public String columnStyle = "";
    private boolean showcolumn;
    /**
     * Starts empty, so a column built in code has a non-null type.
     */
    private String columnType = "";
    /** How many articles the column pins at its top. */
    private int columnTopNum;
    private String topPic;
    public String phoneIcon;
    /** The column's path of names, e.g. "新闻~要闻", which the events report. */
    private String fullNodeName;
    /** The page a web column shows. */
    private String linkUrl;
    private String description;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getParentColumnId() {
        return parentColumnId;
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

    /**
     * Stores an int style as text, so setColumnStyle(205) and setColumnStyle("205") leave the same
     * value.
     */
    public void setColumnStyle(int columnStyle) {
        this.columnStyle = String.valueOf(columnStyle);
    }

    /**
     * The style as a number; 0 when the server sent none.
     */
    public int getColumnStyleIndex() {
        try {
            // trim lets " 205 " read as 205; text such as "abc" throws NumberFormatException and a
            // null style throws NullPointerException, and both give 0.
            return Integer.parseInt(columnStyle.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public boolean isShowcolumn() {
        return showcolumn;
    }

    public String getColumnType() {
        return columnType;
    }

    public int getColumnTopNum() {
        return columnTopNum;
    }

    public String getTopPic() {
        return topPic;
    }

    public String getPhoneIcon() {
        return phoneIcon;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /** As a self-media account: the column's id, name and icon. */
    @Override
    public int getXyID() {
        return columnId;
    }

    @Override
    public String getTopic() {
        return columnName;
    }

    @Override
    public String getIcon() {
        return phoneIcon;
    }

    /** One column per id, so lists find and remove it whichever copy they hold. */
    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) is false.
        return other instanceof Column && ((Column) other).columnId == columnId;
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, which keeps hashing consistent with equals.
        return columnId;
    }

    @Override
    public String toString() {
        // Prints only the id, name and style.
        return "Column{columnId=" + columnId + ", columnName=" + columnName + ", columnStyle=" + columnStyle + "}";
    }
}
