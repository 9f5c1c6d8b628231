/*
 * Builds SelectAvatarFilterDialog without showing it and sets a listener that records only
 * doSet3DAvatar. It then calls onAvatarClick directly with a type 2 avatar. The test passes only
 * if that same instance, compared by identity, reaches doSet3DAvatar.
 */
package cn.syvefen.android.h5.activity.game;

import static org.junit.Assert.assertSame;

import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The host of the avatar picker hears of the avatar the user taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectAvatarFilterDialogTest {

    @Test
    public void tappedAvatarReachesTheHost() {
        AtomicReference<VideoChatAvatarBean> applied = new AtomicReference<>();
        SelectAvatarFilterDialog dialog = new SelectAvatarFilterDialog();
        // Only doSet3DAvatar records anything. The other callbacks return null or do nothing, so
        // the dialog runs with no current filter and no avatar key.
        dialog.setSelectListener(new SelectAvatarFilterDialog.SelectActionListener() {
            @Override public void onSelectAvatar(VideoChatAvatarBean avatar) {}
            @Override public void onSelectFilter(FilterParams filterParams) {}
            @Override public void doSet3DAvatar(VideoChatAvatarBean avatar) { applied.set(avatar); }
            @Override public FilterParams getCurrentFilter() { return null; }
            @Override public String getAvatarKey() { return null; }
            @Override public void onSaveLastAvatar(String avatarId, String path) {}
        });
        VideoChatAvatarBean avatar = new VideoChatAvatarBean();
        // Before the click, the avatar has type 2, a non-null commodity, and a vcAvatarModel whose
        // id is 7.
        avatar.type = 2;
        avatar.commodity = new VideoChatAvatarBean.Commodity();
        avatar.vcAvatarModel = new VideoChatAvatarBean.VcAvatarModel();
        avatar.vcAvatarModel.id = 7;

        // The first argument is null and the last is true. No view is needed because the click
        // handler is called directly.
        dialog.onAvatarClick(null, avatar, true);

        assertSame(avatar, applied.get());
    }
}
