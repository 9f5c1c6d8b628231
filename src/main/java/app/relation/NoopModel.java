/*
 * An IModel implementation with no members of its own.
 */
package app.relation;

import cn.syvefen.lib.basic.mvp.IModel;

public class NoopModel implements IModel {
}
