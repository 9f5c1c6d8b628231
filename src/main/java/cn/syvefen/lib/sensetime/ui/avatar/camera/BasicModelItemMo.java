package cn.syvefen.lib.sensetime.ui.avatar.camera;

import java.io.Serializable;

/**
 * One archive of the avatar base resources (fubundle.json): where it is downloaded from, its md5
 * and, for hair, the KTX variant the meta-human renderer uses.
 */
public class BasicModelItemMo implements Serializable {
    private String url;
    private String md5;
    private String ktxUrl;
    private String ktxMd5;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getKtxUrl() {
        return ktxUrl;
    }

    public void setKtxUrl(String ktxUrl) {
        this.ktxUrl = ktxUrl;
    }

    public String getKtxMd5() {
        return ktxMd5;
    }

    public void setKtxMd5(String ktxMd5) {
        this.ktxMd5 = ktxMd5;
    }
}
