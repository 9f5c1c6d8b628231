package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

/**
 * One topic suggested to the publish page (tags/image/rec, tags/image/v2, tags/input/rec). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class SearchTag implements Serializable {
}
