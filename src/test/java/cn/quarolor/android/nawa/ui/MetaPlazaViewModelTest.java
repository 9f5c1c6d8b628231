/*
 * Loads a draw for a plaza user that has no avatar data and checks that the draw LiveData reports
 * its outcome exactly once, with status 2. Before the load, the static loadState of
 * AvatarModelLoader3 and the stateType of AvatarModelLoader are both set to 1 through reflection.
 * The finally block restores both, because they belong to a static field and a singleton that
 * outlive the test.
 */
package cn.quarolor.android.nawa.ui;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;
import cn.quarolor.android.nawa.model.MetaPlazaUserMo;
import cn.quarolor.android.nawa.service.AvatarModelLoader;
import cn.quarolor.android.nawa.service.AvatarModelLoader3;
import cn.quarolor.android.nawa.service.BaseModelService;
import cn.quarolor.android.nawa.ui.model.PlazaUserDrawModel;
import cn.syvefen.android.component.chat.SignedInApp;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plaza user's avatar draw: whoever watches the draws sees how its load ended. */
@RunWith(RobolectricTestRunner.class)
public class MetaPlazaViewModelTest {

    @Test
    public void failedUserDrawIsSeenAsFailed() throws Exception {
        // the avatar models are being fetched already, so this draw goes on to the user's avatar data at once
        Field loader3State = AvatarModelLoader3.class.getDeclaredField("loadState");
        loader3State.setAccessible(true);
        Field loaderState = BaseModelService.class.getDeclaredField("stateType");
        loaderState.setAccessible(true);
        // The earlier values are saved so the finally block can restore them.
        int before3 = loader3State.getInt(null);
        int before = loaderState.getInt(AvatarModelLoader.INSTANCE);
        loader3State.setInt(null, 1);
        AvatarModelLoader.INSTANCE.setStateType(1);
        MetaPlazaViewModel viewModel = new MetaPlazaViewModel(RuntimeEnvironment.getApplication());
        List<Integer> seen = new ArrayList<>();
        // The observer records every emitted load status in order, so the check below catches
        // repeated or extra emissions.
        Observer<PlazaUserDrawModel> observer = item -> seen.add(item.getLoadStatus());
        // observeForever needs no lifecycle owner, so the observer is removed by hand in finally.
        viewModel.getPlazaUserDrawLiveData().observeForever(observer);
        try {
            // a plaza user the server sent without avatar data
            viewModel.loadPlazaUserDraw(new PlazaUserDrawModel(0, new MetaPlazaUserMo(), null));
            SignedInApp.await(() -> seen.isEmpty() ? null : true);
            // Exactly one emission, with status 2.
            assertEquals(Collections.singletonList(2), seen);
        } finally {
            viewModel.getPlazaUserDrawLiveData().removeObserver(observer);
            // Pending subscriptions are disposed before the loader states are restored.
            viewModel.clearDisposables();
            loader3State.setInt(null, before3);
            loaderState.setInt(AvatarModelLoader.INSTANCE, before);
        }
    }
}
