package cn.melvono.lib.ring_entity.square;

import java.io.Serializable;

/** What the feed says about why a post is recommended: for now its quality mark. */
public class RecommendInfo implements Serializable {
    /** The post's quality mark (high-quality badge, its icon and link); null when it has none. */
    public PostQualityModel postQualityModel;
}
