/*
 * Holds one user's special-concern settings, usually read through getters and changed through
 * setters before being sent back. Every field except onlineNotice is private with a getter.
 * onlineNotice is public with no accessors, so callers read and write it directly. concernedUserId
 * has a getter but no setter, so a caller can change the encrypted id but not the numeric one.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A special concern on a user: on or off, the alert sound, and which of their actions notify (online, new post, signature change).
 */
public class SpecialConcern implements Serializable {
    private String concernedUserIdEcpt;
    /**
     * Boxed, so it reads null when the answer leaves it out; unbox it only after a null check.
     */
    private Long concernedUserId;
    private boolean spConcern;
    private String noticeVoiceName;
    private boolean noticeSpVoice;
    private boolean updateSigNotice;
    private boolean addPostNotice;
    /**
     * Unlike the other notice switches, this one has no getter or setter; set it on the field
     * itself.
     */
    public boolean onlineNotice;

    public String getConcernedUserIdEcpt() {
        return concernedUserIdEcpt;
    }

    public void setConcernedUserIdEcpt(String concernedUserIdEcpt) {
        this.concernedUserIdEcpt = concernedUserIdEcpt;
    }

    public Long getConcernedUserId() {
        return concernedUserId;
    }

    public boolean isSpConcern() {
        return spConcern;
    }

    public void setSpConcern(boolean spConcern) {
        this.spConcern = spConcern;
    }

    public String getNoticeVoiceName() {
        return noticeVoiceName;
    }

    public void setNoticeVoiceName(String noticeVoiceName) {
        this.noticeVoiceName = noticeVoiceName;
    }

    public boolean isNoticeSpVoice() {
        return noticeSpVoice;
    }

    public void setNoticeSpVoice(boolean noticeSpVoice) {
        this.noticeSpVoice = noticeSpVoice;
    }

    public boolean isUpdateSigNotice() {
        return updateSigNotice;
    }

    public void setUpdateSigNotice(boolean updateSigNotice) {
        this.updateSigNotice = updateSigNotice;
    }

    public boolean isAddPostNotice() {
        return addPostNotice;
    }

    public void setAddPostNotice(boolean addPostNotice) {
        this.addPostNotice = addPostNotice;
    }
}
