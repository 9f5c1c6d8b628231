package app.contact;

/** Posted when the selection of the contacts list changed, so the contacts screen refreshes its invite button. */
public class ContactRefreshEvent {
}
