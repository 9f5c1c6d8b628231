/*
 * Serializable bean of a relation report whose fields go in and out through plain getters and
 * setters.
 */
package cn.syvefen.imlib.msg.report;

import java.io.Serializable;
import java.util.List;

/** Report of main/vice account relations: the main id, its vice ids, and the ids deleted from each side. */
public class RelationReportMsg implements Serializable {
    private String masterId;
    /**
     * All three lists start null. The setters store the list they are given, not a copy, so a
     * caller's later changes to that list show through the getters.
     */
    private List<String> viceId;
    private List<String> deleteMasterId;
    private List<String> deleteViceId;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public List<String> getViceId() {
        return viceId;
    }

    public void setViceId(List<String> viceId) {
        this.viceId = viceId;
    }

    public List<String> getDeleteMasterId() {
        return deleteMasterId;
    }

    public void setDeleteMasterId(List<String> deleteMasterId) {
        this.deleteMasterId = deleteMasterId;
    }

    public List<String> getDeleteViceId() {
        return deleteViceId;
    }

    public void setDeleteViceId(List<String> deleteViceId) {
        this.deleteViceId = deleteViceId;
    }
}
