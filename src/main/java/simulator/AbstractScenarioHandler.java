package simulator;

import exceptions.InvalidActionKeyException;
import exceptions.InvalidAgentException;
import exceptions.InvalidElementException;

import speachacts.Speachact;

import utils.ActionKey;
import utils.Id;

/** 
 * This class has to be subclassed by the scenario creators. A subclass provides the agent(s) with
 * information from the scenario. Speachacts are created by the scenario.
 */

public abstract class AbstractScenarioHandler implements IScenarioHandler
{
	/**
	 * This class never assigns the scenario, so a subclass must set it before createSpeachAct is
	 * called.
	 */
	protected AbstractScenario m_scenario;
	
	public AbstractScenarioHandler()
	{
		//explicit default consructor
	}
		
	/**
	 * Subclasses answer each query; the action key is null when no action is involved.
	 */
	public abstract Object getParameter(ActionKey actionkey, Id actorId, String parameterName) throws InvalidAgentException, InvalidActionKeyException, InvalidElementException;
	
	public Speachact createSpeachAct(Class speachActType) throws InvalidActionKeyException, InvalidElementException
	{
		// Exceptions thrown by the scenario pass through unchanged.
		return m_scenario.createSpeachAct(speachActType);
	}
}
