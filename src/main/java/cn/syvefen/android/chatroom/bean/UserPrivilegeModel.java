package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * The joining user's privileges in the room (part of the join-room answer): whether the user may
 * record KTV clips and how many recordings are left.
 */
public class UserPrivilegeModel implements Serializable {
    private boolean ktvRecord;
    private int ktvRecordRemainNum;

    public boolean getKtvRecord() {
        return ktvRecord;
    }

    public void setKtvRecord(boolean ktvRecord) {
        this.ktvRecord = ktvRecord;
    }

    public int getKtvRecordRemainNum() {
        return ktvRecordRemainNum;
    }

    public void setKtvRecordRemainNum(int ktvRecordRemainNum) {
        this.ktvRecordRemainNum = ktvRecordRemainNum;
    }
}
