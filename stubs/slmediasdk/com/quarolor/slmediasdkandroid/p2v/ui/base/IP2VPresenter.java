// Stand-in for the media SDK's photo-to-video page framework (slmediasdk, not served): the page's
// presenter, which is given the page's widgets and sets them up in the page's container.
package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public interface IP2VPresenter {

    void registWidgetPoly(List<IPVWidgetPoly> polys);

    void init(LayoutInflater inflater, Bundle arguments, ViewGroup container);

    void destroy();
}
