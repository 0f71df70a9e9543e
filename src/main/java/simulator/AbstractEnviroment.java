package simulator;

import exceptions.FullEnviromentException;
import exceptions.InvalidAgentException;
import exceptions.InvalidElementException;

import utils.Id;

/**
 * Abstract class which defines the structure an enviroment must have. 
 * 
 */

public abstract class AbstractEnviroment 
{	
	/**
	 * Creates an Enviroment
	 * 
	 * @param enviromentName Name
	 * @param enviromentInformation Settings
	 * @throws InvalidElementException
	 */
	public abstract void createEnviroment(String enviromentName, String enviromentInformation)throws InvalidElementException;
	
	/**
	 * Adds an agent to this enviroment
	 * 
	 * @param agentId id of the agent to add
	 * @throws InvalidAgentException
	 * @throws FullEnviromentException
	 */
	public abstract void addAgentToEnviroment(Id agentId) throws InvalidAgentException, FullEnviromentException;
	
	/**
	 * Removes the given agent from this enviroment.
	 * @param agentId id of the agent to remove
	 * @throws InvalidAgentException
	 */
	public abstract void removeAgentFromEnviroment(Id agentId) throws InvalidAgentException;
}
