package cn.syvefen.android.square.photopicker.adapter;

import android.content.Context;

import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

/**
 * The album drop-down of the publish media board. Like {@link FolderListAdapter}, and each row also
 * tells how many of the folder's photos are in the current selection (the list the board shares).
 */
public class FolderAdapter extends FolderListAdapter {

    private List<Photo> selectedPhotos;

    public FolderAdapter(Context context, List<PhotoFolder> folders, List<Photo> selectedPhotos) {
        super(context, folders);
        this.selectedPhotos = selectedPhotos;
    }

    /** The selection the counts are taken from; the caller refreshes the list afterwards. */
    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    @Override
    protected String countText(PhotoFolder folder) {
        String count = super.countText(folder);
        List<Photo> photos = folder.getPhotoList();
        if (selectedPhotos == null || selectedPhotos.isEmpty() || photos == null) {
            return count;
        }
        int picked = 0;
        for (Photo photo : selectedPhotos) {
            if (photos.contains(photo)) {
                picked++;
            }
        }
        return picked > 0 ? count + ", " + picked + " selected" : count;
    }
}
