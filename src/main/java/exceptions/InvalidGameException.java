package exceptions;

/**
 * <p>Titel: clauda</p>
 * <p>Beschreibung: Wird geworfen, wenn ein Spiel nicht existiert.</p>
 */

public class InvalidGameException extends Exception
{
    public InvalidGameException()
    {
        super("Das Spiel existiert nicht.");
    }

    public InvalidGameException(String messageText)
    {
        super("Das Spiel "+messageText+" existiert nicht");
    }

    public InvalidGameException(String messageText, Throwable cause)
    {
        super("Das Spiel "+messageText+" existiert nicht", cause);
    }

    public InvalidGameException(Throwable cause)
    {
        super("Das Spiel existiert nicht", cause);
    }


    /**
     * Always returns this fixed text, so the game name given to a constructor never appears in
     * getMessage().
     */
    public String getMessage()
    {
        return "Das Spiel existiert nicht";
    }
}
