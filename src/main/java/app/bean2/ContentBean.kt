package app.bean2

import app.model3.BaseBean

/**
 * A bean holding two string values.
 */
class ContentBean : BaseBean() {

    /**
     * Both fields start as empty strings and can never hold null.
     */
    var content: String = ""

    var label: String = ""
}
