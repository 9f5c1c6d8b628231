/*
 * A serializable bean with three public text fields that make up one clickable tip: main text,
 * secondary text and link text.
 */
package cn.syvefen.android.component.chat.widget;

import java.io.Serializable;

public class RowPokeItClickTextLink$PokeItClickTextBean implements Serializable {
    /**
     * 主文案
     */
    public String content;
    // 辅文案
    public String actionDesc;
    // 跳转文案
    public String settingContent;
}
