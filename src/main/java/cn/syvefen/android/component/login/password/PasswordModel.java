/*
 * Empty IModel implementation with no fields or methods.
 */
package cn.syvefen.android.component.login.password;

import cn.syvefen.lib.basic.mvp.IModel;

class PasswordModel implements IModel {
}
