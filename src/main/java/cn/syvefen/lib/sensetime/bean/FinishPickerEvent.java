package cn.syvefen.lib.sensetime.bean;

/** Asks the photo picker to finish. */
public class FinishPickerEvent {
}
