package follow;

/** A photo has been tagged (published with a tag): the web page that led there closes. */
public class TagPhotoEvent {
}
