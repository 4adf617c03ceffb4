/*
 * Serializable holder for two column lists and a version, filled and read through its public
 * fields.
 */
package com.galvovex.liangshanfabu.welcome.beans;

import com.galvovex.liangshanfabu.bean.Column;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnsResponse implements Serializable{

    public ArrayList<Column> columns;

    public ArrayList<Column> topColumns;

    public long version;

}
