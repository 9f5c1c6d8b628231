/*
 * An IModel implementation with no members, requests or state.
 */
package square.expression.model;

import cn.syvefen.lib.basic.mvp.IModel;

public class NoopModel implements IModel {

}
