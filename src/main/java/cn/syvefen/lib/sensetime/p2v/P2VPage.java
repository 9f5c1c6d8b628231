/*
 * A photo-to-video editor page built on P2VCompressPage. It reads the selected image paths from
 * the intent and registers a fixed, ordered list of widgets. The pattern widget loads templates
 * for the number of images selected. The control widget's supply call closes the page.
 */
package cn.syvefen.lib.sensetime.p2v;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.entity.PatternExt;
import cn.syvefen.android.mediaedit.p2v.P2VBgmWidget;
import cn.syvefen.android.mediaedit.p2v.P2VControlWidget;
import cn.syvefen.android.mediaedit.p2v.P2VDefaultWidget;
import cn.syvefen.android.mediaedit.p2v.P2VPatternWidget;
import cn.syvefen.lib.sensetime.bean.PatternRespBean;

import com.quarolor.slmediasdkandroid.p2v.ui.P2VCompressPage;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IP2VPresenter;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVWidgetPoly;
import com.quarolor.slmediasdkandroid.p2v.ui.view.P2VSceneWidget;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import api.StickerApi;
import media.p2v.P2VWidgetPresenter;

public class P2VPage extends P2VCompressPage {

    /**
     * Double-brace initialization builds the list as an anonymous ArrayList subclass during field
     * initialization. The widget order is default, scene, pattern, control, bgm, and it is kept in
     * the list that registWidgetPoly returns.
     */
    private List<IPVWidgetPoly> widgets = new ArrayList<IPVWidgetPoly>() {{
        add(new P2VDefaultWidget());
        add(new P2VSceneWidget());
        AbsPVWidget patternPVWidget = new P2VPatternWidget();
        patternPVWidget.setSupplyProvider(new IPVWidgetPoly.ISupplyProvider<PatternExt>() {
            @Override
            public void doThings(AbsPVWidget.IDoNetListener<PatternExt> dataCallback) {
                // imagePaths is read when doThings runs, not when the list is built, so it sees
                // the list that onCreate assigned even though that field is declared after this
                // one.
                StickerApi.loadPatterns(imagePaths.size(), new SimpleHttpCallback<PatternRespBean>() {
                    @Override
                    public void onNext(PatternRespBean promotionsRespBean) {
                        // Passes the response's templates straight to the widget.
                        dataCallback.dataCallback(promotionsRespBean.templates);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure only the base handler runs and dataCallback is never called,
                        // so the widget gets no pattern data.
                        super.onError(code, message);
                    }
                });
            }
        });
        add(patternPVWidget);

        AbsPVWidget controlWidget = new P2VControlWidget();
        controlWidget.setSupplyProvider(new IPVWidgetPoly.ISupplyProvider<Object>() {
            @Override
            public void doThings(AbsPVWidget.IDoNetListener<Object> dataCallback) {
                // For this widget, the supply request closes the page instead of loading data.
                finish();
            }
        });
        add(controlWidget);
        add(new P2VBgmWidget());
    }};


    /**
     * Starts empty; onCreate replaces it with the list from the intent.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("P2VCompressExtra");
        // getStringArrayList returns null when the key is absent, and the pattern loader's size()
        // call would then throw.
        imagePaths = bundle.getStringArrayList("img_file_path");
        super.onCreate(savedInstanceState);
    }

    @Override
    public IP2VPresenter providePresenter() {
        return new P2VWidgetPresenter();
    }

    @Override
    public List<IPVWidgetPoly> registWidgetPoly() {
        return widgets;
    }
}
