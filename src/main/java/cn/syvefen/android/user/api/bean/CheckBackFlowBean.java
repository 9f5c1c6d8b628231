package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * Whether the server counts the user as returning after a long absence.
 */
public class CheckBackFlowBean implements Serializable {
    public boolean returnUser;
}
