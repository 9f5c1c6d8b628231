package cn.syvefen.android.square.share.interfaces;

/**
 * Click on one platform of a share panel. platform is the ShareBean type code (1 QQ zone,
 * 2 moments, 3 Weibo, 4 WeChat, 5 QQ, 6 private chat, 7 more, 13 copy link, ...).
 */
public interface OnShareItemClickListener {
    void onShareItemClick(int platform);
}
