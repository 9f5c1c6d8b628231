package elements

/** Start-aligned body text. */
class LeftTextElement(val text: CharSequence) : DialogItem()
