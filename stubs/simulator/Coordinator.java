package simulator;

import exceptions.InvalidElementException;
import exceptions.InvalidGameException;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import utils.DataTransferObject;
import utils.Id;

import visualisation.IVisualisation;

/**
 * Stand-in for the coordinator server, which is not part of this project. It keeps the games,
 * their agents and visualisations in memory and runs no simulation; starting a game only tells
 * the game's visualisations. Clients reach it through {@link Coordinator_Stub}.
 */
public class Coordinator extends UnicastRemoteObject implements ICoordinator
{
	/** The keys registerGame reads. */
	public static final String GAME_NAME = "gameName";
	public static final String SCENARIO_NAME = "scenarioName";

	/** One registered game. */
	private static class Game
	{
		Id id = new Id();
		DataTransferObject data;
		boolean open = true;
		boolean started = false;
		Vector agents = new Vector();
		Vector visualisations = new Vector();

		/** A visualisation registered twice is told once. */
		void register(IVisualisation visualisation)
		{
			if (!visualisations.contains(visualisation))
			{
				visualisations.add(visualisation);
			}
		}

		String name()
		{
			return (String) data.get(GAME_NAME);
		}
	}

	/** The games, found by equals. */
	private Vector m_games = new Vector();

	public Coordinator() throws RemoteException
	{
	}

	private Game find(Id gameId)
	{
		for (Iterator i = m_games.iterator(); i.hasNext();)
		{
			Game game = (Game) i.next();
			if (game.id.equals(gameId))
			{
				return game;
			}
		}
		return null;
	}

	private Game game(Id gameId) throws InvalidGameException
	{
		Game game = find(gameId);
		if (game == null)
		{
			throw new InvalidGameException(String.valueOf(gameId));
		}
		return game;
	}

	private Game element(Id gameId) throws InvalidElementException
	{
		Game game = find(gameId);
		if (game == null)
		{
			throw new InvalidElementException("unknown game " + gameId);
		}
		return game;
	}

	public synchronized Id registerGame(DataTransferObject gameData) throws InvalidElementException
	{
		Object name = gameData.get(GAME_NAME);
		if (!(name instanceof String) || ((String) name).length() == 0)
		{
			throw new InvalidElementException("no " + GAME_NAME);
		}
		Game game = new Game();
		game.data = gameData;
		m_games.add(game);
		return game.id;
	}

	public LinkedList getGameParameter()
	{
		LinkedList retval = new LinkedList();
		retval.add(GAME_NAME);
		retval.add(SCENARIO_NAME);
		return retval;
	}

	public synchronized LinkedList getScenarioNames()
	{
		LinkedList retval = new LinkedList();
		for (Iterator i = m_games.iterator(); i.hasNext();)
		{
			Object scenario = ((Game) i.next()).data.get(SCENARIO_NAME);
			if (scenario != null && !retval.contains(scenario))
			{
				retval.add(scenario);
			}
		}
		return retval;
	}

	public synchronized LinkedList getScenarioParameter(String name)
	{
		LinkedList retval = new LinkedList();
		for (Iterator i = m_games.iterator(); i.hasNext();)
		{
			Game game = (Game) i.next();
			if (name.equals(game.data.get(SCENARIO_NAME)))
			{
				for (Iterator keys = game.data.keySet().iterator(); keys.hasNext();)
				{
					Object key = keys.next();
					if (!retval.contains(key))
					{
						retval.add(key);
					}
				}
			}
		}
		return retval;
	}

	public synchronized Vector getAvailableGames()
	{
		Vector retval = new Vector();
		for (Iterator i = m_games.iterator(); i.hasNext();)
		{
			retval.add(((Game) i.next()).name());
		}
		return retval;
	}

	public synchronized Vector listAllOpenedGames()
	{
		Vector retval = new Vector();
		for (Iterator i = m_games.iterator(); i.hasNext();)
		{
			Game game = (Game) i.next();
			if (game.open)
			{
				retval.add(game.name());
			}
		}
		return retval;
	}

