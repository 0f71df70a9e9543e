package visualisation;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IVisualisation extends Remote {

    /**
     * These are message type codes for nMsgType_p; interface fields are implicitly static and
     * final, so they are constants.
     */
    public static int CommMsg = 0;
    public static int StateMsg = 1;
    public static int StatisticMsg = 2;
    public static int LearningMsg = 3;


    /**
     * These reuse 0 and 1, which overlap CommMsg and StateMsg, so the two groups cannot be told
     * apart through the same int alone.
     */
    public static int LearningRate = 0;
    public static int EnergyValue = 1;

    /**
     * update a visualisation parameter identified by its type
     * with a new value
     * @param nMsgType_p int
     * @param newValue_p double
     * @throws RemoteException
     */
    public void updateVisParameter(int nMsgType_p ,double newValue_p) throws RemoteException;

    /**
     * update a visualisation parameter identified by its type;
     * in some cases a string update is necessary instead of the double
     * @param nMsgType_p
     * @param newValue_p
     * @throws RemoteException
     */
    public void updateVisParameter(int nMsgType_p, String newValue_p) throws RemoteException;

    /**
     * resets all values to their default
     */
    public void reset() throws RemoteException;
}
