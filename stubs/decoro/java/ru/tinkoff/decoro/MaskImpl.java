// Stand-in for the Decoro input mask library, which no registry serves here: only the members the app calls.
package ru.tinkoff.decoro;

/**
 * Lays digits out over slots: fixed characters are put in, other characters dropped, and digits
 * beyond the last slot are dropped too (terminated). Text with no digit of its own becomes empty.
 */
public class MaskImpl {

    private final Slot[] slots;
    /** The fixed characters before the first digit slot, e.g. "+993 6". */
    private final String prefix;

    private MaskImpl(Slot[] slots) {
        this.slots = slots.clone();
        StringBuilder prefix = new StringBuilder();
        for (Slot slot : slots) {
            if (slot.isDigit()) break;
            prefix.append(slot.getFixed());
        }
        this.prefix = prefix.toString();
    }

    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots);
    }

    /** {@code text} laid out over the mask; formatting the result again gives it back. */
    public String format(CharSequence text) {
        String s = text.toString();
        String digits;
        if (s.startsWith(prefix)) {
            digits = digitsOf(s.substring(prefix.length()));
        } else {
            // a pasted whole number, e.g. "99361234567": its prefix digits are the mask's own
            digits = digitsOf(s);
            String prefixDigits = digitsOf(prefix);
            if (!prefixDigits.isEmpty() && digits.startsWith(prefixDigits)) {
                digits = digits.substring(prefixDigits.length());
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (Slot slot : slots) {
            if (next == digits.length()) break;
            if (slot.isDigit()) out.append(digits.charAt(next++));
            else out.append(slot.getFixed());
        }
        return out.toString();
    }

    private static String digitsOf(String s) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') digits.append(c);
        }
        return digits.toString();
    }
}
