package follow

/**
 * Posted on the EventBus when a song was chosen to be sent as a music message; the group chat stops
 * the music that is playing on it. No receiver reads a member of it yet.
 */
class PushReporter
