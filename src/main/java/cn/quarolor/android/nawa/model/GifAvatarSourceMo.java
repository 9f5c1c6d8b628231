package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures offered for the GIF avatar merge: the required ones (each unlocks the result for some
 * days) and the optional ones.
 */
public class GifAvatarSourceMo implements Serializable {
    private List<GifMustSelectMo> requiredList;
    private List<GifNotMustSelectMo> optionalList;

    public List<GifMustSelectMo> getRequiredList() {
        return requiredList;
    }

    public void setRequiredList(List<GifMustSelectMo> requiredList) {
        this.requiredList = requiredList;
    }

    public List<GifNotMustSelectMo> getOptionalList() {
        return optionalList;
    }

    public void setOptionalList(List<GifNotMustSelectMo> optionalList) {
        this.optionalList = optionalList;
    }
}
