/*
 * Grid of radio stations, three columns, each with a cover, a disc background, a title and a
 * Lottie animation on the selected cell. Clicking a station opens the music panel at once. A
 * random track list is then requested for that station. An empty result stops music and shows a
 * toast, and a non-empty one goes to onRadioSelect. The anonymous adapter scales the image, disc
 * and animation from a 104dp baseline. It stores the selected cell's animation view so playback
 * callbacks can pause or resume it.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.context.AppHolder;

import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.adapter.BaseRePaddingItemAdapter;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import app.util2.DisplayUtils;

import app.nearby.RoomRequests;

import transform.RoundedCornersTransform;

/**
 * 选择电台音乐
 */
public class SelectRadioFragment extends BaseMusicSelectFragment<MusicStationModel> {

    /**
     * Returns false on every path. With a null listener, the item is neither checked nor
     * requested.
     */
    private boolean onRadioItemSelected(MusicStationModel item, View view, int position) {
        if (operatingListener != null) {
            if (item == null) {
                return false;
            }
            // The panel appears before the track list arrives. The flag true separates this call
            // from the atmosphere grid's, which passes false.
            operatingListener.showMusicPanel(item.name, item.coverImageUrl, true);
            // The result arrives in a later callback, and a null bean there is ignored.
            RoomRequests.loadMusicListRandom(item.id, "", new SimpleHttpCallback<MusicStationBean>() {
                @Override
                public void onNext(MusicStationBean musicStationBean) {
                    if (musicStationBean != null) {
                        // A null or empty music list stops playback and shows the no-music toast
                        // instead of selecting the station.
                        if (musicStationBean.musicList == null || musicStationBean.musicList.size() == 0) {
                            operatingListener.onMusicStop();
                            ToastPresenter.showStringRes(R.string.c_vp_room_music_no_collect);
                            return;
                        }
                        operatingListener.onRadioSelect(item, musicStationBean);
                    }

                }

            });
        }

        return false;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Without a context, the adapter, layout manager and click handling are never set up.
        if (getContext() == null) return;
        // This is 16dp for the left padding. The right padding further down uses a quarter of it,
        // so at 48px left the right is 48 >> 2 = 12px.
        int padding = DpUtils.dpToPx(getContext(), 16);
        adapter = new BaseRePaddingItemAdapter<MusicStationModel>(view.getContext(),
                R.layout.c_vp_item_room_music_select_list, null, selectedItem) {
            private LottieAnimationView lottieView;

            // Reference width of 104dp, kept as a float so the ratio below is computed in floating
            // point.
            private final float baseWidth = DpUtils.dpToPx(104);

            @Override
            protected int getSidePadding() {
                // Returns 0 when detached, and 7dp otherwise.
                if (null == getContext()) {
                    return 0;
                }
                return (int) DisplayUtils.dpToPx(7);
            }

            @Override
            protected void setItemWidth(EasyViewHolder helper, int width) {
                // Unlike the atmosphere grid, the image keeps its layout size multiplied by the
                // ratio rather than being set to the width. At a width of 1.25 × 104dp, a 104dp
                // image becomes 130dp.
                float ratio = width * 1.0f / baseWidth;
                ViewGroup.LayoutParams layoutParams = helper.obtainView(R.id.image_view).getLayoutParams();
                layoutParams.width *= ratio;
                layoutParams.height *= ratio;

                FrameLayout.LayoutParams dictLp = (FrameLayout.LayoutParams) helper.obtainView(R.id.bg_cd).getLayoutParams();
                dictLp.height *= ratio;
                dictLp.width *= ratio;
                // The disc is centred vertically on the scaled image. A 130px image with a 100px
                // disc gives a top margin of (130 - 100) / 2 = 15px.
                dictLp.topMargin = (int) ((layoutParams.height - dictLp.height)/ 2f);
                dictLp.leftMargin *= ratio;

                FrameLayout.LayoutParams lottieLp = (FrameLayout.LayoutParams) helper.obtainView(R.id.lottie_view).getLayoutParams();
                lottieLp.topMargin *= ratio;
                lottieLp.leftMargin *= ratio;
                lottieLp.rightMargin *= ratio;

            }

            @Override
            public void bindView(@NonNull EasyViewHolder helper, MusicStationModel item, int position, @NonNull List<Object> payloads) {
                LottieAnimationView lottieView = (LottieAnimationView) helper.obtainView(R.id.lottie_view);
                // No enabled check here, because playAnimation makes that decision itself. Cells
                // that are not selected are always hidden and paused.
                if (getSelectedIndex() == position) {
                    playAnimation(lottieView);
                    this.lottieView = lottieView;
                } else {
                    lottieView.setVisibility(View.GONE);
                    lottieView.pauseAnimation();
                }

                // Title and cover are reloaded only on a full bind, when the payload list is
                // empty.
                if (payloads.size() == 0) {
                    helper.setText(R.id.title, item.name);
                    Glide.with(SelectRadioFragment.this)
                            .load(item.coverImageUrl)
                            .transform(new RoundedCornersTransform(12))
                            .into((ImageView) helper.obtainView(R.id.image_view));
                }
            }

            @Override
            protected void onItemSelected(EasyViewHolder helper, int position) {
                LottieAnimationView lottieView = (LottieAnimationView) helper.obtainView(R.id.lottie_view);
                this.lottieView = lottieView;
                // Stores the view before trying to play, so playback callbacks reach it even when
                // this play is skipped.
                playAnimation(lottieView);
            }

            private void playAnimation(@NonNull LottieAnimationView lottieView) {
                // Skips an animation that is already running, so reselection does not restart it
                // from the start.
                if (lottieView.isAnimating()) {
                    return;
                }
                // While disabled, the view keeps whatever visibility it already had and is not
                // started.
                if (SelectRadioFragment.this.enabled) {
                    lottieView.setAnimation("room_radio_animate.json");
                    lottieView.setVisibility(View.VISIBLE);
                    lottieView.playAnimation();
                }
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
        // Padding goes on the inner RecyclerView, with the right side at a quarter of the left
        // side's 16dp.
        recyclerView.getRecyclerView().setPadding(padding, 0, padding >> 2, 0);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onRadioItemSelected);
        // Auto-play follows the inherited selectionEnabled value at setup time.
        adapter.setAutoPlay(selectionEnabled);
    }
}
