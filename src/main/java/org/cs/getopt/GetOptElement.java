package org.cs.getopt;

/**
 * Option and Argument
 */
public final class GetOptElement {

    private String argument = null;

    private LongOption option = null;

    /**
     * Not public: only GetOpts in this package creates elements while parsing.
     */
    protected GetOptElement(LongOption option, String argument) {
        super();
        this.option = option;
        this.argument = argument;
    }

    /**
     * Return the argument (null if no argument needed/founded)
     * 
     * @return the argument (null if no argument needed/founded)
     */
    public String getArgument() {

        // Null for options without an argument, and also for a required argument that was missing
        // at the end of the command line.
        return this.argument;

    }

    /**
     * Return the long option name
     * 
     * @return the long option name
     */
    public String getLongOption() {

        return this.option.getLongOptionName();

    }

    /**
     * Return the short option name
     * 
     * @return the short option name
     */
    public char getShortOption() {

        return this.option.getShortOptionName();

    }

    /**
     * @return the requiredArgument
     */
    public boolean isRequiredArgument() {
        return this.option.isRequiredArgument();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints only the short option character.
        return new StringBuilder().append(option.getShortOptionName()).toString();
    }

}
