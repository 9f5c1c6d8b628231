package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * One topic card of the recommended card list (ITagApi.getCardList, tags/recommend/card/list). No code reads its fields yet, so it declares none (Gson skips the answer's fields).
 */
public class TagImgModel implements Serializable {
}
