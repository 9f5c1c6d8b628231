/*
 * Carries a list of strings plus a boolean flag, as a BaseBean subclass.
 */
package app.bean2;

import java.util.List;

import app.model3.BaseBean;

public class ListPayload extends BaseBean {
    public List<String> items;
    public boolean flagged;

    public ListPayload(List<String> items, boolean flagged) {
        this.items = items;
        this.flagged = flagged;
    }
}
