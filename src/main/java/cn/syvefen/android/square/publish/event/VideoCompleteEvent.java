package cn.syvefen.android.square.publish.event;

/** The video previewed on the publish board played to its end. */
public class VideoCompleteEvent {
}
