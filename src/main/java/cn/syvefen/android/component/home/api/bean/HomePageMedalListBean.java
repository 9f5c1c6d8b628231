package cn.syvefen.android.component.home.api.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal;

import java.io.Serializable;
import java.util.Objects;

/**
 * Badges attached to a home page: the discipline badge and the VIP medal. equals compares both,
 * so an unchanged reply does not redraw the views.
 */
public class HomePageMedalListBean implements Serializable {
    private JudgeModel judgeModel;
    private VipMedal vipMedal;

    public JudgeModel getJudgeModel() { return judgeModel; }
    public void setJudgeModel(JudgeModel judgeModel) { this.judgeModel = judgeModel; }
    public VipMedal getVipMedal() { return vipMedal; }
    public void setVipMedal(VipMedal vipMedal) { this.vipMedal = vipMedal; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomePageMedalListBean)) return false;
        HomePageMedalListBean that = (HomePageMedalListBean) o;
        return Objects.equals(judgeModel, that.judgeModel) && Objects.equals(vipMedal, that.vipMedal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(judgeModel, vipMedal);
    }
}
