package cn.syvefen.lib.basic.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import viewhelper.ViewHelper;

/**
 * Base fragment. onCreateView inflates getRootLayoutRes() (when it is a layout id), sets rootView
 * and vh, then calls initViewsAndEvents and initData. @RegisterEventBus fragments are on
 * EventBus from onCreate to onDestroy.
 */
public abstract class MartianFragment extends Fragment {

    protected FragmentActivity activity;
    /** Set once onDestroy has run, so late callbacks can tell the page is gone. */
    protected boolean isDestroyed;
    public View rootView;
    protected ViewHelper vh;

    /** Runs onClick on each click of the view. */
    public void $clicks(View view, io.reactivex.functions.Consumer<Object> onClick) {
        ViewHelper.clicks(view, onClick);
    }

    /** Runs onClick on each click of the view with this id. */
    public void $clicks(int id, io.reactivex.functions.Consumer<Object> onClick) {
        ViewHelper.clicks(vh.getView(id), onClick);
    }

    /** Closes the screen that holds this fragment. */
    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }
    private boolean eventBusRegistered;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterEventBus register = getClass().getAnnotation(RegisterEventBus.class);
        if (register != null && register.isRegister() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layout = getRootLayoutRes();
        if (layout <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layout, container, false);
        vh = new ViewHelper(rootView);
        initViewsAndEvents(rootView);
        initData();
        return rootView;
    }

    /** Layout of the fragment, or -1 when a subclass makes its view itself. */
    protected abstract int getRootLayoutRes();

    protected abstract void initViewsAndEvents(View rootView);

    protected abstract void initData();

    private boolean firstUserVisibleDispatched;

    @Override
    public void onResume() {
        super.onResume();
        if (!firstUserVisibleDispatched && !isHidden() && getUserVisibleHint()) {
            firstUserVisibleDispatched = true;
            onFirstUserVisible();
        }
    }

    /** Called once, the first time the fragment is in front of the user (its first visible resume). */
    public void onFirstUserVisible() {
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
    }
}
