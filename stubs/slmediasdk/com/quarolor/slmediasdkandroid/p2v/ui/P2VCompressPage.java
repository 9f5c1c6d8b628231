// Stand-in for the media SDK's photo-to-video page (slmediasdk, not served): a screen whose widgets
// (registWidgetPoly) are stacked in one full-screen container and set up by the page's presenter
// with the extras the page was started with ("P2VCompressExtra"); leaving the page ends the widgets.
package com.quarolor.slmediasdkandroid.p2v.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IP2VPresenter;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVWidgetPoly;

import java.util.List;

public abstract class P2VCompressPage extends AppCompatActivity {

    private IP2VPresenter presenter;

    public abstract IP2VPresenter providePresenter();

    public abstract List<IPVWidgetPoly> registWidgetPoly();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        Bundle arguments = getIntent().getBundleExtra("P2VCompressExtra");
        presenter = providePresenter();
        presenter.registWidgetPoly(registWidgetPoly());
        presenter.init(getLayoutInflater(), arguments != null ? arguments : new Bundle(), container);
    }

    @Override
    protected void onDestroy() {
        List<IPVWidgetPoly> widgets = registWidgetPoly();
        if (widgets != null) {
            for (IPVWidgetPoly widget : widgets) {
                widget.widgetDestory();
            }
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
