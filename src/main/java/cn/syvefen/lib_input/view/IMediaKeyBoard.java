/*
 * Declares four methods: supplying a Context, receiving chosen photos with their folder map,
 * reacting to a denied permission, and clearing the input content.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

import java.util.List;
import java.util.Map;

public interface IMediaKeyBoard {

    Context getMediaContext();

    void getPhotoSuccess(Map<String, PhotoFolder> selectedPhotoFolders, List<Photo> selectedPhotoList);

    void permissionDeny();

    void clearInputContent();
}
