/*
 * Event carrying an integer action code, set only through the constructor.
 */
package cn.syvefen.android.client.component.middle.platform.event.planet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoveBellViewEvent {

    private int action;

    public LoveBellViewEvent(int action) {
        this.action = action;
    }

    /**
     * Source-only annotation with no members; it is not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }
}
