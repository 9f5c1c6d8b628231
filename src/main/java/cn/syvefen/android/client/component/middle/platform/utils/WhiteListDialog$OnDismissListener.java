package cn.syvefen.android.client.component.middle.platform.utils;

/**
 * Single-method callback interface whose onDismiss takes no arguments and returns nothing.
 */
public interface WhiteListDialog$OnDismissListener {
    void onDismiss();
}
