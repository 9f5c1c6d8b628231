package app.gift;

/** Real-person (face) verification has finished; H5 pages that started it hear this. */
public class RPVerifyEvent {
}
