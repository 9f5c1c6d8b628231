package cn.syvefen.lib.sensetime.bean;

/** Asks the emoji board to switch to the custom expression (user-made) tab. */
public class SwitchCustomExpressionEvent {
}
