package cn.syvefen.android.square.api.tag.bean;

import java.io.Serializable;

/**
 * A square topic's information (ITagApi.getTagInfoV1, tag/v1/info): the topic square reads its id and follow state.
 */
public class SquareTagInfoModel implements Serializable {
    public long tagId;
    public boolean followed;
}
