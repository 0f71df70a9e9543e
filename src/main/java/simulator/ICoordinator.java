package simulator;

import exceptions.InvalidElementException;
import exceptions.InvalidGameException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.LinkedList;
import java.util.Vector;

import utils.DataTransferObject;
import utils.Id;

import visualisation.IVisualisation;

/**
 * The remote interface of the coordinator: games are registered here, agents and visualisations
 * join them, and games are started. {@link Coordinator_Stub} is its client side.
 */
public interface ICoordinator extends Remote
{
	/**
	 * @param gameId the unique game-Id
	 * @return A Vector containing all joined Agents
	 * @throws InvalidElementException if game with gameId not found
	 */
	public Vector getAgentsForGame(Id gameId) throws InvalidElementException, RemoteException;

	/**
	 * @return A Vector containing all available games.
	 */
	public Vector getAvailableGames() throws RemoteException;

	/**
	 * @param gameName the public name of the game
	 * @return the unique game-Id for the public name
	 * @throws InvalidElementException if game not found
	 */
	public Id getGameId(String gameName) throws InvalidElementException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @return The name of the game
	 */
	public String getGameName(Id gameId) throws InvalidGameException, RemoteException;

	/**
	 * @return the {@link java.util.LinkedList} with the parameters needed for the game
	 */
	public LinkedList getGameParameter() throws RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @param option the parameter for which the value should be returned
	 * @return the {@link java.lang.Object} with the value of the given parameter
	 * @throws InvalidGameException if the game does not exist
	 */
	public Object getParameter(Id gameId, String option) throws InvalidGameException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @return The {@link utils.DataTransferObject} containing the data of the game.
	 */
	public DataTransferObject getParameters(Id gameId) throws InvalidElementException, RemoteException;

	/**
	 * @return The LinkedList containing all the scenario names
	 */
	public LinkedList getScenarioNames() throws RemoteException;

	/**
	 * @param name The name of the scenario
	 * @return The LinkedList containing all the Parameters defined by the scenario
	 */
	public LinkedList getScenarioParameter(String name) throws RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @return A {@link java.lang.String} containing the result
	 * @throws InvalidElementException
	 */
	public String getSimulationResult(Id gameId) throws InvalidElementException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @return <code>true</code> if the game is registered and open, <code>false</code> otherwise
	 */
	public boolean isGameRegisteredAndOpen(Id gameId) throws InvalidGameException, RemoteException;

	/**
	 * @return A Vector containing the found games.
	 */
	public Vector listAllOpenedGames() throws RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @param agentName the public name of the agent
	 * @param agentGroup the group-name the agent belongs to
	 * @param agentConnection the connection String of the agent
	 * @throws InvalidGameException if the game with the given Id is invalid
	 */
	public void registerAgent(Id gameId, String agentName, String agentGroup, String agentConnection) throws InvalidGameException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @param agentName the public name of the agent
	 * @param agentGroup the group-name the agent belongs to
	 * @param agentConnection the connection String of the agent
	 * @param visualisationSession the visualisation object
	 * @throws InvalidGameException if the game with the given Id is invalid
	 */
	public void registerAgent(Id gameId, String agentName, String agentGroup, String agentConnection, IVisualisation visualisationSession) throws InvalidGameException, RemoteException;

	/**
	 * @param gameData the dataTransferObject containing the data belonging to the game. See {@link DataTransferObject}.
	 * @return the unique gameId
	 */
	public Id registerGame(DataTransferObject gameData) throws InvalidElementException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @param publishName the name which will be displayed for this visualisation
	 * @param visualisationSession the visualisation object
	 */
	public void registerVisualisation(Id gameId, String publishName, IVisualisation visualisationSession) throws InvalidElementException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @param agentId the unique agent-Id
	 * @param visualisationSession the visualisation object
	 */
	public void registerVisualisation(Id gameId, Id agentId, IVisualisation visualisationSession) throws InvalidElementException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 * @return <code>true</code> if the game was removed, <code>false</code> otherwise
	 */
	public boolean removeGame(Id gameId) throws InvalidGameException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 */
	public void restartGame(Id gameId) throws InvalidGameException, RemoteException;

	/**
	 * @param gameId the unique game-Id
	 */
	public void startGame(Id gameId) throws InvalidGameException, RemoteException;
}
