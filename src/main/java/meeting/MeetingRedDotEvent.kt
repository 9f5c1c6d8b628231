package meeting

/**
 * Posted on the event bus when the meeting red-dot scene arrives; showMeetButton tells the Mine
 * tab whether to show its meet button.
 */
class MeetingRedDotEvent(val showMeetButton: Boolean)
