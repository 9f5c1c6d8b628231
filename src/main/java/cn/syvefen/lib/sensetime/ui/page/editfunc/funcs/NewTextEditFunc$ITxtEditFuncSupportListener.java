/*
 * Text-editing host listener that adds no members to the base support listener.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

public interface NewTextEditFunc$ITxtEditFuncSupportListener<T> extends BaseEditFuc.IEditFuncSupportListener<T> {
}
