package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * An edit template of the remote template resource: id, name, cover (imageUrl) and the zip to
 * download (sourceUrl), with ext telling its kind (aiFilterType 4: AI face template) and the
 * filter it brings. The editor fills in where the zip is kept (fileName, filePath), whether it is
 * unpacked (exits) or downloading, the category it belongs to (parentIndex, parentId) and the
 * properties read from the unpacked template.
 */
public class Template implements Serializable {
    public int id;
    public String name;
    public String imageUrl;
    public String sourceUrl;
    public Ext ext;

    public String fileName;
    public String filePath;
    public boolean exits;
    public boolean isDownloading;
    public int parentIndex;
    public String parentId;
    public TemplateProperty properties;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public static class Ext implements Serializable {
        /** 4: an AI face template (face detection, background change). */
        public int aiFilterType;
        /** The filter the template applies, by id; empty for none. */
        public String filterId;
    }
}
