package app.pridera.avatar;

/**
 * The fonts of the hand-written cards of the square camera: the answer text's font and the
 * question's font, as remote files. PublishRichTextView looks a downloaded font up in the key-value
 * store under the md5 of its URL and keeps the default typeface until one is there.
 */
public final class CardFontUtils {
    private static final String ANSWER_FONT_URL = "https://static-files.example/ttf/card-answer.ttf";
    private static final String QUESTION_FONT_URL = "https://static-files.example/ttf/card-question.ttf";

    private CardFontUtils() {
    }

    /** The answer (card text) font. */
    public static String getFontUrl() {
        return ANSWER_FONT_URL;
    }

    /** The question (card title) font. */
    public static String getFontName() {
        return QUESTION_FONT_URL;
    }
}
