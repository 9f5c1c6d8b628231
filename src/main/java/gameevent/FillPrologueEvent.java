package gameevent;

/**
 * Posted on the event bus when the chat game asks the private chat to put the chosen role's
 * opening line into the input box.
 */
public class FillPrologueEvent {
}
