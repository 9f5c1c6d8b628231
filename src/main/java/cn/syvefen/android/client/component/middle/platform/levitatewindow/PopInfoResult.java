package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import java.io.Serializable;

/**
 * The data of a pop-info answer: whether the server still has content for the popup and, if so,
 * that content.
 */
public class PopInfoResult<T> implements Serializable {

    private boolean success;
    private T data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
