package org.cs.getopt;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * C-like getopt java implementation, an ways return an ordered vector which contains options. This object can be traversed by enumeration interface.
 */
public class GetOpts implements Enumeration<GetOptElement>, Iterator<GetOptElement> {

    /**
     * When true, ignored options and missing arguments are reported on standard error during
     * parsing.
     */
    public static boolean debug = true;

    private List<GetOptElement> elements = null;

    private int currentIndex = 0;

    /**
     * Every public constructor runs this first, so a null args fails before any options are read.
     */
    private GetOpts(String[] args) {

        super();

        this.elements = new ArrayList<GetOptElement>();

        // Check arguments
        if (args == null) {

            throw new NullPointerException("Null args !");

        }

    }

    /**
     * Construct new C getopt instance with short option
     * 
     * @param args the command line arguments
     * @param options the short option string, a ':' after an option marks a required argument
     */
    public GetOpts(String[] args, String options) {

        // Construct main
        this(args);

        // Check arguments
        if (options == null) {

            throw new NullPointerException("Null options !");

        }

        // Copy options
        List<LongOption> list = new ArrayList<LongOption>();

        // A ':' right after a character makes that option require an argument. For example,
        // "h:fj:" gives h (required), f (none) and j (required).
        char[] opts = options.toCharArray();
        for (int i = 0; i < opts.length; i++) {

            boolean requiredArgument = LongOption.NO_ARGUMENT;
            if (i < (opts.length - 1) //
                    && opts[i + 1] == ':') {

                requiredArgument = LongOption.REQUIRED_ARGUMENT;

            }

            list.add(new LongOption(opts[i], requiredArgument));

            // Skip the ':' marker
            if (requiredArgument == LongOption.REQUIRED_ARGUMENT) {

                // Steps past the ':' so it is not read as an option of its own.
                i++;

            }

        }

        // Parse options
        parse(args, list.toArray(new LongOption[0]), 0, -1);

    }

    /**
     * Construct new C getopt instance with long option
     * 
     * @param args the command line arguments
     * @param options the option list
     */
    public GetOpts(String[] args, LongOption[] options) {

        // Construct main
        this(args);

        // Check arguments
        if (options == null) {

            throw new NullPointerException("Null options !");

        }

        // Parse options
        parse(args, options, 0, -1);

    }

    /**
     * Parse arguments and extract relevant information
     * 
     * @param args the command line arguments
     * @param opts the option list
     * @param oldIndex old index
     * @param oldArgLen old length
     */
    private void parse(String[] args, LongOption[] opts, int oldIndex, int oldArgLen) {

        // When oldArgLen > 0, i points at an argument that has already been partly consumed. Only
        // its last oldArgLen characters are still left to parse.
        for (int i = oldIndex; i < args.length; i++) {

            String arg = args[i];

            // Used if foo : 
            // -u/--up -pooops
            // to extract on short multiple option in the same argument part
            // part prefixed with previous - sign
            if (oldArgLen > 0 //
                    && arg.length() > 0) {

                // For example, "-fu" after 'f' is matched gives oldArgLen 1, so "u" is parsed
                // next.
                arg = arg.substring(arg.length() - oldArgLen);

            }

            // No other spaces
            arg = arg.trim();

            // No long option found
            LongOption long_opt = null;

            // Remove option prefix sign
            if (arg.startsWith("--")) {

                arg = arg.substring(2);

            } else if (arg.startsWith("-") //
                    || arg.startsWith("/")) {

                // A single "-" or "/" also counts as an option prefix.
                arg = arg.substring(1);

            } else if (oldArgLen <= 0) {

                // A word without a sign, such as a file name, is not an option. The rest of a
                // bundled word comes here without its sign and is still parsed.
                continue;

            }

            // Nothing left after the sign
            if (arg.length() == 0) {

                // A bare "-", "--" or "/" produces no element.
                oldArgLen = -1;
                continue;

            }

            // Search in Long
            long_opt = getLongOptions(arg, opts, GetLongOptionsEnum.EQUALS_LONG_NAME);

            // Maybe a short one
            if (long_opt == null) {

                long_opt = getLongOptions(arg, opts, GetLongOptionsEnum.EQUALS_SHORT_NAME);

                // Maybe a long name prefix
                if (long_opt == null) {

                    long_opt = getLongOptions(arg, opts, GetLongOptionsEnum.STARTS_WITH_LONG_NAME);

                }

            }

            // Long option find ?
            if (long_opt == null) {

                if (debug) {

                    System.err.println(new StringBuilder("GetOpts::parse -> Ignored option '").append(arg.charAt(0)).append("'").toString());

                }

                // Must split comparison with one short opts
                if (arg.length() != 1) {

                    // The first character is dropped and the rest of the same argument is tried
                    // again.
                    oldArgLen = arg.length() - 1;
                    // The recursive call goes on to parse all remaining arguments, so this loop
                    // has to stop here.
                    parse(args, opts, i, oldArgLen);
                    return;

                } else {
                    // A single unknown character is simply skipped.
                    oldArgLen = -1;
                }

            } else {

                if (!long_opt.isRequiredArgument()) {

                    // Add the found argument
                    addElement(this.elements, new GetOptElement(long_opt, null));

                    // Has to split 
                    int consumed = optionLength(arg, long_opt);
                    // Characters after a no-argument option are further bundled options, as with
                    // "-fu".
                    if (arg.length() > consumed) {

                        // remaining characters after the option name
                        oldArgLen = (arg.length() - consumed);
                        parse(args, opts, i, oldArgLen);
                        return;

                    }

                } else {

                    String new_arg = null;

                    // If not contains on argument with long or short name
                    if (!arg.equals(long_opt.getLongOptionName()) //
                            && !arg.equals(new StringBuilder().append(long_opt.getShortOptionName()).toString())) {

                        // New arg part is this argument
                        new_arg = arg.substring(optionLength(arg, long_opt));

                    } else {

                        // The argument is the next command line part
                        i++;
                        // If the option is the last token, the argument stays null but the element
                        // is still added.
                        if (i < args.length) {

                            new_arg = args[i];

                        }

                    }

                    // Argument wasn't aware ?
                    if ((new_arg == null || new_arg.length() == 0) //
                            && debug) {

                        System.err.println(new StringBuilder("GetOpts::parse -> Argument missed for option '").append(long_opt.getLongOptionName()).append("'").toString());

                    }

                    // Add the found argument
                    addElement(this.elements, new GetOptElement(long_opt, new_arg));

                }

                oldArgLen = -1;

            }

        }

    }

