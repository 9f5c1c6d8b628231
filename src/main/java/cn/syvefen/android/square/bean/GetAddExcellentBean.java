package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * What the server answers about adding an excellent (recommended) author.
 */
public class GetAddExcellentBean implements Serializable {
}
