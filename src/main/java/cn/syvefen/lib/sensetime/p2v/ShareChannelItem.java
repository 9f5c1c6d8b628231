/*
 * Data for one share-channel row, with an icon resource and a label.
 */
package cn.syvefen.lib.sensetime.p2v;

public class ShareChannelItem {

    /**
     * A positive value is shown as the row icon; otherwise the row shows its lottie view.
     */
    public int iconRes;
    public String text;

}
