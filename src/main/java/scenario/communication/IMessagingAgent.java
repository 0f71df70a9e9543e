package scenario.communication;

import speachacts.Speachact;

/**
 * Interface for MessagingAgent
 */

public interface IMessagingAgent
{
	/**
	 * Type in the content and it returns a reply
	 * 
	 * @param content the received speachact
	 * @return the reply
	 */
	public Speachact receiveMessage(Speachact content);	
}
