package cn.syvefen.android.component.group.bean;

import java.io.Serializable;

/**
 * Tab config of the add-member page: whether the "interactive" (not yet friends) tab shows, which tab
 * opens first, and the limits shown in its header.
 */
public class UnFriendlyTabConfig implements Serializable {

    private Boolean showInteractiveTab;
    private Integer defaultTab;
    private Integer invitationNoticeLimit;
    private Integer invitedLimit;

    public Boolean getShowInteractiveTab() {
        return showInteractiveTab;
    }

    public void setShowInteractiveTab(Boolean showInteractiveTab) {
        this.showInteractiveTab = showInteractiveTab;
    }

    public Integer getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(Integer defaultTab) {
        this.defaultTab = defaultTab;
    }

    public Integer getInvitationNoticeLimit() {
        return invitationNoticeLimit;
    }

    public Integer getInvitedLimit() {
        return invitedLimit;
    }
}
