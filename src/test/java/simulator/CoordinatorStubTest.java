/*
 * Exports a Coordinator in this JVM and turns it into its Coordinator_Stub, so every call in the
 * tests is serialised through RMI on localhost. The stub is built before each test, and the server
 * is unexported after each one, so tests don't share an exported object. One test walks through
 * registering, joining, starting, querying and removing a game; the other checks that an unknown
 * game reaches the client as the declared exception.
 */
package simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import exceptions.InvalidElementException;
import exceptions.InvalidGameException;
import utils.DataTransferObject;
import utils.Id;
import visualisation.RecordingDisplay;
import visualisation.VisualisationDelegate;

/**
 * The client side against the coordinator stand-in, every call through the project's stub over
 * RMI on localhost.
 */
public class CoordinatorStubTest {

  private Coordinator m_server;
  private ICoordinator m_coordinator;

  @Before
  public void export() throws Exception {
    m_server = new Coordinator();
    // toStub only succeeds for an exported object, so the Coordinator's constructor has exported
    // it by this point.
    m_coordinator = (ICoordinator) RemoteObject.toStub(m_server);
    // Checking the exact class proves that calls go through the project's stub and not through
    // another proxy class.
    assertEquals(Coordinator_Stub.class, m_coordinator.getClass());
  }

  @After
  public void unexport() throws Exception {
    UnicastRemoteObject.unexportObject(m_server, true);
  }

  /**
   * The same data is expected back from getParameters, which compares the two objects by equality.
   */
  static DataTransferObject game(String name) {
    DataTransferObject data = new DataTransferObject();
    data.put("gameName", name);
    data.put("scenarioName", "island");
    return data;
  }

  @Test
  public void clientRegistersAndStartsAGameWhoseVisualisationIsTold() throws Exception {
    Id game = m_coordinator.registerGame(game("island-1"));
    assertEquals(game, m_coordinator.getGameId("island-1"));
    // The Id has come back across RMI as a new object, so this checks that its hashCode agrees
    // with equals.
    assertTrue(new HashSet<Id>(Arrays.asList(game)).contains(m_coordinator.getGameId("island-1")));
    RecordingDisplay display = new RecordingDisplay();
    // Constructing the delegate exports it, so the coordinator's calls come back over RMI and are
    // recorded in display.
    VisualisationDelegate delegate = new VisualisationDelegate(display);
    try {
      m_coordinator.registerAgent(game, "agent-1", "learners", "localhost");
      m_coordinator.registerAgent(game, "agent-2", "learners", "localhost", delegate);
      m_coordinator.registerVisualisation(game, "console", delegate);
      // The game counts as open from registration until startGame.
      assertTrue(m_coordinator.isGameRegisteredAndOpen(game));
      m_coordinator.startGame(game);
      // Updates are recorded as type=value in arrival order: type 1 with the start text, then type
      // 2 with 2.0.
      assertEquals(Arrays.asList("1=Game island-1 started", "2=2.0"), display.updates);
      assertFalse(m_coordinator.isGameRegisteredAndOpen(game));
      // The started game is still listed as available by name but no longer as opened.
      assertEquals(Arrays.asList("island-1"), m_coordinator.getAvailableGames());
      assertEquals(Arrays.asList(), m_coordinator.listAllOpenedGames());
      assertEquals("island", m_coordinator.getParameter(game, "scenarioName"));
      assertEquals(game("island-1"), m_coordinator.getParameters(game));
      assertEquals("Game island-1 started, agents: [agent-1, agent-2]", m_coordinator.getSimulationResult(game));
      assertTrue(m_coordinator.removeGame(game));
    } finally {
      // Unexporting in finally frees the delegate even when an assertion fails.
      UnicastRemoteObject.unexportObject(delegate, true);
    }
  }

  @Test
  public void unknownGamesReachTheClientAsTheDeclaredExceptions() throws Exception {
    Id unknown = new Id("unknown");
    try {
      m_coordinator.getGameName(unknown);
      fail();
    } catch (InvalidGameException e) {
      // The message built on the coordinator's side arrives unchanged in the client.
      assertEquals("Das Spiel unknown existiert nicht", e.getMessage());
    }
    try {
      m_coordinator.startGame(unknown);
      fail();
    } catch (InvalidGameException e) {
      // declared by startGame
    }
    try {
      m_coordinator.getParameters(unknown);
      fail();
    } catch (InvalidElementException e) {
      // getParameters signals an unknown game with InvalidElementException, not
      // InvalidGameException, and with a different message.
      assertEquals("unknown game unknown", e.getMessage());
    }
  }
}
