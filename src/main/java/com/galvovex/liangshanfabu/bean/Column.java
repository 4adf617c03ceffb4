package com.galvovex.liangshanfabu.bean;

import java.io.Serializable;

/**
 * A news column (a home tab, a city, a leader, a sub-column), as the server lists it.
 */
public class Column implements Serializable {
    private int columnId;
    private String columnName;
    /** The style code as the server sends it, such as "205". */
    private String columnStyle = "";
    private boolean showcolumn;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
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

    public void setColumnStyle(int columnStyle) {
        this.columnStyle = String.valueOf(columnStyle);
    }

    /**
     * The style as a number; 0 when the server sent none.
     */
    public int getColumnStyleIndex() {
        try {
            return Integer.parseInt(columnStyle.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public boolean isShowcolumn() {
        return showcolumn;
    }

    @Override
    public String toString() {
        return "Column{columnId=" + columnId + ", columnName=" + columnName + ", columnStyle=" + columnStyle + "}";
    }
}
