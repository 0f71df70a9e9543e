package exceptions;

/**
 * <p>Overview: Thrown to indicate that the internal number of an agent in the
 * agentVector of the enviroment does not match the position in the vector.
 * <p>Also thrown when the internal agent number is changed after the agent is instanciatet.</p>
 */

public class InvalidAgentNumberException extends java.lang.Exception
{
    /**
     * Set by the second constructor. The default constructor leaves it 0.
     */
    private int intGivenNumber;


    public InvalidAgentNumberException()
    {
    }


    /**
     * Constructs a new InvalidAgentNumberException indicating that the
     * intGivenNumber did not work. strMessage is not used as detail message.
     * @param strMessage A String sending a message about the current location
     * @param intGivenNumber The number which indicates the agents dataset in the
     * vector.
     */
    public InvalidAgentNumberException(String strMessage, int intGivenNumber)
    {
        // strMessage is dropped and no detail message is set, so getMessage() and
        // getLocalizedMessage() return null for both constructors.
        this.intGivenNumber = intGivenNumber;
    }

    /**
     * Returns a localized description of this exception.
     * @return A String giving a description of the current Exception.
     */
    public String getLocalizedMessage()
    {
        return getMessage();
    }

}
