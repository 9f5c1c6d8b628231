package model;

/**
 * Posted when the recorded pieces of a voice recording have been merged into one WAV file.
 */
public class MergeSuccessEvent {
}
