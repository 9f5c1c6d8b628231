package cn.syvefen.android.avatar.attribute;

import androidx.annotation.NonNull;

/**
 * The name plate over an avatar in the 3D scene: the user's name, whether they are online, their
 * relation to the viewer and how far the plate sits above the model's bounding box.
 */
public class UserInfoTextView extends TextView {

    public UserInfoTextView(@NonNull String objectName, @NonNull String itemName, String path) {
        super(objectName, itemName, path);
    }

    public void setUserName(String name) {
        stringMap.put("UserName", name == null ? "" : name);
    }

    public void setUserOnlineStatus(boolean online) {
        floatArrayMap.put("OnlineStatus", new float[]{online ? 1f : 0f});
    }

    public void setRelation(int relation) {
        floatArrayMap.put("Relation", new float[]{relation});
    }

    public void setBoundingBoxOffsetY(float offsetY) {
        floatArrayMap.put("BoundingBoxOffsetY", new float[]{offsetY});
    }
}
