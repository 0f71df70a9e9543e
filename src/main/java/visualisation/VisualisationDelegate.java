package visualisation;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The remote side of a visualisation: the coordinator calls it, and it passes every call on to
 * the visualisation's display. {@link VisualisationDelegate_Skel} dispatches to it.
 */
public class VisualisationDelegate extends UnicastRemoteObject implements IVisualisation {

    /** the display every call is passed on to */
    private IVisualisation m_display;

    /**
     * Exports the delegate.
     * @param display the visualisation's display
     * @throws RemoteException if the export fails
     */
    public VisualisationDelegate(IVisualisation display) throws RemoteException {
        m_display = display;
    }

    public void updateVisParameter(int nMsgType_p, double newValue_p) throws RemoteException {
        m_display.updateVisParameter(nMsgType_p, newValue_p);
    }

    public void updateVisParameter(int nMsgType_p, String newValue_p) throws RemoteException {
        m_display.updateVisParameter(nMsgType_p, newValue_p);
    }

    public void reset() throws RemoteException {
        m_display.reset();
    }
}
