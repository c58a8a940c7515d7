/*
 * Builds GetOpts parsers from either a LongOption table or a short-option string and checks the
 * elements they yield through the enumeration, iterator and list-style calls. The walk helper
 * drains the parser's cursor, so a second pass needs reset first. The static debug flag is shared
 * state, so it is saved and restored around the one test that sets it.
 */
package org.cs.getopt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Parsing a command line and walking its elements.
 */
public class GetOptsParseTest {

    // The program's own option table
    private static final LongOption[] TABLE = {
            new LongOption("help", 'h', LongOption.REQUIRED_ARGUMENT),
            new LongOption("up", 'u', LongOption.REQUIRED_ARGUMENT),
            new LongOption("plop", 'p', LongOption.REQUIRED_ARGUMENT),
            new LongOption('f', LongOption.NO_ARGUMENT),
            new LongOption("j", 'z', LongOption.REQUIRED_ARGUMENT) };

    /**
     * Walks the remaining elements as "short/long=argument" words.
     */
    private static String walk(GetOpts opts) {

        // Each remaining element becomes a short/long=argument word, with null printed when there
        // is no argument. The loop leaves the cursor at the end, and trim drops the final space.
        StringBuilder text = new StringBuilder();
        while (opts.hasMoreElements()) {

            GetOptElement e = opts.nextElement();
            text.append(e.getShortOption()).append('/').append(e.getLongOption()).append('=').append(e.getArgument()).append(' ');

        }

        return text.toString().trim();

    }

    @Test
    public void parsesLongOptionTable() {

        // Covers each way to pass an argument: a separate word (--up y), attached to the short
        // name (-uy), after a cluster (-fu y) and attached to the long name (--upx gives x). The j
        // option is given by its long name as -j 5 and by its short name as -z5.
        GetOpts opts = new GetOpts(new String[] { "--up", "y", "-uy", "-fu", "y", "--upx", "-j", "5", "-z5" }, TABLE);

        assertEquals("u/up=y u/up=y f/f=null u/up=y u/up=x z/j=5 z/j=5", walk(opts));

    }

    @Test
    public void parsesShortOptionString() {

        // A colon after a letter marks that letter as taking an argument, so h and j consume the
        // next word and f takes none. The long name is the letter itself.
        GetOpts opts = new GetOpts(new String[] { "-fh", "x", "-j", "5" }, "h:fj:");

        assertEquals("f/f=null h/h=x j/j=5", walk(opts));
        // Element 0 is f and element 1 is h, in the order they appeared.
        assertFalse(opts.getElement(0).isRequiredArgument());
        assertTrue(opts.getElement(1).isRequiredArgument());

    }

    @Test
    public void skipsUnknownOptionsBareSignsAndPlainWords() {

        // The unknown x is dropped, yet the f in the -xf cluster still counts. The words -, --, /
        // and file.txt give no element.
        GetOpts opts = new GetOpts(new String[] { "-x", "-xf", "-", "--", "/", "file.txt", "-u" }, TABLE);

        // A required argument missing at the end still gives an element
        assertEquals("f/f=null u/up=null", walk(opts));

    }

    @Test
    public void debugReportsIgnoredOptionsAndMissedArguments() throws Exception {

        String[] args = { "-x", "-u" };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // debug is static, so its old value is saved here and restored in finally to leave other
        // tests unaffected.
        boolean debug = GetOpts.debug;
        System.setErr(new PrintStream(out, true, "UTF-8"));

        try {

            GetOpts.debug = true;
            new GetOpts(args, TABLE);
            String n = System.lineSeparator();
            assertEquals(new StringBuilder("GetOpts::parse -> Ignored option 'x'").append(n) //
                    .append("GetOpts::parse -> Argument missed for option 'up'").append(n).toString(), out.toString("UTF-8"));

            // With debug off, the same parse must print nothing.
            out.reset();
            GetOpts.debug = false;
            new GetOpts(args, TABLE);
            assertEquals("", out.toString("UTF-8"));

        } finally {

            System.setErr(err);
            GetOpts.debug = debug;

        }

    }

    @Test
    public void refusesNullArgsOrOptions() {

        assertThrows(NullPointerException.class, () -> new GetOpts(null, "f"));
        assertThrows(NullPointerException.class, () -> new GetOpts(new String[0], (String) null));
        assertThrows(NullPointerException.class, () -> new GetOpts(new String[0], (LongOption[]) null));

    }

    @Test
    public void walksAgainAfterReset() {

        // Three options give size 3. Once the walk is drained, nextElement returns null instead of
        // throwing.
        GetOpts opts = new GetOpts(new String[] { "-v", "-o", "f", "-l", "2" }, "vo:l:");

        assertEquals(3, opts.size());
        assertEquals("v/v=null o/o=f l/l=2", walk(opts));
        assertNull(opts.nextElement());

        // reset rewinds the cursor so that next starts again from the first element.
        opts.reset();
        assertTrue(opts.hasNext());
        assertEquals("v", opts.next().getLongOption());
        assertEquals("o", opts.getElement(1).getLongOption());

    }

    @Test
    public void removesAndClears() {

        GetOpts opts = new GetOpts(new String[] { "-v", "-o", "f", "-l", "2" }, "vo:l:");

        // remove() takes away what next() returned, and the walk goes on with the element after it
        assertEquals("v", opts.next().getLongOption());
        opts.remove();
        assertEquals("o/o=f l/l=2", walk(opts));
        assertEquals(2, opts.size());

        // clear empties the list, after which hasMoreElements is false and nextElement still gives
        // null.
        opts.clear();
        assertTrue(opts.isEmpty());
        assertFalse(opts.hasMoreElements());
        assertNull(opts.nextElement());

    }

}
