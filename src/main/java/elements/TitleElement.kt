package elements

/** The dialog's title. */
class TitleElement(val text: CharSequence) : DialogItem()
