package cn.melvono.lib.ring_view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab bar: material's {@link TabLayout} whose tabs are {@link RingTabLayout.Tab}s, so
 * callers can name the tab and listener types through this class (Kotlin does not see nested
 * classes of a Java superclass through a subclass name).
 */
public class RingTabLayout extends TabLayout {

    /** Recycled tabs of all RingTabLayouts; kept apart from TabLayout's pool, which holds plain tabs. */
    private static final Pools.Pool<Tab> TAB_POOL = new Pools.SynchronizedPool<>(16);

    public RingTabLayout(@NonNull Context context) {
        super(context);
    }

    public RingTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RingTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Every tab this layout holds is created here, so all of them are {@link RingTabLayout.Tab}s. */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        Tab tab = TAB_POOL.acquire();
        return tab != null ? tab : new Tab();
    }

    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return tab instanceof Tab && TAB_POOL.release((Tab) tab);
    }

    @NonNull
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /** A tab of a {@link RingTabLayout}. */
    public static class Tab extends TabLayout.Tab {
    }

    /** Selection callbacks typed to {@link RingTabLayout.Tab}; add with {@code addOnTabSelectedListener}. */
    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }
}
