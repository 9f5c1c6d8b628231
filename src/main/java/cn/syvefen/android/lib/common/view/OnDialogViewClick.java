package cn.syvefen.android.lib.common.view;

/**
 * Fills the views of a guide dialog (CommonGuideDialog.setConfig) once it is made.
 */
public interface OnDialogViewClick extends CommonGuideDialog.OnCustomeViewClickListener {
}
