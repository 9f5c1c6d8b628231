/*
 * Grid of ambient-sound items, three columns, each with a cover image, a title and a Lottie
 * animation on the selected cell. initViewsAndEvents builds an anonymous BaseRePaddingItemAdapter
 * that sizes cells, binds items and tracks the selected cell's animation view. It then attaches
 * that adapter to the recycler inherited from BaseMusicSelectFragment. Clicks go to
 * onAtmosphereSelected, which passes the item to operatingListener. The adapter's onMusicPlay and
 * onMusicPause resume or pause the animation view it last stored, keeping the selected cell in
 * step with playback.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.context.AppHolder;

import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.adapter.BaseRePaddingItemAdapter;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.List;

import transform.RoundedCornersTransform;

/**
 * 选择氛围音乐
 */
public class SelectAtmosphereFragment extends BaseMusicSelectFragment<ClimateModel> {

    /**
     * Opens the music panel with the item's name and background URL and the flag false, then
     * reports the item through onAtomSelect. It does nothing when the listener or item is null,
     * and returns false on every path.
     */
    private boolean onAtmosphereSelected(ClimateModel item, View view, int position) {
        if (operatingListener != null && item != null) {
            operatingListener.showMusicPanel(item.name, item.getBackgroundUrl(), false);
            operatingListener.onAtomSelect(item);
        }
        return false;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewsAndEvents(View contentView) {
        super.initViewsAndEvents(contentView);

        adapter = new BaseRePaddingItemAdapter<ClimateModel>(contentView.getContext(),
                R.layout.c_vp_item_room_music_select_list, null, selectedItem) {
            // Animation view of the cell last bound as selected or last selected. onMusicPlay and
            // onMusicPause act on this view.
            private LottieAnimationView lottieView;

            // Side padding of 11dp handed to the base adapter through getSidePadding.
            private int sidePadding = DpUtils.dpToPx(11);

            // Reference cell width of 96dp. The Lottie margins in the item layout are scaled
            // against it.
            private final int baseWidth = DpUtils.dpToPx(96);

            @Override
            protected int getSidePadding() {
                return sidePadding;
            }

            @Override
            protected void setItemWidth(EasyViewHolder helper, int width) {
                // The image is made square at the width computed by the base adapter.
                ViewGroup.LayoutParams layoutParams = helper.obtainView(R.id.image_view).getLayoutParams();

                layoutParams.width = width;
                layoutParams.height = width;

                // The Lottie margins scale by the same factor as the cell. At a width of 1.25 ×
                // 96dp the ratio is 1.25, so an 8dp margin becomes 10dp. The int fields are
                // truncated after each multiplication.
                float ratio = width * 1.0f / baseWidth;
                FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) helper.obtainView(R.id.lottie_view).getLayoutParams();
                layout.topMargin *= ratio;
                layout.leftMargin *= ratio;
                layout.rightMargin *= ratio;
            }

            @Override
            public void bindView(@NonNull EasyViewHolder helper, ClimateModel item, int position, @NonNull List<Object> payloads) {
                LottieAnimationView lottieView = (LottieAnimationView) helper.obtainView(R.id.lottie_view);
                // Holders are recycled, so every cell that is not selected, or any cell while
                // disabled, is hidden and paused explicitly. This stops a reused view from keeping
                // an old animation.
                if (getSelectedIndex() == position && SelectAtmosphereFragment.this.enabled) {
                    playAnimation(lottieView);
                    this.lottieView = lottieView;
                } else {
                    lottieView.setVisibility(View.GONE);
                    lottieView.pauseAnimation();
                }

                // An empty payload list means a full bind. Partial rebinds only refresh the
                // animation state above and skip reloading the title and image.
                if (payloads.size() == 0) {
                    helper.setText(R.id.title, item.name);
                    Glide.with(SelectAtmosphereFragment.this)
                            .load(item.coverImageUrl)
                            .transform(new RoundedCornersTransform(12))
                            .into((ImageView) helper.obtainView(R.id.image_view));
                }
            }

            @Override
            protected void onItemSelected(@NonNull EasyViewHolder helper, int position) {
                LottieAnimationView lottieView = (LottieAnimationView) helper.obtainView(R.id.lottie_view);
                // The view is stored even when disabled, so a later onMusicPlay can still start
                // it.
                this.lottieView = lottieView;
                if (SelectAtmosphereFragment.this.enabled) {
                    playAnimation(lottieView);
                }
            }

            private void playAnimation(LottieAnimationView lottieView) {
                // Returning while it is already animating avoids reloading the asset and
                // restarting from the first frame on rebind or reselection.
                if (lottieView.isAnimating()) {
                    return;
                }
                if (SelectAtmosphereFragment.this.enabled) {
                    lottieView.setAnimation("room_atom_animate.json");
                    lottieView.setVisibility(View.VISIBLE);
                    lottieView.playAnimation();
                }
            }

            @Override
            public void onItemViewCreated(EasyViewHolder helper, ViewGroup viewGroup, int viewType) {
                super.onItemViewCreated(helper, viewGroup, viewType);
                // The disc background is hidden for every cell in this grid, although the shared
                // item layout contains it.
                helper.obtainView(R.id.bg_cd).setVisibility(View.GONE);
            }

            @Override
            public void onMusicPlay() {
                if (lottieView != null) {
                    lottieView.playAnimation();
                }
            }

            @Override
            public void onMusicPause() {
                if (lottieView != null) {
                    lottieView.pauseAnimation();
                }
            }
        };
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        int padding = DpUtils.dpToPx(15);
        // Padding of 15dp on both sides is applied to the inner RecyclerView, on top of each
        // cell's side padding.
        recyclerView.getRecyclerView().setPadding(padding, 0, padding, 0);

        adapter.setOnItemClickListener(this::onAtmosphereSelected);
        // Auto-play follows the inherited selectionEnabled value read when the views are
        // initialised.
        adapter.setAutoPlay(selectionEnabled);
    }
}
