package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The user's special-care (concern) right for one target user: the date it is valid until, as the
 * server formats it (empty when there is none).
 */
public class SpConcernRightsModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String endTime;
}
