package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;

/**
 * One operation entry on a brand user's homepage. {@code source} tells its kind: 1 the goods
 * window, 2 a list of tags, 3 a banner image, 4 one tag with its own text, 5 one tag. A banner
 * opens {@code targetInfo}: an H5 page for type 1, a topic for type 2.
 */
public class BrandUserOperation implements Serializable {
    public int source;
    public String content;
    /** For the goods window the brand id; for tag entries the tag (or comma-separated tags). */
    public String brandTagId;
    public String imgUrl;
    public String targetInfo;
    public int type;
}
