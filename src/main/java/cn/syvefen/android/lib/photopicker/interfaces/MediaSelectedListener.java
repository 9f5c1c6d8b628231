package cn.syvefen.android.lib.photopicker.interfaces;

import cn.syvefen.android.lib.common.bean.Photo;

/**
 * Told by {@code PhotoPickerManager} each time a picked item is added to or removed from the shared
 * selection.
 */
public interface MediaSelectedListener {

    /**
     * @param isCheck  true when the photo was added, false when it was removed
     * @param photo    the item
     * @param needAnim the caller's animation mode (1: the item was ticked in the grid, 2: unticked)
     */
    void onPhotoSelected(boolean isCheck, Photo photo, int needAnim);
}
