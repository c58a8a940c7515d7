/*
 * Checks that LongOption refuses a null long name with NullPointerException. A blank long name, or
 * a short option that is the zero char, a space or a colon, is refused with
 * IllegalArgumentException.
 */
package org.cs.getopt;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * The names a LongOption refuses.
 */
public class LongOptionTest {

    @Test
    public void refusesUnusableNames() {

        assertThrows(NullPointerException.class, () -> new LongOption(null, 'h'));
        assertThrows(IllegalArgumentException.class, () -> new LongOption("  ", 'h'));
        assertThrows(IllegalArgumentException.class, () -> new LongOption((char) 0));
        assertThrows(IllegalArgumentException.class, () -> new LongOption(' '));
        assertThrows(IllegalArgumentException.class, () -> new LongOption(':'));

    }

}
