package stats

/** Calls of one task name within the current window that started at lastTime. */
class ExecuteRecord(var count: Int, var lastTime: Long)
