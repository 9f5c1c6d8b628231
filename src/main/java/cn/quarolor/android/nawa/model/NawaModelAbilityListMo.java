package cn.quarolor.android.nawa.model;

import cn.syvefen.media.entity.RingAiModel;
import java.io.Serializable;
import java.util.List;

/**
 * The AI models the server offers this device (face, segmentation and the other abilities).
 */
public class NawaModelAbilityListMo implements Serializable {
    private List<RingAiModel> abilityList;

    public List<RingAiModel> getAbilityList() {
        return abilityList;
    }

    public void setAbilityList(List<RingAiModel> abilityList) {
        this.abilityList = abilityList;
    }
}
