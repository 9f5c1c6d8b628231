package cn.quarolor.android.nawa.response;

import cn.quarolor.android.nawa.model.MetaHumanMo;
import java.io.Serializable;
import java.util.List;

/**
 * The user's meta humans; the one in use has status 1.
 */
public class ImageListResponse implements Serializable {
    private List<MetaHumanMo> avatarList;

    public List<MetaHumanMo> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<MetaHumanMo> avatarList) {
        this.avatarList = avatarList;
    }
}
