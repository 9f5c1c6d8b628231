package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The answer to setting a special concern: success, or the code of the refusal (1001 limit reached, 1002 not a VIP).
 */
public class SetConcern implements Serializable {
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }
}
