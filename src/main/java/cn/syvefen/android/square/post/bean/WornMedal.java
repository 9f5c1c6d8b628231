package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/** A medal a user wears next to their name: its icon, and the page a click on it opens. */
public class WornMedal implements Serializable {
    private Integer id;
    private String iconUrl;
    private String onClickUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOnClickUrl() {
        return onClickUrl;
    }

    public void setOnClickUrl(String onClickUrl) {
        this.onClickUrl = onClickUrl;
    }
}
