/*
 * Extends BaseBean with a single mutable Long timestamp, which defaults to 0.
 */
package app.bean2

import app.model3.BaseBean

class TimestampBean : BaseBean() {
    var timestamp: Long = 0L
}
