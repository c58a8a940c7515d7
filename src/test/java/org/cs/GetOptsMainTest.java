/*
 * Runs GetOptsTest.main on a sample command line while standard error goes to a UTF-8 buffer. It
 * then checks that the program prints one line per parsed option, in command-line order, giving
 * the short name, long name, argument and required flag.
 */
package org.cs;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The program lists every parsed option on standard error.
 */
public class GetOptsMainTest {

    @Test
    public void listsEveryOptionInCommandLineOrder() throws Exception {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The real stream is kept so that the finally block can put it back even if main throws;
        // otherwise later tests would write into this buffer.
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true, "UTF-8"));

        try {

            GetOptsTest.main(new String[] { "--help", "x", "-fp", "z", "-j", "5" });

        } finally {

            System.setErr(err);

        }

        String n = System.lineSeparator();
        // The expected lines show that -fp z splits into f with no argument and p taking z, and
        // that -j reports short name z.
        assertEquals(new StringBuilder("Short Option : h, Long Option : help, Argument : x, Required : true").append(n) //
                .append("Short Option : f, Long Option : f, Argument : null, Required : false").append(n) //
                .append("Short Option : p, Long Option : plop, Argument : z, Required : true").append(n) //
                .append("Short Option : z, Long Option : j, Argument : 5, Required : true").append(n).toString(), //
                out.toString("UTF-8"));

    }

}
