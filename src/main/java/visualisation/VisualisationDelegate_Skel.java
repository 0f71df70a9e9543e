/*
 * Server-side RMI skeleton that turns an incoming remote call into a call on a
 * VisualisationDelegate. dispatch first resolves which operation is meant, either from a
 * per-method hash or from an index checked against the interface hash. It then reads that
 * operation's arguments from the call and releases the input stream before invoking the target.
 * Finally it opens the result stream to report a normal void return. The String-taking operation
 * gets a deserialization filter, installed just before its object is read.
 */
package visualisation;

import java.io.DataInput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class VisualisationDelegate_Skel implements Skeleton {
    /**
     * The position in this array is the operation number used by the switch in dispatch, so its
     * order must stay reset, then (int, double), then (int, String).
     */
    private static final Operation[] operations = { new Operation("void reset()"), new Operation("void updateVisParameter(int, double)"), new Operation("void updateVisParameter(int, java.lang.String)") };
    private static final long interfaceHash = 5826653838332647071L;

    public void dispatch(Remote object, RemoteCall call, int operationNum, long hash) throws Exception {
        // A negative number means the caller named the method by its hash. Each of the three known
        // hashes maps to an index of operations, and any other hash is rejected before any
        // argument is read.
        if (operationNum < 0) {
            if (hash == 7419395615006395270L) {
                operationNum = 0;
            } else {
                if (hash != -1428956365100595131L) {
                    if (hash != -1812941710569680660L) {
                        throw new UnmarshalException("invalid method hash");
                    }
                    operationNum = 2;
                } else {
                    operationNum = 1;
                }
            }
        } else if (hash != interfaceHash) {
            // A non-negative number is used as an index only when the caller's interface hash
            // matches this skeleton's.
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        VisualisationDelegate target = ((VisualisationDelegate )object);
        switch (operationNum) {
            case 0: {
                // reset takes no arguments, so the input is released at once.
                call.releaseInputStream();
                target.reset();
                try {
                    // Opening the result stream with true reports a normal return; a void method
                    // writes nothing more.
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 1: {
                int nMsgType_p;
                double newValue_p;
                try {
                    DataInput in = call.getInputStream();
                    nMsgType_p = in.readInt();
                    newValue_p = in.readDouble();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Runs even when reading fails, so the input stream is always released before
                    // the target runs or the error propagates.
                    call.releaseInputStream();
                }
                target.updateVisParameter(nMsgType_p, newValue_p);
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 2: {
                int nMsgType_p;
                String newValue_p;
                try {
                    ObjectInput in = call.getInputStream();
                    // The filter must be in place before readObject so that a rejected class fails
                    // while it is being read.
                    acceptOnlyStrings(in);
                    nMsgType_p = in.readInt();
                    newValue_p = ((String) in.readObject());
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                target.updateVisParameter(nMsgType_p, newValue_p);
                try {
                    call.getResultStream(true);
                    return;
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
            }
            default: {
                // Covers any index other than 0, 1 or 2 that passed the interface hash check.
                throw new UnmarshalException("invalid method number");
            }
        }
    }

    public Operation[] getOperations() {
        return operations.clone();
    }

    /**
     * A filter is installed only if the stream is an ObjectInputStream with no filter yet. An
     * existing filter is left unchanged, and other ObjectInput types are read without one.
     */
    private static void acceptOnlyStrings(ObjectInput in) {
        if (in instanceof ObjectInputStream) {
            ObjectInputStream ois = (ObjectInputStream) in;
            if (ois.getObjectInputFilter() == null) {
                ois.setObjectInputFilter(info -> {
                    Class<?> clazz = info.serialClass();
                    // A check with no class, such as a depth or reference count check, is left
                    // undecided for the stream to settle.
                    if (clazz == null) {
                        return ObjectInputFilter.Status.UNDECIDED;
                    }
                    return clazz == String.class
                            ? ObjectInputFilter.Status.ALLOWED
                            : ObjectInputFilter.Status.REJECTED;
                });
            }
        }
    }
}
