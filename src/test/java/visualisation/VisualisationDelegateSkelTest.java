/*
 * Tests VisualisationDelegate_Skel.dispatch against a VisualisationDelegate that wraps a
 * RecordingDisplay, so every call that gets through shows up in the display's list. Call imitates
 * an RMI call: its constructor serialises the arguments, the skeleton reads them back through
 * getInputStream, and the skeleton's reply is collected in result. Each test gets a new delegate,
 * which is unexported afterwards. Calls are chosen either by method hash with operation -1, or by
 * operation number together with the interface hash.
 */
package visualisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.SkeletonMismatchException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The skeleton's dispatch to a VisualisationDelegate, with the call's arguments on object streams.
 */
@SuppressWarnings("deprecation")
public class VisualisationDelegateSkelTest {

  /**
   * The skeleton checks this value whenever the operation number is not -1; any other value gives
   * a SkeletonMismatchException, as the second test expects.
   */
  static final long INTERFACE_HASH = 5826653838332647071L;

  /** A call whose arguments were written before it is dispatched. */
  static class Call implements RemoteCall {
    private final ObjectInputStream m_in;
    ByteArrayOutputStream result = new ByteArrayOutputStream();

    Call(Object... arguments) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      for (Object argument : arguments) {
        // Integers go out through writeInt as primitive ints, so that the skeleton reads an int
        // parameter such as the message type with readInt; every other argument is written as an
        // object.
        if (argument instanceof Integer) {
          out.writeInt((Integer) argument);
        } else {
          out.writeObject(argument);
        }
      }
      // Closing flushes the buffered block data; the ObjectInputStream constructor reads the
      // stream header at once, so it can only be built after the bytes are complete.
      out.close();
      m_in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    public ObjectOutput getOutputStream() {
      // The skeleton only needs to read arguments, so any use of this stream makes the test fail.
      throw new UnsupportedOperationException();
    }

    public void releaseOutputStream() {
    }

    public ObjectInput getInputStream() {
      return m_in;
    }

    public void releaseInputStream() {
    }

    public ObjectOutput getResultStream(boolean success) throws java.io.IOException {
      // Each request starts a new serialisation stream in result, header included, so a void call
      // still leaves bytes behind.
      return new ObjectOutputStream(result);
    }

    public void executeCall() {
    }

    public void done() {
    }
  }

  private final RecordingDisplay m_display = new RecordingDisplay();
  private VisualisationDelegate m_delegate;

  @Before
  public void export() throws Exception {
    m_delegate = new VisualisationDelegate(m_display);
  }

  @After
  public void unexport() throws Exception {
    // Forced unexport releases the delegate even if a call is still pending, so no exported object
    // outlives its test.
    UnicastRemoteObject.unexportObject(m_delegate, true);
  }

  @Test
  public void callsReachTheDisplayByMethodHashOrOperationNumber() throws Exception {
    Call reset = new Call();
    // Operation -1 makes the skeleton choose the method by the hash passed last; this hash selects
    // reset, which takes no arguments.
    new VisualisationDelegate_Skel().dispatch(m_delegate, reset, -1, 7419395615006395270L);
    // Operation 2 with the interface hash reaches the String overload, and the display records
    // "1=running", so StateMsg is 1.
    new VisualisationDelegate_Skel().dispatch(m_delegate, new Call(IVisualisation.StateMsg, "running"), 2, INTERFACE_HASH);
    assertEquals(Arrays.asList("reset", "1=running"), m_display.updates);
    // Only a normal return asks for a result stream, so a non-empty result proves that reset
    // returned normally.
    assertEquals("a normal return was written", true, reset.result.size() > 0);
  }

  @Test
  public void mismatchedHashesAndForeignArgumentsAreRefused() throws Exception {
    try {
      // Operation 0 combined with an interface hash one off from the expected value.
      new VisualisationDelegate_Skel().dispatch(m_delegate, new Call(), 0, INTERFACE_HASH + 1);
      fail();
    } catch (SkeletonMismatchException e) {
      assertEquals("interface hash mismatch", e.getMessage());
    }
    try {
      // 42 matches no method hash, so the call is refused while unmarshalling.
      new VisualisationDelegate_Skel().dispatch(m_delegate, new Call(), -1, 42L);
      fail();
    } catch (UnmarshalException e) {
      assertEquals("invalid method hash", e.getMessage());
    }
    try {
      // A known method hash with a Date among its arguments; the skeleton must fail to read them
      // and report an InvalidClassException as the cause.
      new VisualisationDelegate_Skel().dispatch(m_delegate, new Call(IVisualisation.StateMsg, new Date()), -1, -1812941710569680660L);
      fail();
    } catch (UnmarshalException e) {
      assertEquals(java.io.InvalidClassException.class, e.getCause().getClass());
    }
    // None of the three refused calls may reach the display.
    assertEquals(Arrays.asList(), m_display.updates);
  }
}
