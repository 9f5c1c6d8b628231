/*
 * Subclass of BaseBean that adds no members of its own.
 */
package app.bean2

import app.model3.BaseBean

class DefaultBean : BaseBean()
