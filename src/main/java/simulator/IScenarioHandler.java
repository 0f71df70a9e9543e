package simulator;

import exceptions.InvalidActionKeyException;
import exceptions.InvalidAgentException;
import exceptions.InvalidElementException;

import speachacts.Speachact;

import utils.ActionKey;
import utils.Id;

/** 
 * A ScenarioHandler is used to 'glue' together the scenario and the agents.
 * 
 * The ScenarioHandler for an agent has to provide ways for it to get information out of the scenario 
 * and tell the scenario to do some stuff.
 */

public interface IScenarioHandler 
{
	/**
	 * Get some information from the current situation. If an action is involved,
	 * the ActionKey is given as first parameter, otherwise it will be null.
	 * 
	 * @param parameterName Name of the parameter
	 * @param actionKey ActionKey for which the information should be, null for no action
	 * @param actorId The agent Id, who is asking for the information
	 * 
	 * @return depending on the parameter name
	 * @throws InvalidElementException
	 */
	public Object getParameter(ActionKey actionKey, Id actorId, String parameterName) throws InvalidAgentException, InvalidActionKeyException, InvalidElementException;
		
	/** 
	 * Creates a speachact of the given type. 
	 * 
	 * @param speachactType Class extending Speachact
	 * @throws InvalidElementException
	 * @return the created speachact
	 */
	public Speachact createSpeachAct(Class speachactType) throws InvalidActionKeyException, InvalidElementException;

}
