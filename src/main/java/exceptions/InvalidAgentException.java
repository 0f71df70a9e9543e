package exceptions;

/**
 * <p>Overview: Thrown to indicate that an agent is not valid or not known.</p>
 */

public class InvalidAgentException extends Exception
{
    public InvalidAgentException()
    {
    }

    /**
     * @param messageText names what was not valid.
     */
    public InvalidAgentException(String messageText)
    {
        super(messageText);
    }
}
