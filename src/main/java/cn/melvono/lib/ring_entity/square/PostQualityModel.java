package cn.melvono.lib.ring_entity.square;

import java.io.Serializable;

/** A post's quality mark: whether it is a high-quality (精选) post, the badge's icon and the page the badge opens. */
public class PostQualityModel implements Serializable {
    public boolean highQuality;
    public String iconUrl;
    public String linkUrl;
}
