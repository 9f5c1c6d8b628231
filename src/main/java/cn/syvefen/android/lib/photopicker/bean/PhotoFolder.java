package cn.syvefen.android.lib.photopicker.bean;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;

/**
 * One album of the photo picker: its display name, its directory (the key of the folder map) and
 * its photos; isSelected marks the folder shown in the picker.
 */
public class PhotoFolder implements Serializable {

    private boolean isSelected;
    private String name;
    private String dirPath;
    private List<Photo> photoList;

    public boolean isSelected() { return isSelected; }
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDirPath() { return dirPath; }
    public void setDirPath(String dirPath) { this.dirPath = dirPath; }
    public List<Photo> getPhotoList() { return photoList; }
    public void setPhotoList(List<Photo> photoList) { this.photoList = photoList; }
}
