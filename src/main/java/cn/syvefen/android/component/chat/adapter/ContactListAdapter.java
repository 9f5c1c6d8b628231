/*
 * Binds a list of contacts found by a search term, showing each one's avatar and a name line in
 * which the term is coloured. The name line starts as the alias, or the signature when there is no
 * alias, and is then replaced by a highlighted version of whichever field contains the keyword,
 * with the alias checked last. Tapping a row passes that contact to the onContactListener.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ContactListAdapter extends LoadMoreAdapter<ImUserBean> {
    private onContactListener listener;
    /**
     * Search term used both to decide which field to highlight and to colour it; setKeyword
     * affects only rows bound afterwards.
     */
    private String keyword;

    public ContactListAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener, String keyword, onContactListener contactListener) {
        super(context, loadMoreListener);
        this.listener = contactListener;
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<ImUserBean>(parent, R.layout.c_ct_item_contract) {

            @Override
            public void setData(ImUserBean data) {
                super.setData(data);
                HeadHelper.loadNamedAvatarLegacy(data.avatarName, data.avatarColor, (ImageView) getView(R.id.img_head));
                ((TextView) getView(R.id.tv_name)).setText(data.alias != null ? data.alias : data.signature);


                // With alias "Bo", signature "Samuel" and keyword "Sam", the plain "Bo" is
                // replaced by "Samuel" with "Sam" coloured, so a match on the signature shows even
                // when an alias exists.
                if (data.signature != null && data.signature.contains(keyword)) {
                    TextView nameView = (TextView) getView(R.id.tv_name);
                    SpannableStringBuilder highlightedSignature = RingSmileUtils.buildColorSpannable(data.signature, keyword, "#25d4d0");
                    nameView.setText(highlightedSignature);
                }
                // Checked after the signature, so when both fields contain the keyword the
                // highlighted alias wins; with alias "Sammy" and signature "Samuel", "Sammy" is
                // shown.
                if (data.alias != null && data.alias.contains(keyword)) {
                    TextView nameView = (TextView) getView(R.id.tv_name);
                    SpannableStringBuilder highlightedAlias = RingSmileUtils.buildColorSpannable(data.alias, keyword, "#25d4d0");
                    nameView.setText(highlightedAlias);
                }

                // Bound again on each bind so a recycled row reports the contact it now shows.
                setOnClickListener(R.id.ll_contact, v -> {
                    listener.onContactClick(data);
                });
            }
        };
    }

    public interface onContactListener {
        void onContactClick(ImUserBean user);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
