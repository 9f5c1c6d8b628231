package model;

import cn.syvefen.lib.basic.mvp.IModel;

/**
 * Model of the expression upload screen. The upload itself goes through QiNiuHelper and
 * ExpressionRequest in the presenter, so the model holds no state or calls of its own.
 */
public class ExpressionUploadModel implements IModel {
}
