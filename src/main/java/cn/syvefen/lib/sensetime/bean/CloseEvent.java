package cn.syvefen.lib.sensetime.bean;

/**
 * Posted when the camera flow is closed from one of its pages (the camera or the photo preview).
 */
public class CloseEvent {
}
