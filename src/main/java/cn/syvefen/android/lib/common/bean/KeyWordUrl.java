package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * A keyword in a text that links to a page: the word and the url it opens.
 */
public class KeyWordUrl implements Serializable {

    public String keyWord;
    public String url;

    public KeyWordUrl(String keyWord, String url) {
        this.keyWord = keyWord;
        this.url = url;
    }
}
