/*
 * Describes a downloadable title style template: its id, name, cover image, download URL with its
 * MD5, sort order and download progress.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.Serializable;

public class TitleStyleResource implements Serializable {
    public String templateId;
    public String name;
    public String coverImageUrl;
    public String downloadUrl;
    public String downloadUrlMd5;
    public int sort;
    /**
     * 下载进度
     */
    public float progress;
}
