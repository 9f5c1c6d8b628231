package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * What the server answers about adding an excellent (recommended) author.
 */
public class GetAddExcellentBean implements Serializable {
    /** How many more excellent authors the user may still add today. */
    public int remained;
}
