package cn.syvefen.android.component.planet.voicematch;

import cn.cynevel.android.component.annotation.Router;
import cn.melvono.lib.ring_interface.planet.VoiceMatchProService;
import cn.syvefen.android.client.component.middle.platform.event.planet.ShowLoveRingCardEvent;
import cn.syvefen.android.client.component.middle.platform.event.planet.VoiceMatchReportEvent;

import app.eventbus.EventBusHelper;

/**
 * Hands the voice match's H5 pages' news on to the voice match page as events: the other side was
 * reported, or the love-ring card is to be shown.
 */
@Router(path = "/planet/voiceMatchPro")
public class VoiceMatchProServiceImpl implements VoiceMatchProService {

    @Override
    public void postVoiceMatchReportEvent() {
        EventBusHelper.post(new VoiceMatchReportEvent());
    }

    @Override
    public void postShowLoveRingCardEvent() {
        EventBusHelper.post(new ShowLoveRingCardEvent());
    }
}
