package elements

/** The dialog's message text. */
class MessageElement(val text: CharSequence) : DialogItem()
