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
     * The text set by the constructor, with the game name where one was given.
     */
    public String getMessage()
    {
        return super.getMessage();
    }
}
