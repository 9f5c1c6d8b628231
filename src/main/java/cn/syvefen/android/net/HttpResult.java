package cn.syvefen.android.net;

import com.walid.rxretrofit.interfaces.IHttpResult;

/**
 * The envelope every backend answer comes in: code, msg and data. Code 10001 means success.
 * {@code cache} marks a result that was read from the local cache instead of the network.
 */
public class HttpResult<T> implements IHttpResult<T> {

    public static final int CODE_SUCCESS = 10001;

    private int code;
    private String msg;
    private T data;
    private transient boolean cache;

    @Override
    public boolean success() {
        return code == CODE_SUCCESS;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
