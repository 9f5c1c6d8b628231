package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

/**
 * The title plate of a group chat's atmosphere in the 3D scene: the group's name as the "Title"
 * text parameter of its item.
 */
public class GroupInfoTitleTextView extends TextView {

    public GroupInfoTitleTextView(@NonNull String objectName, @NonNull String itemName, String path) {
        super(objectName, itemName, path);
    }

    public void setTitle(String title) {
        stringMap.put("Title", title == null ? "" : title);
    }
}
