/*
 * Parses the command line with GetOpts, from either a LongOption table or a getopt-style letter
 * string, then walks the parsed options in order and prints each one's short name, long name,
 * argument and required flag to standard error.
 */
package org.cs;

import java.util.Enumeration;

import org.cs.getopt.GetOptElement;
import org.cs.getopt.GetOpts;
import org.cs.getopt.LongOption;

/**
 * C-like getopt test
 */
public class GetOptsTest {

    public static void main(String[] args) {

        // Chooses the parser input; false selects the LongOption table.
        boolean short_opt = false;
        Enumeration<GetOptElement> opts = null;

        if (!short_opt) {

            LongOption[] options = {
                    new LongOption("help", 'h', LongOption.REQUIRED_ARGUMENT),
                    new LongOption("up", 'u', LongOption.REQUIRED_ARGUMENT),
                    new LongOption("plop", 'p', LongOption.REQUIRED_ARGUMENT),
                    new LongOption('f', LongOption.NO_ARGUMENT),
                    new LongOption("j", 'z', LongOption.REQUIRED_ARGUMENT) };

            opts = new GetOpts(args, options);

        } else {

            // A ':' after a letter marks that option as taking an argument.
            opts = new GetOpts(args, "h:u:p:g:1:fj:");

        }

        while (opts.hasMoreElements()) {

            GetOptElement e = opts.nextElement();
            System.err.println(new StringBuilder("Short Option : ").append(e.getShortOption()) //
                    .append(", Long Option : ").append(e.getLongOption()) //
                    .append(", Argument : ").append(e.getArgument()) //
                    .append(", Required : ").append(e.isRequiredArgument()).toString());

        }

    }

}
