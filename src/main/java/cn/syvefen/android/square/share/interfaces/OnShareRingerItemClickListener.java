package cn.syvefen.android.square.share.interfaces;

import cn.syvefen.android.chat.bean.UserConversation;

/** A share target picked in the share strip; type is ShareRingerAdapter.TYPE_USER or TYPE_GROUP (the "more" entry). */
public interface OnShareRingerItemClickListener {
    void onShareSoulerItemClick(UserConversation user, int type);
}
