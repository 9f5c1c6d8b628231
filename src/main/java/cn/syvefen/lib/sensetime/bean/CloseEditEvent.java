package cn.syvefen.lib.sensetime.bean;

/** Asks the media edit pages to close (the edit was published or given up). */
public class CloseEditEvent {
}
