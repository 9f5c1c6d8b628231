package cn.syvefen.lib.sensetime.ui.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.util2.SharedPrefs;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14: the head maker opens on the saved avatar the bundle page hands it, with its row of part types laid out (an eighth of the screen each), the hair list the server gives, and the first opening's guide. */
@RunWith(RobolectricTestRunner.class)
public class AvatarDriveBActivity2Test {

    @Test
    public void opensOnTheSavedAvatarWithItsPartTypes() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/nawa/avatar/components",
                "{\"componentType\":2,\"dataType\":0,\"bundleInfos\":[{\"componentType\":2,\"bundleID\":\"drive-hair-21\",\"bundleName\":\"Hair\",\"hasOwned\":true}]}");
        // a first opening: the maker has not shown its guide yet
        SharedPrefs.putBoolean("sp_show_newbie_guide", true);
        NawaAvatarMo saved = new NawaAvatarMo();
        RingCustomAvatarData head = new RingCustomAvatarData();
        head.setData(new ArrayList<>());
        saved.setUserOwnAvatarInfo(head);
        // as NawaAvatarBundleViewModel's save hands it on
        Intent open = new Intent(app, AvatarDriveBActivity2.class).putExtra("MODEL_DATA", saved).putExtra("isFromCamera", false);
        ActivityController<AvatarDriveBActivity2> controller = Robolectric.buildActivity(AvatarDriveBActivity2.class, open).setup();
        try {
            AvatarDriveBActivity2 activity = controller.get();
            View firstType = SignedInApp.await(() -> {
                RecyclerView types = activity.findViewById(R.id.rvAvatarType);
                return types != null && types.getChildCount() > 0 ? types.getChildAt(0).findViewById(R.id.ll_avatar_type) : null;
            });
            // once the hair list is in, the first opening lays the newbie guide over it (the part lists again)
            View guideTypes = SignedInApp.await(() -> activity.findViewById(R.id.rvGuideAvatarType));
            assertTrue(guideTypes.isShown());
            assertTrue(firstType.isShown());
            assertEquals(app.getResources().getDisplayMetrics().widthPixels / 8, firstType.getWidth());
        } finally {
            controller.pause().stop().destroy();
            SignedInApp.idle(2);
        }
    }
}
