/*
 * Load-more list of backup users. Each row shows the user's signature and avatar, a close button
 * that hands the user to the image click listener, and a divider under every user except the last
 * one loaded.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BackupMenuAdapter extends LoadMoreAdapter<BackupUser> {
    private onImgClickListener imgClickListener;

    public BackupMenuAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener mOnLoadMoreListener, onImgClickListener imgClickListener) {
        super(context, mOnLoadMoreListener);
        // Sets the layout of the footer shown once there is no more data to load.
        setNoMore(R.layout.judy_null_nomore);
        this.imgClickListener = imgClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<BackupUser>(parent, R.layout.c_ct_item_backup_menu) {
            @Override
            public void setData(BackupUser item) {
                super.setData(item);
                // The close handler is reset on every bind so it always refers to the row's
                // current item.
                setOnClickListener(R.id.fl_close_backup, v -> onCloseClick(item, v));
                // An empty signature leaves the name text unchanged.
                if (!TextUtils.isEmpty(item.getSignature())) {
                    setText(R.id.tv_name, item.getSignature());
                }
                HeadHelper.loadNamedAvatarLegacy(item.getAvatarName(), item.getAvatarColor(), (ImageView) getView(R.id.img_head));
                // getPosition finds the item in the adapter's data; only the last entry of
                // getAllData hides its divider.
                int pos = BackupMenuAdapter.this.getPosition(item);
                if (pos == BackupMenuAdapter.this.getAllData().size() - 1) {
                    setVisible(R.id.v_line, false);
                } else {
                    setVisible(R.id.v_line, true);
                }
            }


            private void onCloseClick(BackupUser item, View view) {
                // The listener is called without a null check, so the constructor must be given
                // one.
                imgClickListener.onImgClick(item);
            }
        };
    }

    public interface onImgClickListener {
        void onImgClick(BackupUser item);
    }
}
