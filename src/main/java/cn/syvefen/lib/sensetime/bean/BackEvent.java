package cn.syvefen.lib.sensetime.bean;

/**
 * Posted by the editors when the user leaves an edit page by the back action: the camera pages
 * (LeftFragment) go back a step.
 */
public class BackEvent {
}
