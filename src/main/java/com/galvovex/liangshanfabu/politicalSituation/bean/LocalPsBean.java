package com.galvovex.liangshanfabu.politicalSituation.bean;

import java.io.Serializable;

/**
 * A local political-situation entry.
 */
public class LocalPsBean implements Serializable {
}
