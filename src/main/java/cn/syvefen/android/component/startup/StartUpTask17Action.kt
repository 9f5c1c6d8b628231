/*
 * Lambda that initializes InsightKit when the StartUpTask17 launch task runs.
 */
package cn.syvefen.android.component.startup

import app.report.config.InsightKit

internal val StartUpTask17Action = {
    InsightKit.init()
}
