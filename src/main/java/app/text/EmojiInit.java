/*
 * Construction reads a static field, initializing its class on first use.
 */
package app.text;

public final class EmojiInit {
    public EmojiInit() {
        Object emojiIntellisense = androidx.emoji2.text.a_2.a;
    }
}
