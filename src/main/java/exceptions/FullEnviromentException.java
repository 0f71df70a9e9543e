package exceptions;

/**
 * <p>Title: Clauda fallengenerator</p>
 * <p>Description: Wird geworfen, wenn versucht wird Agenten hinzuzufügen,
 * obwohl die Kapazität der Welt erschöpft ist.</p>
 */

public class FullEnviromentException extends Exception
{


    public FullEnviromentException()
    {
        super("EnviromentIsFullException: Die Umwelt des Szenarios ist voll "+
              " der Agent kann nicht mehr hinzugefügt werden.");
    }

    /**
     * Der Agent messageText kann nicht mehr hinzugefügt werden.
     * @param messageText bezeichnet den Agenten, der nicht hinzugefügt werden konnte.
     */
    public FullEnviromentException(String messageText)
    {
        // messageText names the agent in the stored detail message, but getMessage() does not
        // return that message.
        super("EnviromentIsFullException: Die Umwelt des Szenarios ist voll "+
              " der Agent "+messageText+ " kann nicht mehr hinzugefügt werden.");
    }


    public FullEnviromentException(String messageText, Throwable cause)
    {
        super("EnviromentIsFullException: Die Umwelt des Szenarios ist voll "+
              " der Agent "+messageText+ " kann nicht mehr hinzugefügt werden.",cause);
    }


    public FullEnviromentException(Throwable cause)
    {
        super("EnviromentIsFullException: Die Umwelt des Szenarios ist voll "+
              " der Agent kann nicht mehr hinzugefügt werden.",cause);
    }


    /**
     * Always returns this fixed text, so the agent name never shows in getMessage() or toString().
     * The cause is still kept for getCause().
     */
    public String getMessage()
    {
        return "EnviromentIsFullException: Die Umwelt des Szenarios ist voll "+
               " der Agent kann nicht mehr hinzugefügt werden.";
    }
}
