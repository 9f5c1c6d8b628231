package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The new fans shown on the fans entry of the message list.
 */
public class FansInfo implements Serializable {
    private List<String> fansUserIds = new ArrayList<>();

    public List<String> getFansUserIds() {
        return fansUserIds == null ? new ArrayList<>() : fansUserIds;
    }
}
