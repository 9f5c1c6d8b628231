package cn.melvono.lib.ring_view.card;

/**
 * 合成视频的Event事件回调
 */
public interface OnMediaActionListener {
    /**
     * @param url              封面图片
     * @param titleWhereClause 标题
     * @param avatarUrl        头像图片
     * @param nickName         昵称
     * @param name             歌曲名字
     * @param listener         合成视频回调
     */
    void doMediaAction(String url, String titleWhereClause, String avatarUrl, String nickName, String name, OnCompositeVideoListener listener);
}
