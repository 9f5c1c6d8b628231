package cn.syvefen.android.component.login.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.context.AppHolder;
import cn.syvefen.android.component.login.R;

/** A02 code login (Phone, Area): the masked number shows, and resending waits out a 60 s countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodeLoginActivityTest {

    @Test
    public void resendIsOfferedOnlyAfterTheCountdown() {
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class);
        intent.putExtra("Phone", "13812345678");
        intent.putExtra("Area", "86");
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class, intent).setup().get();
        String tip = ((TextView) activity.findViewById(R.id.tvPhoneTip)).getText().toString();
        assertTrue(tip, tip.endsWith("138****5678"));

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.rlConfirm).isEnabled());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.rlConfirm).isEnabled());
        assertEquals(activity.getString(R.string.c_lg_repeat_send),
                ((TextView) activity.findViewById(R.id.tvConfirm)).getText().toString());
    }
}
