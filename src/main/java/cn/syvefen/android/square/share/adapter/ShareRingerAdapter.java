package cn.syvefen.android.square.share.adapter;

import app.square.share.ShareMoreProvider;
import app.square.share.ShareSoulerProvider;
import cn.syvefen.android.chat.bean.UserConversation;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import java.util.List;

/**
 * The share strip: recent chat partners (TYPE_USER), then a "more" entry (TYPE_GROUP) for an item
 * without a user. selectedFlags, by position, mark the picked partner; the strip holds at most
 * eight partners and the "more" entry.
 */
public class ShareRingerAdapter extends BaseProviderMultiAdapter<UserConversation> {
    public static final int TYPE_USER = 1;
    public static final int TYPE_GROUP = 2;
    private static final int MAX_ITEMS = 9;

    public final boolean[] selectedFlags = new boolean[MAX_ITEMS];

    public ShareRingerAdapter(List<UserConversation> data) {
        super(data);
        addItemProvider(new ShareSoulerProvider(selectedFlags));
        addItemProvider(new ShareMoreProvider());
    }

    @Override
    protected int getItemType(List<? extends UserConversation> data, int position) {
        UserConversation item = data.get(position);
        return item == null || item.user == null ? TYPE_GROUP : TYPE_USER;
    }
}
