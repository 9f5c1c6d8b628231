/*
 * Checks that adding an account while a mask chat holds the audio first asks for confirmation.
 * Once confirmed, that holder and the one after it are both closed. Two fake holders of types
 * MaskChat and Audio are registered with AudioServiceHolder, and a main account is saved. The test
 * opens the account manager through the router and clicks the add view. It polls the fragment
 * manager until a RingDialog with a live dialog shows the expected warning, then clicks its
 * confirm text. Each fake records the Reason it was closed with, which the last assertions read.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import audio.AudioServiceHolder;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;
import cn.quarolor.lib_dialog.RingDialog;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserAccountAddView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A03: adding an account while a mask chat's audio runs asks first; confirmed, the mask chat's audio and the mask chat
 * service are closed and the chain goes on (the floating music after it is stopped too).
 */
@RunWith(RobolectricTestRunner.class)
public class MaskChatConflictTest {

    @Test
    public void addingAnAccountEndsTheMaskChat() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // the app tracks its screens from process start; the dialog goes on the screen on top
        AppListenerHelper.registerLifecycleCallbacks(app);
        AccountDb.clearAllAccounts();
        Mine me = new Mine();
        me.userIdEcpt = "mask-main-ecpt";
        me.signature = "Masked self";
        me.isMainUser = true;
        AccountDb.saveUser(me);
        Holder mask = new Holder(HolderType.MaskChat, "MaskChat");
        Holder music = new Holder(HolderType.Audio, "MusicLevitate");
        // Both holders go into AudioServiceHolder's static registry, so finally removes them again
        // to keep them from reaching other tests.
        AudioServiceHolder.register(mask);
        AudioServiceHolder.register(music);
        try {
            // Guards the precondition that the mask chat holder is the current service before the
            // add view is clicked.
            assertSame(mask, AudioServiceHolder.getService());
            SoulRouter.instance().build("/account/accountManager").navigate();
            Intent open = shadowOf(app).getNextStartedActivity();
            UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class, open).setup().get();
            LinearLayout container = activity.findViewById(R.id.container);
            View add = null;
            // The add view is found by type among the container's children; if several matched,
            // the last would be used.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof RingUserAccountAddView) add = container.getChildAt(i);
            }
            assertNotNull(add);
            add.performClick();

            TextView confirm = null;
            // The dialog appears only after the click is processed, so each round idles once and
            // scans the fragments; getDialog stays null until the fragment has created its dialog.
            for (int i = 0; i < 50 && confirm == null; i++) {
                SignedInApp.idle(1);
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof RingDialog && ((RingDialog) f).getDialog() != null) {
                        View dialog = ((RingDialog) f).getDialog().getWindow().getDecorView();
                        assertTrue(SignedInApp.shows(dialog, "添加账号，你将退出当前正在进行的蒙面聊天"));
                        confirm = SignedInApp.shownText(dialog, "确定");
                    }
                }
            }
            // If no dialog turned up within 50 rounds, confirm is still null and this call throws,
            // failing the test.
            confirm.performClick();
            SignedInApp.idle(2);
            // SUBJECTIVE on both holders shows the close went past the mask chat holder and
            // reached the floating music holder.
            assertEquals(Reason.SUBJECTIVE, mask.closedFor);
            assertEquals("the chain went on past the mask chat service", Reason.SUBJECTIVE, music.closedFor);
        } finally {
            AudioServiceHolder.unregister(mask);
            AudioServiceHolder.unregister(music);
        }
    }

    /** An audio holder as the mask chat and the floating music register it. */
    private static final class Holder implements IAudioService {
        private final HolderType type;
        private final String name;
        /**
         * Null while running; close stores the reason here, so isRunning turns false after the
         * first close and the test can read why it happened.
         */
        Reason closedFor;

        Holder(HolderType type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public HolderType getHolderType() {
            return type;
        }

        @Override
        public String getHolderName() {
            return name;
        }

        @Override
        public boolean isRunning() {
            return closedFor == null;
        }

        @Override
        public boolean canClose() {
            // Always true, so this fake never refuses a close request.
            return true;
        }

        @Override
        public boolean close(Reason reason) {
            closedFor = reason;
            // Returns true after recording the reason; a second close overwrites the first reason.
            return true;
        }
    }
}
