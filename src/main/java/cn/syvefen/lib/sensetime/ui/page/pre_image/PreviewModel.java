/*
 * Holds the preview page's content string behind a getter and setter, plus a public int state.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import cn.syvefen.lib.basic.mvp.IModel;

class PreviewModel implements IModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {

        this.content = content;
    }
    public int state;

}
