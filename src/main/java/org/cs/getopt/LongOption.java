package org.cs.getopt;

/**
 * Long option and Short option name with value flag
 */
public final class LongOption {

    /**
     * Pass these flags as the requiredArgument parameter to make calls read clearly.
     */
    public static final boolean NO_ARGUMENT = false;

    public static final boolean REQUIRED_ARGUMENT = true;

    private String longOptionName = null;

    private char shortOptionName = 0;

    private boolean requiredArgument = NO_ARGUMENT;

    /**
     * Creates new long options. Effectives object will be grabbed by find methods
     * 
     * @param longOptionName the long option name
     * @param shortOptionName the short option name
     * @param requiredArgument the flag of required value
     */
    public LongOption(String longOptionName, char shortOptionName, boolean requiredArgument) {

        super();

        // Check long name
        if (longOptionName == null) {

            // Both names are checked here, so every LongOption has a non-null, non-blank long name
            // and a usable short name.
            throw new NullPointerException("null long option name !");

        }

        if (longOptionName.trim().equals("")) {

            throw new IllegalArgumentException("empty long option name !");

        }

        // Check short name
        if (shortOptionName == 0 //
                || shortOptionName == ' ' //
                || shortOptionName == ':') {

            // NUL, space and ':' are rejected. ':' is reserved as the required-argument marker in
            // short option strings.
            throw new IllegalArgumentException("invalid short option name !");

        }

        // Store in immutable properties
        this.longOptionName = longOptionName.trim();
        // Only the long name is trimmed. Parsing compares the trimmed name against arguments that
        // have also been trimmed.
        this.shortOptionName = shortOptionName;
        this.requiredArgument = requiredArgument;

    }

    /**
     * Creates new long options. Effectives object will be grabbed
     * 
     * @param shortOptionName the short option name
     * @param requiredArgument the flag of required value
     */
    public LongOption(char shortOptionName, boolean requiredArgument) {

        // The short character doubles as the long name, so an exact long-name match on a single
        // character finds this option.
        this("" + shortOptionName, shortOptionName, requiredArgument);

    }

    /**
     * @param longOptionName
     * @param shortOptionName
     */
    public LongOption(String longOptionName, char shortOptionName) {

        // Defaults to an option without an argument.
        this(longOptionName, shortOptionName, NO_ARGUMENT);

    }

    /**
     * @param shortOptionName
     */
    public LongOption(char shortOptionName) {

        this(shortOptionName, NO_ARGUMENT);

    }

    /**
     * @return long option name
     */
    public String getLongOptionName() {

        return this.longOptionName;

    }

    /**
     * @return short option name
     */
    public char getShortOptionName() {

        return this.shortOptionName;

    }

    /**
     * @return the flag of required value
     */
    public boolean isRequiredArgument() {

        return this.requiredArgument;

    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // Shows only the short name, the same way GetOptElement.toString does.
        return new StringBuilder().append(this.shortOptionName).toString();

    }

}
