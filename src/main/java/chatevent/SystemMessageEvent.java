package chatevent;

/** Asks the open receptionist chat to send its system message. */
public class SystemMessageEvent {
}
