package elements

/** Body text over several lines. */
class MultiTextElement(val text: CharSequence) : DialogItem()
