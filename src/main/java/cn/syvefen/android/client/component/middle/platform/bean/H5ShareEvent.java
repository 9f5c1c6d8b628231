package cn.syvefen.android.client.component.middle.platform.bean;

/**
 * Posted when the user picks a share platform on an H5 page: the page's type key and the platform id.
 */
public class H5ShareEvent {
    private String type;
    private int platform;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
