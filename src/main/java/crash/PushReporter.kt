package crash

/**
 * The settings handed to the crash reporter's init. No caller reads a member of it yet.
 */
class PushReporter
