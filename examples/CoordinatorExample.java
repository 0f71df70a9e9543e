/*
 * Looks up the coordinator's remote object in the RMI registry on localhost and uses it to run one
 * game from start to end. It registers a game by name and scenario, joins two agents and a console
 * visualisation to it, starts it, and prints what the coordinator then reports. It also triggers
 * the exception for an unknown game id, removes the game and unexports its own delegate. The Id
 * returned by registerGame is the key for every later call, so registration must come first.
 */
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import exceptions.InvalidGameException;
import simulator.ICoordinator;
import utils.DataTransferObject;
import utils.Id;
import visualisation.IVisualisation;
import visualisation.VisualisationDelegate;

/**
 * A client of the coordinator: registers a game, its agents and a visualisation, starts the game
 * and reads it back. Run it while the coordinator runs:
 * java -cp "target/classes:target/lib/*" examples/CoordinatorExample.java [port]
 */
public class CoordinatorExample {

  /** The caller's part of a visualisation: a display that prints each update. */
  static class ConsoleDisplay implements IVisualisation {
    /**
     * The delegate forwards the coordinator's remote calls here, so these prints appear in this
     * client's console, not the coordinator's.
     */
    public void updateVisParameter(int nMsgType_p, double newValue_p) {
      System.out.println("display: " + nMsgType_p + " = " + newValue_p);
    }

    public void updateVisParameter(int nMsgType_p, String newValue_p) {
      System.out.println("display: " + nMsgType_p + " = " + newValue_p);
    }

    public void reset() {
      System.out.println("display: reset");
    }
  }

  @SuppressWarnings("unchecked")
  public static void main(String[] args) throws Exception {
    // Set before the delegate is exported, so the stub handed to the coordinator names localhost
    // as the host to call back.
    System.setProperty("java.rmi.server.hostname", "localhost");
    // 1099 is the default RMI registry port; a non-numeric argument makes parseInt throw
    // NumberFormatException.
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 1099;
    // The name must match the one the coordinator was bound under, otherwise lookup throws
    // NotBoundException.
    ICoordinator coordinator = (ICoordinator) LocateRegistry.getRegistry("localhost", port).lookup("Coordinator");
    // Prints the class of the stub the registry returned, which is not the coordinator's own
    // class.
    System.out.println("coordinator: " + coordinator.getClass().getName());

    DataTransferObject data = new DataTransferObject();
    data.put("gameName", "island-1");
    data.put("scenarioName", "island");
    // This Id identifies the game in every later call on the coordinator.
    Id game = coordinator.registerGame(data);
    // Constructing the delegate exports it, so the coordinator receives a remote reference and its
    // calls run ConsoleDisplay in this process.
    VisualisationDelegate delegate = new VisualisationDelegate(new ConsoleDisplay());
    // The four-argument overload joins an agent without a visualisation; the next call passes the
    // delegate as well.
    coordinator.registerAgent(game, "agent-1", "learners", "localhost");
    coordinator.registerAgent(game, "agent-2", "learners", "localhost", delegate);
    coordinator.registerVisualisation(game, "console", delegate);

    // Agents and the visualisation are registered before the start so that the coordinator can
    // tell them about it.
    coordinator.startGame(game);
    System.out.println("available games: " + coordinator.getAvailableGames());
    System.out.println("open games: " + coordinator.listAllOpenedGames());
    System.out.println("agents: " + coordinator.getAgentsForGame(game));
    System.out.println("data: " + coordinator.getParameters(game));
    System.out.println("result: " + coordinator.getSimulationResult(game));
    try {
      // No game was registered under this Id, so the declared InvalidGameException comes back
      // across RMI and is caught below.
      coordinator.getGameName(new Id("unknown"));
    } catch (InvalidGameException e) {
      System.out.println("unknown game: " + e.getMessage());
    }
    System.out.println("removed: " + coordinator.removeGame(game));
    // With force true the delegate is unexported even if calls are pending; while it stays
    // exported the RMI runtime keeps the program from ending.
    UnicastRemoteObject.unexportObject(delegate, true);
  }
}
