/*
 * Checks that an AbstractScenarioHandler subclass gives a new object of the requested Speachact
 * class on every createSpeachAct call. It also checks that a class is refused with an
 * InvalidElementException naming it when the class is no Speachact (String) or has no no-argument
 * constructor (Reply).
 */
package simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import exceptions.InvalidElementException;
import speachacts.Speachact;
import utils.ActionKey;
import utils.Id;

/**
 * A scenario's handler creates the speachacts its agents exchange.
 */
public class ScenarioHandlerTest {

  public static class Greeting extends Speachact {
  }

  public static class Reply extends Speachact {
    /**
     * The only constructor takes an argument, so Reply has no no-argument constructor, which is
     * why the second test expects it to be refused.
     */
    public Reply(String text) {
    }
  }

  static class Handler extends AbstractScenarioHandler {
    Handler() {
      // Fills the inherited m_scenario with an anonymous scenario that adds nothing of its own.
      m_scenario = new AbstractScenario() {
      };
    }

    public Object getParameter(ActionKey actionkey, Id actorId, String parameterName) {
      // Echoes the requested name back instead of looking anything up.
      return parameterName;
    }
  }

  @Test
  public void handlerCreatesANewSpeachactOfTheGivenType() throws Exception {
    IScenarioHandler handler = new Handler();
    Speachact first = handler.createSpeachAct(Greeting.class);
    assertEquals(Greeting.class, first.getClass());
    assertEquals(Greeting.class, handler.createSpeachAct(Greeting.class).getClass());
    // A third call must not return the first object, so the handler may not cache or reuse
    // instances.
    assertNotSame(first, handler.createSpeachAct(Greeting.class));
  }

  @Test
  public void typesThatAreNoSpeachactOrCannotBeMadeAreRefused() throws Exception {
    IScenarioHandler handler = new Handler();
    for (Class type : new Class[] { String.class, Reply.class }) {
      try {
        handler.createSpeachAct(type);
        // Reached only when no exception was thrown, and the failure names the type that was
        // wrongly accepted.
        fail(type.getName());
      } catch (InvalidElementException e) {
        // The message must be exactly the full class name, for example "java.lang.String".
        assertEquals(type.getName(), e.getMessage());
      }
    }
  }
}
