package cn.syvefen.android.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Groups fetched by their ids, as stored locally.
 */
public class GroupMessageParentModel implements Serializable {
    public List<ImGroupBean> data;
}