    /**
     * Number of characters of the argument taken by the matched option name
     * 
     * @param arg the argument without sign
     * @param option the matched option
     * @return the long name length if the argument starts with it, 1 for the short name otherwise
     */
    private int optionLength(String arg, LongOption option) {

        // The long name is only counted if the argument starts with it; otherwise the match came
        // from the first character, which is the short name.
        if (arg.startsWith(option.getLongOptionName())) {

            return option.getLongOptionName().length();

        }

        return 1;

    }

    /**
     * 
     * @see java.util.Collection#isEmpty()
     */
    public boolean isEmpty() {

        return this.elements.isEmpty();

    }

    /**
     * 
     * @see java.util.Collection#size()
     */
    public int size() {

        return this.elements.size();

    }

    /**
     * Tests if this enumeration contains more elements.
     * 
     * @return <code>true</code> if and only if this enumeration object contains at least one more element to provide; <code>false</code> otherwise.
     * @see Enumeration#hasMoreElements()
     */
    public boolean hasMoreElements() {

        // Compares the cursor against the current list size, so the answer follows any later
        // additions or removals.
        if (currentIndex < this.elements.size()) {

            return true;

        }

        return false;

    }

    /**
     * Clear internal elements
     * 
     * @see java.util.Collection#clear()
     */
    public void clear() {

        this.elements.clear();
        // The cursor goes back to the start, as reset() puts it.
        currentIndex = 0;

    }

    /**
     * Can be useful to iterate elements
     * 
     * @param i index of the core element
     * @return object index
     */
    public GetOptElement getElement(int i) {

        GetOptElement element = null;

        synchronized (this.elements) {

            // Throws IndexOutOfBoundsException for an index outside 0..size()-1.
            element = this.elements.get(i);

        }

        return element;

    }

    /**
     * Return the next element
     * 
     * @see Enumeration#nextElement()
     */
    public GetOptElement nextElement() {

        GetOptElement element = null;

        synchronized (this.elements) {

            // When no elements are left, this returns null instead of throwing
            // NoSuchElementException.
            if (currentIndex < this.elements.size()) {

                // Next returned element
                element = this.elements.get(currentIndex++);

            }

        }

        return element;

    }

    /**
     * Reset counter, next will returned first fetched elements
     */
    public void reset() {

        // Elements are kept, so they can be traversed again from the start.
        this.currentIndex = 0;

    }

    /**
     * Alias of hasMoreElements
     * 
     * @return <code>true</code> if and only if this enumeration object contains at least one more element to provide; <code>false</code> otherwise.
     */
    public boolean hasNext() {

        return hasMoreElements();

    }

    /**
     * Alias of nextElement
     */
    public GetOptElement next() {

        return nextElement();

    }

    /**
     * Remove the element last returned by next
     */
    public void remove() {

        // The cursor points past the last element returned by next(), so that element sits just
        // before it. Stepping back keeps the cursor on the element that followed it.
        this.elements.remove(--this.currentIndex);

    }

    private enum GetLongOptionsEnum {

        EQUALS_SHORT_NAME, EQUALS_LONG_NAME, STARTS_WITH_LONG_NAME

    }

    /**
     * Return the option matching the argument according to the given comparison type, or null if none matches.
     * 
     * @param arg
     * @param opts
     * @param type
     * @return a long option
     */
    private LongOption getLongOptions(String arg, LongOption[] opts, GetLongOptionsEnum type) {

        for (int j = 0; j < opts.length; j++) {

            switch (type) {
                case EQUALS_SHORT_NAME:

                    // Compares only the first character of the argument.
                    if (arg.charAt(0) == opts[j].getShortOptionName()) {

                        return opts[j];

                    }

                    break;
                case EQUALS_LONG_NAME:

                    if (arg.equals(opts[j].getLongOptionName())) {

                        return opts[j];

                    }

                    break;
                case STARTS_WITH_LONG_NAME:

                    // The first option in array order whose long name is a prefix wins.
                    if (arg.startsWith(opts[j].getLongOptionName())) {

                        return opts[j];

                    }

                    break;
            }

        }

        return null;

    }

    /**
     * @param elements
     * @param element
     */
    private void addElement(List<GetOptElement> elements, GetOptElement element) {

        synchronized (elements) {

            // GetOptElement keeps Object identity equality and every element is newly created, so
            // indexOf always misses. Repeated options are therefore appended, not replaced.
            int index = elements.indexOf(element);
            if (index == -1) {

                elements.add(element);

            } else {

                elements.set(index, element);

            }

        }

    }

}
