package com.galvovex.liangshanfabu.bean.sugar;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * A font the config offers for download, stored through Sugar ORM.
 */
public class FontType extends SugarRecord implements Serializable {
}
