/*
 * Calls registerByPhone twice: once with both the area code and the number empty, then with area
 * code 86 and an empty number. Each call is expected to reach onError with code -1 and the
 * matching string resource, and onNext never. The callback turns both outcomes into strings, so
 * one list comparison checks order and content.
 */
package login;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.context.AppHolder;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.component.login.R;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A02: registering by phone asks for the country code first, then the number, before anything is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneRegisterTest {

    @Test
    public void missingAreaThenMissingNumberAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        List<String> shown = new ArrayList<>();
        IHttpCallback<LoginResp> screen = new IHttpCallback<LoginResp>() {
            // A success is also recorded, so any registration that reached onNext would break the
            // list comparison.
            public void onNext(LoginResp resp) { shown.add("registered"); }
            public void onError(int code, String msg) { shown.add(code + ":" + msg); }
        };
        PhoneRegister.registerByPhone("", "", null, null, screen);
        // The first call reported only the missing area, which shows the area is checked before
        // the number.
        PhoneRegister.registerByPhone("86", "", null, null, screen);
        assertEquals(List.of("-1:" + app.getString(R.string.c_lg_area_is_empty),
                "-1:" + app.getString(R.string.c_lg_phonenum_is_empty)), shown);
    }
}
