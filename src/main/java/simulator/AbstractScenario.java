package simulator;

import exceptions.InvalidActionKeyException;
import exceptions.InvalidElementException;

import speachacts.Speachact;

/**
 * Abstract class which a scenario extends. The scenario creates the speachacts its agents exchange.
 */

public abstract class AbstractScenario
{
	/**
	 * Creates a speachact of the given type.
	 * 
	 * @param speachactType Class extending Speachact, with a no-argument constructor
	 * @return the created speachact
	 * @throws InvalidElementException if the type is no Speachact or can't be instantiated
	 */
	public Speachact createSpeachAct(Class speachactType) throws InvalidActionKeyException, InvalidElementException
	{
		try
		{
			// asSubclass throws ClassCastException for a type that is no Speachact
			return (Speachact) speachactType.asSubclass(Speachact.class).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new InvalidElementException(speachactType.getName());
		}
	}
}
