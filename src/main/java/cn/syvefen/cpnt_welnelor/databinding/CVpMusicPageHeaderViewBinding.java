/*
 * Binds the music page header: two text entries, a hot-topic section with its tip text, and a
 * today-hot section with its tip text. inflate adds the layout's views directly into the given
 * parent and binds that parent as the root, so there is no standalone inflate overload. bind
 * checks six IDs in order and throws for the first one absent, otherwise storing all six with the
 * root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MusicHotTopicView;
import cn.syvefen.cpnt_welnelor.widget.MusicTodayHotView;

public final class CVpMusicPageHeaderViewBinding implements ViewBinding {
    @NonNull
    public final TextView fairySongRoom;
    @NonNull
    public final TextView featuredParty;
    @NonNull
    public final MusicHotTopicView hotTopicView;
    /**
     * Holds the parent or view given to bind, stored without a cast.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final MusicTodayHotView todayHotView;
    @NonNull
    public final TextView tvHotTopicTip;
    @NonNull
    public final TextView tvTodayHotTip;

    private CVpMusicPageHeaderViewBinding(@NonNull View rootView, @NonNull TextView fairySongRoom, @NonNull TextView featuredParty, @NonNull MusicHotTopicView hotTopicView, @NonNull MusicTodayHotView todayHotView, @NonNull TextView tvHotTopicTip, @NonNull TextView tvTodayHotTip) {
        this.rootView = rootView;
        this.fairySongRoom = fairySongRoom;
        this.featuredParty = featuredParty;
        this.hotTopicView = hotTopicView;
        this.todayHotView = todayHotView;
        this.tvHotTopicTip = tvHotTopicTip;
        this.tvTodayHotTip = tvTodayHotTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A parent is required because the views are attached into it and it then serves as the root.
     */
    @NonNull
    public static CVpMusicPageHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected here with a NullPointerException carrying the message parent,
        // before any inflation.
        if (parent != null) {
            // With a non-null root, the inflater attaches the views itself. Its return value is
            // not kept, since parent is what bind must search.
            inflater.inflate(R.layout.c_vp_music_page_header_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static CVpMusicPageHeaderViewBinding bind(@NonNull View rootView) {
        // Lookup order is fairy_song_room, featured_party, hot_topic_view, today_hot_view,
        // tv_hot_topic_tip, tv_today_hot_tip. i holds the ID of the current step, so a missing
        // today_hot_view, for example, yields an exception naming it.
        int i = R.id.fairy_song_room;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.featured_party;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.hot_topic_view;
                MusicHotTopicView musicHotTopicView = (MusicHotTopicView) ViewBindings.findChildViewById(rootView, i);
                if (musicHotTopicView != null) {
                    i = R.id.today_hot_view;
                    MusicTodayHotView musicTodayHotView = (MusicTodayHotView) ViewBindings.findChildViewById(rootView, i);
                    if (musicTodayHotView != null) {
                        i = R.id.tv_hot_topic_tip;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView3 != null) {
                            i = R.id.tv_today_hot_tip;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView4 != null) {
                                // rootView is passed unchanged, so getRoot returns exactly the
                                // view handed to bind.
                                return new CVpMusicPageHeaderViewBinding(rootView, textView, textView2, musicHotTopicView, musicTodayHotView, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here; the message uses the resource name of the ID last stored in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
