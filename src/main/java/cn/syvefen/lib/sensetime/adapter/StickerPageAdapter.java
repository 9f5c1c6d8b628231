/*
 * Pages over a list of sticker categories. It creates one StickerFragment per tab on demand and
 * caches it in an array sized to the list at construction. Sticker and face clicks from each
 * fragment come back here, where the adapter records the selected view and params, forwards the
 * click to outside listeners and clears the selection in cached fragments of other types. Face
 * entries of type 3 also start an asynchronous avatar preparation, limited to one start every five
 * seconds. The parent fragment and the enabled flag are stored so that fragments created later
 * receive them too.
 */
package cn.syvefen.lib.sensetime.adapter;

import executor.BackgroundExecutor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import avatar.Avatar3DUtils;
import avatar.FaceEffectHelper;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.StickerType;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.fragment.StickerFragment;

import java.util.List;

public class StickerPageAdapter extends FragmentPagerAdapter {
    private List<StickerType> stickerTypes;
    /**
     * One slot per tab, filled by getItem; a null slot means the tab's fragment has not yet been
     * created here.
     */
    private StickerFragment[] fragments;
    private StickerParams selectedParams;
    private Fragment parentFragment;
    private View selectedView;
    private OnStickerItemClick stickerClickListener;
    private OnFaceItemClick faceClickListener;
    private StickerParams initialParams;
    /**
     * Passed to setSceneTwoSelected on existing fragments and on every fragment created afterward.
     */
    private boolean enabled;
    /**
     * True from the start of a type 3 preparation until resetRequesting runs five seconds later,
     * whether or not the preparation has finished.
     */
    private boolean requesting;

    public StickerPageAdapter(FragmentManager fm, List<StickerType> stickerTypes) {
        super(fm);
        this.stickerTypes = stickerTypes;
        this.fragments = new StickerFragment[stickerTypes.size()];
    }

    @Override
    public int getCount() {
        return stickerTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position < fragments.length && fragments[position] != null) {
            return fragments[position];
        }
        StickerFragment fragment = StickerFragment.newInstance(stickerTypes.get(position).type, stickerTypes.get(position).tabType, position, this);
        // New fragments take the current parentFragment and enabled values, so these must be set
        // before the tab is first created. Only setFragmentsEnabled pushes later changes to
        // existing fragments.
        fragment.setParentFragment(parentFragment);
        fragment.setSceneTwoSelected(enabled);
        fragment.setStickerItemClickListener((sellectedView, params) -> {
            notifyStickerClick(fragment, sellectedView, params);
        });
        fragment.setFaceItemClickListener((sellectedView, model) -> {
            handleFaceClick(fragment, sellectedView, model);
        });
        fragments[position] = fragment;
        return fragment;
    }

    private void notifyStickerClick(StickerFragment fragment, View selectedView, StickerParams params) {
        // Without a sticker listener, the selection state and the other fragments are left
        // untouched.
        if (stickerClickListener != null) {
            stickerClickListener.onStickerClick(selectedView, params);
            selectedParams = params;
            this.selectedView = selectedView;
            pauseOtherFragments(fragment.getType());
        }
    }

    private void resetRequesting() {
        requesting = false;
    }

    private void handleFaceClick(StickerFragment fragment, View selectedView, VideoChatAvatarBean model) {
        if (stickerClickListener != null) {
            // The face click is reported to the sticker listener as a params object with id
            // "face". selectedParams is cleared because a face carries no sticker params.
            StickerParams face = new StickerParams();
            face.id = "face";
            stickerClickListener.onStickerClick(selectedView, face);
            selectedParams = null;
            this.selectedView = selectedView;
            pauseOtherFragments(fragment.getType());
        }
        if (model.type == 3) {
            // A second type 3 click within five seconds returns early, so faceClickListener never
            // sees it. Example: a click at 0s starts preparation, a click at 3s is dropped, and a
            // click at 6s starts it again.
            if (!requesting) {
                requesting = true;
                // 5秒后允许再次请求
                BackgroundExecutor.runDelayed(5000L, this::resetRequesting);
                FaceEffectHelper.prepare();
                Avatar3DUtils.prepareVideoChatAvatarAsync(model, true, new CallBackObject() {
                    @Override
                    public <T> void callSuc(T param) {
                        // Only a successful preparation posts DisableCameraEvent; a failure is
                        // ignored.
                        EventBusHelper.post(new DisableCameraEvent());
                    }

                    @Override
                    public <T> void callFailure(T param) {

                    }
                });
            } else {
                return;
            }
        }
        // This runs even when no sticker listener is set, so face clicks still reach this
        // listener.
        if (faceClickListener != null) {
            faceClickListener.onItemClick(selectedView, model);
        }
    }

    public void updateFragmentParams(StickerParams params, int currentPosition) {
        // Out-of-range positions and tabs not yet created are ignored.
        if (currentPosition < 0 || currentPosition >= fragments.length) {
            return;
        }
        StickerFragment fragment = fragments[currentPosition];
        if (fragment != null) {
            fragment.selectSticker(params);
        }
    }

    public void pauseOtherFragments(int avatarTypeNot) {
        for (StickerFragment fragment : fragments) {
            // Fragments are matched by type, not by position, so tabs that share the clicked type
            // keep their selection.
            if (fragment != null && fragment.getType() != avatarTypeNot) {
                fragment.clearSelection();
            }
        }
    }

    public void clearSelection() {
        for (StickerFragment fragment : fragments) {
            if (fragment != null) {
                fragment.clearSelection();
            }
        }
        selectedParams = null;
        selectedView = null;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public StickerParams getSelectedParams() {
        return selectedParams;
    }

    public StickerParams getInitialParams() {
        return initialParams;
    }

    public void setSelectedParams(StickerParams selectedParams) {
        this.selectedParams = selectedParams;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * 重新加载第一个fragment
     */
    public void reloadFirstFragment() {
        // Acts only when the first tab's fragment has already been created. It reloads that
        // fragment's stickers and clears fragments of other types.
        StickerFragment firstFragment = fragments[0];
        if (firstFragment != null) {
            firstFragment.reloadStickers();
            pauseOtherFragments(fragments[0].getType());
        }
    }

    public void setFragmentsEnabled(boolean enabled) {
        this.enabled = enabled;
        for (StickerFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setSceneTwoSelected(enabled);
            }
        }
    }

    public void setFaceClickListener(OnFaceItemClick faceClickListener) {
        this.faceClickListener = faceClickListener;
    }

    public void setStickerClickListener(OnStickerItemClick stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }

    public void setInitialParams(StickerParams initialParams) {
        // Setting both fields makes getSelectedParams return the initial params until a click or
        // clearSelection replaces them.
        this.selectedParams = initialParams;
        this.initialParams = initialParams;
    }

    public void updateFaceBean(int pageIndex, VideoChatAvatarBean selfParams) {
        if (pageIndex >= fragments.length) {
            return;
        }
        StickerFragment fragment = fragments[pageIndex];
        // The avatar is applied only if that page's fragment exists, and then other types are
        // cleared so the selection appears on this page alone.
        if (fragment != null) {
            fragment.setSelectedAvatar(selfParams);
        }
        StickerFragment frag = fragments[pageIndex];
        if (frag != null) {
            pauseOtherFragments(frag.getType());
        }
    }

    public interface OnStickerItemClick {
        void onStickerClick(View view, StickerParams params);
    }

    public interface OnFaceItemClick {
        void onItemClick(View view, VideoChatAvatarBean bean);
    }
}
