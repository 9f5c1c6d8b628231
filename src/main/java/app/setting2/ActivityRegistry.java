package app.setting2;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The screens of the expression editing flow register themselves here when created, so the last
 * step can finish them all at once and clear the set. Weak references keep finished screens
 * collectable; the set is only touched on the main thread.
 */
public final class ActivityRegistry {
    private static final Set<WeakReference<Activity>> ACTIVITIES = new LinkedHashSet<>();

    private ActivityRegistry() {
    }

    public static Set<WeakReference<Activity>> getActivities() {
        return ACTIVITIES;
    }
}
