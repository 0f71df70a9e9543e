package exceptions;

/**
 * <p>Overview: Thrown to indicate that an element (a value, a term, a type) is not valid.</p>
 */

public class InvalidElementException extends Exception
{
    public InvalidElementException()
    {
    }

    /**
     * @param messageText names what was not valid.
     */
    public InvalidElementException(String messageText)
    {
        super(messageText);
    }
}
