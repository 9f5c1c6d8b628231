/*
 * Exposed holder wrapping a single integer consume level.
 */
package app.room.enter

import cn.cynevel.android.component.annotation.ClassExposed

@ClassExposed
class ConsumeLevelHolder(val consumeLevel: Int)
