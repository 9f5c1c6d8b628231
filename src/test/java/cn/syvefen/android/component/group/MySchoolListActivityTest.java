/*
 * Drives the my-schools flow end to end under Robolectric. A canned school list is answered for
 * the list path and a success answer for the delete path. The list screen is opened through its
 * router path, and its single row and quota text are checked. The row's edit control then opens
 * the school info screen with the school and the remaining count as extras. The delete control
 * there asks in a dialog before the delete request goes out and the page finishes. Both activity
 * controllers are torn down in the finally block, the info one only if it was built.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chatroom.bean.SchoolInfoModel;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A19: my schools (/chat/mySchoolList) list with how many may be added; a school opens its info page, where it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class MySchoolListActivityTest {

    @Test
    public void mySchoolsListAndASchoolIsDeletedFromItsPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Invoked with the application before any SoulRouter call in this test, as in the other
        // router-driven tests here.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The one school has id s71. Its name, years and major are asserted on the list, and the
        // edit intent must carry the same id. The counts 3 and 2 reappear in the expected quota
        // line, and 2 again in the canOperateCount extra.
        LocalApi.answer("/message_square/get_user_school_list", "{\"totalOperationCnt\":3,\"canOperationCnt\":2,\"userEduDTOS\":["
                + "{\"id\":\"s71\",\"classifyId\":\"710\",\"classifyName\":\"Elm College\",\"majorName\":\"Physics\",\"startDate\":2018,\"endDate\":2022}]}");
        LocalApi.answer("/message_square/deleteUserSchool", "{\"isSuccess\":true,\"errorToast\":\"\"}");

        // Under Robolectric, navigate() only records the start request with the shadow
        // application. The activity is then built by hand from that recorded intent.
        SoulRouter.instance().build("/chat/mySchoolList").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MySchoolListActivity.class.getName(), open.getComponent().getClassName());
        // visible() attaches the activity's window, so the decor view searched below holds the
        // shown rows.
        ActivityController<MySchoolListActivity> list = Robolectric.buildActivity(MySchoolListActivity.class, open).setup().visible();
        ActivityController<SchoolInfoActivity> info = null;
        try {
            View root = list.get().getWindow().getDecorView();
            // The list arrives after the answer is handled, so the name is waited for before the
            // year/major and quota lines are asserted.
            SignedInApp.await(() -> SignedInApp.shows(root, "Elm College") ? true : null);
            assertTrue(SignedInApp.shows(root, "2018年  -  2022年,  Physics"));
            assertTrue(SignedInApp.shows(root, "最多可添加3所学校，还可修改2次"));

            RecyclerView rows = root.findViewById(R.id.recycleView);
            // The RecyclerView is measured and laid out by hand at a fixed 1080x1920, so that
            // adapter position 0 has a bound view holder. Without this layout,
            // findViewHolderForAdapterPosition can return null and the click below would throw.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEdit).performClick();
            Intent edit = shadowOf(app).getNextStartedActivity();
            assertEquals(SchoolInfoActivity.class.getName(), edit.getComponent().getClassName());
            // The school travels as a Serializable SchoolInfoModel under schoolInfo; the cast
            // reads back its id, s71.
            assertEquals("s71", ((SchoolInfoModel) edit.getSerializableExtra("schoolInfo")).getId());
            // A default of -1 makes a missing extra fail the check instead of matching by
            // accident.
            assertEquals(2, edit.getIntExtra("canOperateCount", -1));

            info = Robolectric.buildActivity(SchoolInfoActivity.class, edit).setup();
            SchoolInfoActivity page = info.get();
            // Runs pending main-thread work once so the page's views are bound before the delete
            // control is read.
            SignedInApp.idle(1);
            View del = page.findViewById(R.id.tvDel);
            assertTrue("delete offered for a school of mine", del.isShown());
            del.performClick();
            SignedInApp.idle(1);
            // The confirmation is a child of the form fragment in fl_container, not of the
            // activity, so that fragment's child manager is scanned. The last DialogFragment found
            // wins.
            Fragment form = page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            DialogFragment ask = null;
            for (Fragment f : form.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) ask = (DialogFragment) f;
            }
            assertNotNull("delete is asked first", ask);
            SignedInApp.shownText(ask.requireView(), "确认删除").performClick();
            // The page finishing marks that the delete answer was handled. Only then is the
            // recorded request checked for id=s71.
            SignedInApp.await(() -> page.isFinishing() ? true : null);
            assertTrue(LocalApi.awaitAsked("/message_square/deleteUserSchool").get(0).contains("id=s71"));
        } finally {
            // info is still null if an earlier assertion failed before the info page was built, so
            // it is guarded here.
            if (info != null) info.pause().stop().destroy();
            list.pause().stop().destroy();
        }
    }
}
