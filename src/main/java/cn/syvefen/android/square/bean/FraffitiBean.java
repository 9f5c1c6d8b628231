/*
 * Describes one entry with an id, an icon URL, a local resource id, a template URL and a mask URL.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * @ClassName FraffitiBean
 */
public class FraffitiBean implements Serializable {
    public String iconUrl;
    public int localResId;
    public long id;
    public String templateUrl;
    public String maskUrl;
}
