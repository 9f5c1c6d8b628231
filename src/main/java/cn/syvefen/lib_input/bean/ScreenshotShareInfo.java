/*
 * Response body for InputBoard.shareChatScreenshot, holding the share text, title, whether to show
 * a QR code and the QR URL through plain getters and setters.
 */
package cn.syvefen.lib_input.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

public class ScreenshotShareInfo extends BaseApiBean {

    private String content;
    private String title;
    private boolean showQRCode;
    private String QRUrl;

    public ScreenshotShareInfo() {
    }

    public String getContent() {
        return content;
    }

    public String getQRUrl() {
        return QRUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * False until set or filled from a response.
     */
    public boolean isShowQRCode() {
        return showQRCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQRUrl(String QRUrl) {
        this.QRUrl = QRUrl;
    }

    public void setShowQRCode(boolean showQRCode) {
        this.showQRCode = showQRCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
