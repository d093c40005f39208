// Stand-in for the Decoro input mask library, which no registry serves here: only the members the app calls.
package ru.tinkoff.decoro.parser;

import ru.tinkoff.decoro.Slot;

/** Reads a pattern such as "+993 6_ ______": each '_' is a digit slot, any other character fixed. */
public class PhoneNumberUnderscoreSlotsParser {

    public Slot[] parseSlots(String pattern) {
        Slot[] slots = new Slot[pattern.length()];
        for (int i = 0; i < slots.length; i++) {
            char c = pattern.charAt(i);
            slots[i] = c == '_' ? Slot.digit() : Slot.fixed(c);
        }
        return slots;
    }
}
