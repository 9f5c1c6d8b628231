package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The server's result envelope for Retrofit calls answered through Call: a code, a message for the
 * user and the data (null when the request failed).
 */
public class ApiResponse<T> implements Serializable {

    public int code;
    public String message;
    public T data;
}
