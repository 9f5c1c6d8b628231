// Stand-in for the media SDK's (slmediasdk) photo-to-video page framework, which no registry here
// serves: the bus its page widgets talk over. A message is a numeric code with an optional bundle;
// a widget receives the codes it listed in loadEvents.
package com.quarolor.slmediasdkandroid.p2v.ui.base;

import android.os.Bundle;

public interface IPVSubscribe {

    void consumerEvent(PVMessage msg);

    class PVMessage {
        public long code;
        public Bundle bundle;
    }
}
