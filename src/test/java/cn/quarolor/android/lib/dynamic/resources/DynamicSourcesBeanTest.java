/*
 * Checks that a DynamicSourcesBean parsed from JSON survives a trip through a Bundle written to a
 * Parcel and read back. Every parsed field is compared after the read, and a field absent from the
 * JSON stays null.
 */
package cn.quarolor.android.lib.dynamic.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.http2.JsonUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DynamicSourcesBeanTest {

    /** A resource handed on in a Bundle arrives as the same bean, with its own fields and the base ones. */
    @Test
    public void beanKeepsItsFieldsThroughABundle() {
        // ext is a JSON document held as a string inside the JSON, so its quotes are escaped twice
        // here; the bean should keep it as raw text, {"loop":1}.
        DynamicSourcesBean bean = JsonUtil.INSTANCE.parse("{\"id\":12,\"name\":\"finger\","
                + "\"sourceUrl\":\"https://cdn.example/finger_guide.zip\",\"groupId\":3,\"type\":2,"
                + "\"describe\":\"gesture guide\",\"orderTag\":5,\"ext\":\"{\\\"loop\\\":1}\"}", DynamicSourcesBean.class);
        Bundle extras = new Bundle();
        extras.putParcelable("finger", bean);
        Parcel parcel = Parcel.obtain();
        try {
            extras.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so it is reset to 0 before
            // reading back.
            parcel.setDataPosition(0);
            // Passing the bean's class loader lets the Bundle create the DynamicSourcesBean when
            // it unparcels the "finger" entry.
            Parcelable read = parcel.readBundle(DynamicSourcesBean.class.getClassLoader()).getParcelable("finger");
            assertTrue(read instanceof DynamicSourcesBean);
            DynamicSourcesBean back = (DynamicSourcesBean) read;
            assertEquals(Integer.valueOf(12), back.getId());
            assertEquals("finger", back.getName());
            assertEquals("https://cdn.example/finger_guide.zip", back.getSourceUrl());
            assertEquals(Integer.valueOf(3), back.getGroupId());
            assertEquals(Integer.valueOf(2), back.getType());
            assertEquals("gesture guide", back.getDescribe());
            assertEquals(Integer.valueOf(5), back.getOrderTag());
            assertEquals("{\"loop\":1}", back.getExt());
            // The JSON carries no gender, so the field must come back null rather than a default.
            assertNull(back.getGender());
        } finally {
            // Recycling in finally returns the Parcel to the pool even when an assertion fails.
            parcel.recycle();
        }
    }
}
