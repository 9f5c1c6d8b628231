package cn.syvefen.android.client.component.middle.platform.event.planet;

/**
 * Posted when a running voice match's H5 page reports the other side.
 */
public class VoiceMatchReportEvent {
}
