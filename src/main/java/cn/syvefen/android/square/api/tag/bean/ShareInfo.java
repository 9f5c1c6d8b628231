/*
 * Serializable share payload: content, title, URL, source, a Weibo text, an attached Post, a type,
 * an audio URL and an image URL, each with a getter and a setter. The title and content getters
 * fall back to a fixed default string, the thumbnail getter returns a fixed URL, and valid()
 * checks only the share URL.
 */
package cn.syvefen.android.square.api.tag.bean;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Random;

public class ShareInfo implements Serializable {
    public static final String APP = "APP";
    public static final String IMAGE = "IMAGE_LOCAL";
    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";

    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private int shareSource;
    private String shareContentWeibo;
    private Post postInfoResponse;
    private String type;
    private String audioUrl;
    private String shareImgUrl;
    /**
     * Field initialisers run under both constructors, so random and imgUrls are set however the
     * object is built.
     */
    private Random random = new Random();
    private String[] imgUrls = new String[]{
            "https://img.example/admin/2024-03-07/48b491d0-58f1-4306-b857-a66f86906d8f.png",
            "https://img.example/admin/2024-03-07/f121b3af-d484-4b70-815a-af540dad3574.png",
            "https://img.example/admin/2024-03-07/3c7f0c51-37e1-45ab-8855-9a1cf71b4093.png",
            "https://img.example/admin/2024-03-07/b106d3a5-5b0e-4209-a309-05f9dc098496.png"
    };
    public String getAudioUrl() {
        return audioUrl;
    }

    public Post getPostInfoResponse() {
        return postInfoResponse;
    }

    public String getShareContent() {
        // Returns the default instead of the stored value whenever StringUtils.isEmpty reports the
        // field as empty; getShareTitle applies the same rule.
        return StringUtils.isEmpty(shareContent) ? "梦核分享" : shareContent;
    }

    public String getShareContentWeibo() {
        return shareContentWeibo;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareThumbImgUrl() {
        // Always returns the same fixed URL, regardless of shareImgUrl or any other field.
        return "https://img.example/admin/2024-06-06/1200a0e7-c54f-4c90-969f-d35e5d3636eb.png";
    }

    public int getShareSource() {
        return shareSource;
    }

    public String getShareTitle() {
        return StringUtils.isEmpty(shareTitle) ? "梦核分享" : shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setPostInfoResponse(Post postInfoResponse) {
        this.postInfoResponse = postInfoResponse;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareContentWeibo(String shareContentWeibo) {
        this.shareContentWeibo = shareContentWeibo;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out shareSource, postInfoResponse and voiceChannelCode, and prints the Random
        // object's identity rather than a number drawn from it.
        return "ShareInfo{" +
                "shareImgUrl='" + shareImgUrl + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", type='" + type + '\'' +
                ", shareContentWeibo='" + shareContentWeibo + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", random=" + random +
                ", imgUrls=" + Arrays.toString(imgUrls) +
                '}';
    }

    public boolean valid() {
        // Depends on shareUrl alone: a title is not required because getShareTitle supplies a
        // default, and a null or empty URL makes this false.
        return !TextUtils.isEmpty(shareUrl);
    }

    /**
     * The parameter order is URL first, then title; every other field keeps its default.
     */
    public ShareInfo(String shareUrl, String shareTitle) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    public ShareInfo() {
    }

    /**
     * A public field initialised to an empty string, so it is non-null until something assigns it
     * otherwise.
     */
    public String voiceChannelCode = "";
}
