package cn.syvefen.android.square.view;

/**
 * Posted on the event bus when the user pastes into a PasteEditText, before the text changes.
 */
public class PasteEvent {
}
