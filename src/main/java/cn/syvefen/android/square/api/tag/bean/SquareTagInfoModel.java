package cn.syvefen.android.square.api.tag.bean;

import java.io.Serializable;

/**
 * A square topic's information (ITagApi.getTagInfoV1, tag/v1/info). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class SquareTagInfoModel implements Serializable {
}
