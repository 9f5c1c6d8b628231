package config

/**
 * The UI configuration a KTV pitch view can be handed (RingPitchView.setUIConfig). No caller reads
 * a member of it yet.
 */
class PushReporter
