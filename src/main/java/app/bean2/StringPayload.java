/*
 * BaseBean holding one text field, which starts as an empty string, not null.
 */
package app.bean2;

import app.model3.BaseBean;

public class StringPayload extends BaseBean {
    public String text = "";
}
