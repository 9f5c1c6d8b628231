// Stand-in for the media SDK's photo-to-video scene widget (slmediasdk, not served), which plays a
// chosen template (a PAG animation) over the photos. The PAG renderer is not here: the widget takes
// part in the page (it is attached and started like the others) and draws nothing.
package com.quarolor.slmediasdkandroid.p2v.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.List;

public class P2VSceneWidget extends AbsPVWidget {

    @Override
    public void init(LayoutInflater inflater, Bundle arguments, ViewGroup container) {
    }

    @Override
    public void loadEvents(List<Long> events) {
    }

    @Override
    public void consumerEvent(IPVSubscribe.PVMessage msg) {
    }

    @Override
    public void widgetDestory() {
    }
}
