package cn.syvefen.lib.sensetime.bean;

/**
 * Posted by the camera page when a page on its back stack (a preview) is popped: the camera's
 * controls fade back in.
 */
public class PopBackEvent {
}
