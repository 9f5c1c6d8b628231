package cn.melvono.lib.ring_entity;

import java.io.Serializable;

/**
 * The play-type badge of a party room (shown before the topic): one image for day mode, one for
 * night mode, and its size (null means the caller's default).
 */
public class PlayTypeModel implements Serializable {
    private String daytimeUrl;
    private String nighttimeUrl;
    private Integer width;
    private Integer height;

    public String getDaytimeUrl() {
        return daytimeUrl;
    }

    public String getNighttimeUrl() {
        return nighttimeUrl;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
