/*
 * Class initialization creates the singleton and one shared EmojiInit.
 */
package app.text;

public final class TextHolder {

    public static final TextHolder INSTANCE = new TextHolder();

    public static EmojiInit emojiInit = new EmojiInit();
}
