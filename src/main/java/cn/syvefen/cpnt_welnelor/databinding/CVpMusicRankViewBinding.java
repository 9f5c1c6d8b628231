/*
 * Binds the four views of the c_vp_music_rank_view layout into one holder. inflate adds the
 * layout's views straight into a caller-supplied parent and then calls bind on that parent, so the
 * parent itself becomes the binding root. bind looks up each child by ID and either returns the
 * filled holder or fails on the first ID it cannot find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.ChatRoomRingBoardLayout;
import cn.syvefen.cpnt_welnelor.R;

/**
 * A view binding for layout c_vp_music_rank_view.xml.
 */
public final class CVpMusicRankViewBinding implements ViewBinding {
    /**
     * Root of the binding. When built through inflate, this is the parent that was passed in, not
     * a view created from the layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final ChatRoomRingBoardLayout rvSoulAvatar;

    @NonNull
    public final TextView tvBandName;

    private CVpMusicRankViewBinding(@NonNull View root, @NonNull ImageView icon,
            @NonNull ImageView iconArrow, @NonNull ChatRoomRingBoardLayout rvSoulAvatar,
            @NonNull TextView tvBandName) {
        this.root = root;
        this.icon = icon;
        this.iconArrow = iconArrow;
        this.rvSoulAvatar = rvSoulAvatar;
        this.tvBandName = tvBandName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CVpMusicRankViewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so breaking out of this labeled block leaves the
        // first missing ID in it for the error message. Lookups run in this fixed order, so if
        // several views are missing only the earliest is reported.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.rv_soul_avatar;
            ChatRoomRingBoardLayout rvSoulAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rvSoulAvatar == null) {
                break missingId;
            }

            id = R.id.tv_band_name;
            TextView tvBandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBandName == null) {
                break missingId;
            }

            return new CVpMusicRankViewBinding(rootView, icon, iconArrow, rvSoulAvatar, tvBandName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpMusicRankViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because the layout is attached directly into it, so a null parent
        // fails here and not inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_vp_music_rank_view, parent);
        return bind(parent);
    }
}
