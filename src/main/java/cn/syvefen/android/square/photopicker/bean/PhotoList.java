package cn.syvefen.android.square.photopicker.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;

/** The selected photos handed to the preview screen as one Serializable extra ("photos"). */
public class PhotoList implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Photo> photos;

    public PhotoList(List<Photo> photos) {
        this.photos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
    }
}
