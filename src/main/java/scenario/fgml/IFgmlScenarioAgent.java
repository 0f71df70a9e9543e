package scenario.fgml;

import simulator.AbstractScenarioHandler;

import utils.ActionKey;

import weka.classifiers.Classifier;

/**
 * Interface for the Agent in the fgml scenario.
 */

public interface IFgmlScenarioAgent
{
	 /**
	  * The key is what the scenario handler expects when a query involves an action.
	  */
	 public void setActionKey(ActionKey actionKey);
	 
	 /**
	  * The handler is the agent's only way to query the scenario and create speachacts.
	  */
	 public void setScenarioHandler(AbstractScenarioHandler scenarioHandler);

	 public void simulate();
	 
	 /**
	  * 
	  * Will return null or an instance of weka.classifiers.Classifier depending on the evaluation strategy.
	  */
	 public Classifier getHypothesis();
	 
	 /**
	  * Returns the current phase this instance is in.
	  */
	 public int getPhase();
	 
	 /**
	  * Returns the current evaluation strategy.
	  */
	 public String getStrategyString();
}
