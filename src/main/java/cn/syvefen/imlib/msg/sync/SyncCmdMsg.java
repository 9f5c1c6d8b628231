/*
 * Serializable holder of an int type and a list of id strings, read and written through plain
 * accessors that do no checks or copying.
 */
package cn.syvefen.imlib.msg.sync;

import java.io.Serializable;
import java.util.List;

public class SyncCmdMsg implements Serializable {
    private int type;
    private List<String> viceIds;

    public int getType() {
        return type;
    }

    public List<String> getViceIds() {
        return viceIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViceIds(List<String> viceIds) {
        this.viceIds = viceIds;
    }
}
