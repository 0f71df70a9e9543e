package scenario.island;

import utils.ActionKey;

import weka.classifiers.Classifier;

/**
 * Interface for the Agent in the island scenario.
 */

public interface IIslandScenarioAgent
{
	 /**
	  * Unlike the fgml agent, no scenario handler is set through this interface.
	  */
	 public void setActionKey(ActionKey actionKey);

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
