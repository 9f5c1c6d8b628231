package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * The answer of the recall-page request (the H5 or native page that welcomes a returning user).
 */
public class CallBackH5Bean implements Serializable {
}
