package exceptions;

/**
 * <p>Overview: Thrown to indicate that an action key is not valid.</p>
 */

public class InvalidActionKeyException extends Exception
{
    public InvalidActionKeyException()
    {
    }

    /**
     * @param messageText names what was not valid.
     */
    public InvalidActionKeyException(String messageText)
    {
        super(messageText);
    }
}
