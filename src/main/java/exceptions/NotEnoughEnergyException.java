/*
 * Signals that an agent lacks the energy to carry out an action, with a German message that names
 * the agent when one is given.
 */
package exceptions;

/**
 * <p>Titel: clauda</p>
 * <p>Beschreibung: Wird geworfen, wenn ein Agent nicht genügend Energie
 * zum Ausführen einer Aktion hat.</p>
 */


public class NotEnoughEnergyException extends Exception
{
    public NotEnoughEnergyException()
    {
        super("Der Agent verfügt nicht über genügend Energie zum Ausführen der Aktion.");
    }

    public NotEnoughEnergyException(String messageText)
    {
        super("Der Agent "+messageText+" verfügt nicht über genügend Energie zum Ausführen der Aktion.");
    }

    public NotEnoughEnergyException(String messageText, Throwable cause)
    {
        super("Der Agent "+messageText+" verfügt nicht über genügend Energie zum Ausführen der Aktion.", cause);
    }

    public NotEnoughEnergyException(Throwable cause)
    {
        // Unlike the other constructors, this one builds its text without an agent name, and it
        // keeps the cause for getCause().
        super("Der Agent  verfügt nicht über genügend Energie zum Ausführen der Aktion", cause);
    }
}
