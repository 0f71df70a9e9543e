package exceptions;

/**
 * <p>Overview: Throws to indicate, that something went wrong. Using
 * the String messageText, some information can be stored and how the
 * exception was caused.</p>
 */

public class InvalidException extends Exception
{
    /**
     * No detail message is set, so getMessage() returns null.
     */
    public InvalidException()
    {
    }

    /**
     * Constructs an InvalidException with the specified detail message.
     * @param messageToInform The String messageToInform, which indicates
     * important information to show the user.
     */
    public InvalidException(String messageToInform)
    {
        super(messageToInform);
    }

        /**
         * Constructs an InvalidException with the specified detail message
         * and cause.
         * @param messageToInform The String messageToInform, which indicates
         * important information to show the user.
         * @param cause (which is saved for later retrieval by the
         * getCause() method).
         */
    public InvalidException(String messageToInform, Throwable cause)
    {
        // The cause is passed on unchanged and is returned by getCause().
        super(messageToInform, cause);
    }
}
