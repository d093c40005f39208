// Stand-in for the Decoro input mask library, which no registry serves here: only the members the app calls.
package ru.tinkoff.decoro;

/** One place of a mask: a fixed character, or a place for one digit. */
public class Slot {

    private final char fixed;
    private final boolean digit;

    private Slot(char fixed, boolean digit) {
        this.fixed = fixed;
        this.digit = digit;
    }

    public static Slot digit() {
        return new Slot('\0', true);
    }

    public static Slot fixed(char c) {
        return new Slot(c, false);
    }

    public boolean isDigit() {
        return digit;
    }

    public char getFixed() {
        return fixed;
    }
}
