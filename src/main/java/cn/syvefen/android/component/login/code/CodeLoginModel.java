/*
 * Empty IModel implementation that the code-login presenter creates; it has no members.
 */
package cn.syvefen.android.component.login.code;

import cn.syvefen.lib.basic.mvp.IModel;

class CodeLoginModel implements IModel {
}
