package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import java.util.List;

/** The group medal configuration: one medal model per group medal type. */
public class GroupMedalConfig implements Serializable {
    private List<MedalModel> groupMedalConfigModels;

    public List<MedalModel> getGroupMedalConfigModels() { return groupMedalConfigModels; }
    public void setGroupMedalConfigModels(List<MedalModel> groupMedalConfigModels) { this.groupMedalConfigModels = groupMedalConfigModels; }
}
