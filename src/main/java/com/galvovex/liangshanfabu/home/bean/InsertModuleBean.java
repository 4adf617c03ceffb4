/*
 * Describes one module inserted into a list: type takes one of the MODULE_TYPE codes, and the
 * nested objects hold its data and target column.
 */
package com.galvovex.liangshanfabu.home.bean;

/**
 * 插入模块的数据
 */
public class InsertModuleBean {

    /**
     * Module type codes run from 0 to 6, one value per kind of module, and are compared against
     * the type field.
     */
    public static final int MODULE_TYPE_NORMAL_COLUMN = 0;
    public static final int MODULE_TYPE_SUBCRIBE_COLUMN = 1;
    public static final int MODULE_TYPE_QUESTION_BAR = 2;
    public static final int MODULE_TYPE_ASK = 3;
    public static final int MODULE_TYPE_ACTIVITY = 4;// 活动
    public static final int MODULE_TYPE_XYSELFMEDIA = 5;
    public static final int MODULE_TYPE_XYARTICLE = 6;
    public int type;
    public int count;
    public String datalistStr;
    public int position;
    public String name;
    public String mark;
    public int moduleID;
    public String subIDs;
    public ModuleData data;
    public TargetColumn targetColumn;
    /**
     * Package-private, so only code in this package or field-level mapping can set it; it is read
     * through showMore().
     */
    int showMore;

    /**
     * True only for a positive value: 1 gives true, while 0 and -1 both give false.
     */
    public boolean showMore() {
        return showMore > 0;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing InsertModuleBean and cannot
     * be created without one.
     */
    public class TargetColumn {
        public int id;
        public String icon;
        public String style;
    }

    /**
     * Static nested class, so it can be created on its own, unlike TargetColumn.
     */
    public static class ModuleData {
        public int type;
        public String linkIDs;
        public String list;
    }

}
