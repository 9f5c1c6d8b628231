package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the love-bell match card: a sentence, the part of it shown bold, and its labels.
 */
public class LoveBellItemInfoBean implements Serializable {
    public String content;
    public String boldContent;
    public ArrayList<String> tagList;
}
