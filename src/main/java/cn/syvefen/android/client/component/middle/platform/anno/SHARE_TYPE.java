/*
 * Nine share-type constants; ordinal() follows declaration order, so reordering them changes
 * ordinals.
 */
package cn.syvefen.android.client.component.middle.platform.anno;

public enum SHARE_TYPE {
    SHAREAPP,
    SHAREPOST,
    SHAREMEASUREHTML,
    HEPAI,
    CHOUHEN,//仇恨帖
    POSTHTML,
    TAGBANNER,//标签banner
    OFFICIAL_TAG,//官方标签
    POST_IN_APP,
}