	public synchronized Id getGameId(String gameName) throws InvalidElementException
	{
		for (Iterator i = m_games.iterator(); i.hasNext();)
		{
			Game game = (Game) i.next();
			if (game.name().equals(gameName))
			{
				return game.id;
			}
		}
		throw new InvalidElementException("unknown game " + gameName);
	}

	public synchronized String getGameName(Id gameId) throws InvalidGameException
	{
		return game(gameId).name();
	}

	public synchronized DataTransferObject getParameters(Id gameId) throws InvalidElementException
	{
		return element(gameId).data;
	}

	public synchronized Object getParameter(Id gameId, String option) throws InvalidGameException
	{
		return game(gameId).data.get(option);
	}

	public synchronized boolean isGameRegisteredAndOpen(Id gameId)
	{
		Game game = find(gameId);
		return game != null && game.open;
	}

	public synchronized void registerAgent(Id gameId, String agentName, String agentGroup, String agentConnection) throws InvalidGameException
	{
		Game game = game(gameId);
		if (!game.open)
		{
			throw new InvalidGameException(game.name());
		}
		game.agents.add(new String[] { agentName, agentGroup, agentConnection });
	}

	public synchronized void registerAgent(Id gameId, String agentName, String agentGroup, String agentConnection, IVisualisation visualisationSession) throws InvalidGameException
	{
		registerAgent(gameId, agentName, agentGroup, agentConnection);
		game(gameId).register(visualisationSession);
	}

	public synchronized Vector getAgentsForGame(Id gameId) throws InvalidElementException
	{
		Vector retval = new Vector();
		for (Iterator i = element(gameId).agents.iterator(); i.hasNext();)
		{
			retval.add(((String[]) i.next())[0]);
		}
		return retval;
	}

	public synchronized void registerVisualisation(Id gameId, String publishName, IVisualisation visualisationSession) throws InvalidElementException
	{
		element(gameId).register(visualisationSession);
	}

	public synchronized void registerVisualisation(Id gameId, Id agentId, IVisualisation visualisationSession) throws InvalidElementException
	{
		element(gameId).register(visualisationSession);
	}

	public synchronized void startGame(Id gameId) throws InvalidGameException, RemoteException
	{
		Game game = game(gameId);
		game.open = false;
		game.started = true;
		for (Iterator i = game.visualisations.iterator(); i.hasNext();)
		{
			IVisualisation visualisation = (IVisualisation) i.next();
			visualisation.updateVisParameter(IVisualisation.StateMsg, "Game " + game.name() + " started");
			visualisation.updateVisParameter(IVisualisation.StatisticMsg, game.agents.size());
		}
	}

	public synchronized void restartGame(Id gameId) throws InvalidGameException, RemoteException
	{
		Game game = game(gameId);
		game.open = true;
		for (Iterator i = game.visualisations.iterator(); i.hasNext();)
		{
			((IVisualisation) i.next()).reset();
		}
	}

	public synchronized boolean removeGame(Id gameId)
	{
		return m_games.remove(find(gameId));
	}

	public synchronized String getSimulationResult(Id gameId) throws InvalidElementException
	{
		Game game = element(gameId);
		return "Game " + game.name() + (game.started ? " started" : " not started") + ", agents: " + getAgentsForGame(gameId);
	}

	/**
	 * Starts the stand-in: a registry at the port args[0] (default 1099) with this coordinator
	 * bound as "Coordinator".
	 */
	public static void main(String[] args) throws Exception
	{
		if (System.getProperty("java.rmi.server.hostname") == null)
		{
			System.setProperty("java.rmi.server.hostname", "localhost");
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
		Registry registry = LocateRegistry.createRegistry(port);
		registry.rebind("Coordinator", new Coordinator());
		System.out.println("Coordinator listens at " + System.getProperty("java.rmi.server.hostname") + ":" + port);
	}
}
