package visualisation;

import java.util.Vector;

/**
 * A display that keeps what it was told, as "type=value" or "reset".
 */
public class RecordingDisplay implements IVisualisation {

  public Vector updates = new Vector();

  public void updateVisParameter(int nMsgType_p, double newValue_p) {
    updates.add(nMsgType_p + "=" + newValue_p);
  }

  public void updateVisParameter(int nMsgType_p, String newValue_p) {
    updates.add(nMsgType_p + "=" + newValue_p);
  }

  public void reset() {
    updates.add("reset");
  }
}
