package common;

/**
 * Event the camera posts when its album button is tapped: the page that hosts the camera opens
 * its media selector.
 */
public class MediaSelectorHelper {
}
