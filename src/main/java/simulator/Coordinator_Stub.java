/*
 * Acts as the client-side proxy for ICoordinator: each interface method forwards its arguments
 * through the inherited RemoteRef `ref` to a remote coordinator and casts the reply back to the
 * declared return type. A static initializer decides once, when the class loads, which of two
 * calling conventions every method uses. If RemoteRef offers invoke(Remote, Method, Object[],
 * long), calls pass a reflective Method plus a per-method long literal. Otherwise each call opens
 * a RemoteCall by index into the operations table, writes the arguments, invokes, reads the reply
 * and then releases the call. Every method rethrows runtime exceptions, remote exceptions and its
 * own declared application exceptions unchanged, and wraps any other checked exception in
 * UnexpectedException.
 */
package simulator;

import exceptions.InvalidElementException;
import exceptions.InvalidGameException;

import java.io.ObjectOutput;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.LinkedList;
import java.util.Vector;

import utils.DataTransferObject;
import utils.Id;

import visualisation.IVisualisation;

/**
 * This class is used for Java RMI and represents the client: The Coordinator-object on the client can be called and
 * forwards the call to the Server.
 */
public final class Coordinator_Stub extends RemoteStub implements ICoordinator, Remote
{
	/**
	 * Positions in this table are the operation numbers passed to newCall on the legacy path, and
	 * the methods below hard-code indexes 0 to 19. Inserting or reordering an entry therefore
	 * shifts every later index. For example, getGameId passes 2, which selects the third string
	 * here. The overloads are told apart only by position: registerAgent is 12 and 13, and
	 * registerVisualisation is 15 and 16.
	 */
	private static final Operation[] operations = {
	new Operation("java.util.Vector getAgentsForGame(utils.Id)"),
	new Operation("java.util.Vector getAvailableGames()"),
	new Operation("utils.Id getGameId(java.lang.String)"),
	new Operation("java.lang.String getGameName(utils.Id)"),
	new Operation("java.util.LinkedList getGameParameter()"),
	new Operation("java.lang.Object getParameter(utils.Id, java.lang.String)"),
	new Operation("utils.DataTransferObject getParameters(utils.Id)"),
	new Operation("java.util.LinkedList getScenarioNames()"),
	new Operation("java.util.LinkedList getScenarioParameter(java.lang.String)"),
	new Operation("java.lang.String getSimulationResult(utils.Id)"),
	new Operation("boolean isGameRegisteredAndOpen(utils.Id)"),
	new Operation("java.util.Vector listAllOpenedGames()"),
	new Operation("void registerAgent(utils.Id, java.lang.String, java.lang.String, java.lang.String)"),
	new Operation("void registerAgent(utils.Id, java.lang.String, java.lang.String, java.lang.String, " +
			"visualisation.IVisualisation)"),
	new Operation("utils.Id registerGame(utils.DataTransferObject)"),
	new Operation("void registerVisualisation(utils.Id, java.lang.String, visualisation.IVisualisation)"),
	new Operation("void registerVisualisation(utils.Id, utils.Id, visualisation.IVisualisation)"),
	new Operation("boolean removeGame(utils.Id)"),
	new Operation("void restartGame(utils.Id)"),
	new Operation("void startGame(utils.Id)")
	};
	
	/**
	 * Passed with every newCall on the legacy path together with the operation index. The
	 * reflective path never reads it.
	 */
	private static final long interfaceHash = 6494384561876721041L;
	
	/**
	 * Initializes the remote object.
	 */
    public Coordinator_Stub()
    {
	}
    
	/**
	 * {@link java.rmi.server.RemoteRef} given
	 * @param ref the RemoteRef for initializing
	 */
	public Coordinator_Stub(RemoteRef ref)
	{
		// Stores the reference in the inherited `ref` field, which every forwarding method calls
		// through.
		super(ref);
	}

	/**
	 * Fixed stream identity for this class when a stub instance is serialized, for example when it
	 * is passed as an argument or a return value.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * Written only by the static initializer and read by every method to choose between the
	 * reflective call and the legacy RemoteCall sequence. It ends up true only if the probe and
	 * every Method lookup below succeed.
	 */
	private static boolean useNewInvoke;
	/**
	 * Method objects resolved once from ICoordinator by exact parameter types and read only while
	 * useNewInvoke is true.
	 */
	private static java.lang.reflect.Method getAgentsForGameMethod;
	private static java.lang.reflect.Method getAvailableGamesMethod;
	private static java.lang.reflect.Method getGameIdMethod;
	private static java.lang.reflect.Method getGameNameMethod;
	private static java.lang.reflect.Method getGameParameterMethod;
	private static java.lang.reflect.Method getParameterMethod;
	private static java.lang.reflect.Method getParametersMethod;
	private static java.lang.reflect.Method getScenarioNamesMethod;
	private static java.lang.reflect.Method getScenarioParameterMethod;
	private static java.lang.reflect.Method getSimulationResultMethod;
	private static java.lang.reflect.Method isGameRegisteredAndOpenMethod;
	private static java.lang.reflect.Method listAllOpenedGamesMethod;
	/**
	 * The two registerAgent overloads need separate fields because getMethod selects by the full
	 * parameter list; this one has four parameters, the next adds an IVisualisation.
	 */
	private static java.lang.reflect.Method registerAgentMethod;
	private static java.lang.reflect.Method registerAgentWithVisualisationMethod;
	private static java.lang.reflect.Method registerGameMethod;
	/**
	 * Same split for registerVisualisation: this field takes a String second parameter, the next
	 * takes an Id.
	 */
	private static java.lang.reflect.Method registerVisualisationMethod;
	private static java.lang.reflect.Method registerVisualisationByIdMethod;
	private static java.lang.reflect.Method removeGameMethod;
	private static java.lang.reflect.Method restartGameMethod;
	private static java.lang.reflect.Method startGameMethod;

/**
 * Cached Class objects used only to build the parameter-type arrays for the getMethod lookups in
 * the static initializer.
 */
static Class remoteRefClass;
static Class remoteClass;
static Class methodClass;
static Class objectArrayClass;
static Class coordinatorClass;
static Class idClass;
static Class stringClass;
static Class visualisationClass;
static Class dataTransferObjectClass;

	static {
		// A NoSuchMethodException anywhere in this block sends control to the catch, which selects
		// the legacy path.
		try {
			remoteRefClass = classForName("java.rmi.server.RemoteRef");
			remoteClass = classForName("java.rmi.Remote");
			methodClass = classForName("java.lang.reflect.Method");
			// This is the binary name of Object[], needed because classForName takes a name
			// string.
			objectArrayClass = classForName("[Ljava.lang.Object;");
			
			// The returned Method is discarded. The call exists only to throw
			// NoSuchMethodException when the four-argument invoke is missing, which skips the
			// assignment below.
			remoteRefClass.getMethod("invoke", new Class[]{ remoteClass, methodClass, objectArrayClass, Long.TYPE });
			// Set before the interface lookups, so if a later getMethod throws
			// NoSuchMethodException, the catch resets it to false.
			useNewInvoke = true;
			coordinatorClass = classForName("simulator.ICoordinator");
			idClass = classForName("utils.Id");
			getAgentsForGameMethod = coordinatorClass.getMethod("getAgentsForGame", new Class[] { idClass });
			// An empty Class array selects the parameterless overload.
			getAvailableGamesMethod = coordinatorClass.getMethod("getAvailableGames", new Class[] {
			});
			stringClass = classForName("java.lang.String");
			getGameIdMethod = coordinatorClass.getMethod("getGameId", new Class[] { stringClass });
			getGameNameMethod = coordinatorClass.getMethod("getGameName", new Class[] { idClass });
			getGameParameterMethod = coordinatorClass.getMethod("getGameParameter", new Class[] {
			});
			getParameterMethod = coordinatorClass.getMethod("getParameter", new Class[] { idClass, stringClass });
			getParametersMethod = coordinatorClass.getMethod("getParameters", new Class[] { idClass });
			getScenarioNamesMethod = coordinatorClass.getMethod("getScenarioNames", new Class[] {
			});
			getScenarioParameterMethod = coordinatorClass.getMethod("getScenarioParameter", new Class[] { stringClass });
			getSimulationResultMethod = coordinatorClass.getMethod("getSimulationResult", new Class[] { idClass });
			isGameRegisteredAndOpenMethod = coordinatorClass.getMethod("isGameRegisteredAndOpen", new Class[] { idClass });
			listAllOpenedGamesMethod = coordinatorClass.getMethod("listAllOpenedGames", new Class[] {
			});
			registerAgentMethod = coordinatorClass.getMethod("registerAgent", new Class[] { idClass, stringClass, stringClass, stringClass });
			visualisationClass = classForName("visualisation.IVisualisation");
			// The trailing visualisationClass makes this lookup pick the five-parameter
			// registerAgent.
			registerAgentWithVisualisationMethod = coordinatorClass.getMethod("registerAgent", new Class[] { idClass, stringClass, stringClass, stringClass, visualisationClass });
			dataTransferObjectClass = classForName("utils.DataTransferObject");
			registerGameMethod = coordinatorClass.getMethod("registerGame", new Class[] { dataTransferObjectClass });
			registerVisualisationMethod = coordinatorClass.getMethod("registerVisualisation", new Class[] { idClass, stringClass, visualisationClass });
			// The second parameter is idClass here, so this lookup finds the Id-based
			// registerVisualisation rather than the String-based one.
			registerVisualisationByIdMethod = coordinatorClass.getMethod("registerVisualisation", new Class[] { idClass, idClass, visualisationClass });
			removeGameMethod = coordinatorClass.getMethod("removeGame", new Class[] { idClass });
			restartGameMethod = coordinatorClass.getMethod("restartGame", new Class[] { idClass });
			startGameMethod = coordinatorClass.getMethod("startGame", new Class[] { idClass });
		} catch (NoSuchMethodException e) {
			// Method fields assigned before the failing lookup keep their values but are never
			// read once this flag is false.
			useNewInvoke = false;
		}
	}
	 
	
	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @return A Vector containing all joined Agents
	 * @throws InvalidElementException if game with gameId not found
	 */
	public Vector getAgentsForGame(Id gameId) throws InvalidElementException, RemoteException {
		try {
			if (useNewInvoke) {
				// The argument is wrapped in an Object array and ref.invoke returns the
				// unmarshalled reply as Object. A reply of another type fails the cast with
				// ClassCastException, which the RuntimeException catch rethrows.
				Object $result = ref.invoke(this, getAgentsForGameMethod, new Object[] { gameId }, 8265800352423928131L);
				return (java.util.Vector) $result;
			} else {
				// Legacy path: operation 0 selects the getAgentsForGame entry of the operations
				// table.
				RemoteCall call = ref.newCall(this,
						operations, 0,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					// Arguments are written in declared parameter order, and the receiving side
					// reads them in that same order.
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					// MarshalException is a RemoteException, so it leaves through the
					// RemoteException catch below without being wrapped.
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				// An exception reported by the remote side is thrown from this call, so the reply
				// read below is skipped.
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (java.util.Vector) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					// In finally so the call is released whether reading the reply succeeds or
					// fails.
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			// RuntimeException and RemoteException must be caught before the final Exception
			// catch, otherwise they would be wrapped in UnexpectedException.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidElementException e) {
			// Passes the declared application exception through unchanged; any other checked
			// exception reaches the last catch.
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * This method passes the message to the server.
	 * @return A Vector containing all available games.
	 */
	public Vector getAvailableGames() throws RemoteException {
		try {
			if (useNewInvoke) {
				// A null argument array stands for a method without parameters.
				Object $result = ref.invoke(this, getAvailableGamesMethod, null, 397017138068052868L);
				return (java.util.Vector) $result;
			} else {
				// Operation 1. With no arguments there is nothing to write, so no MarshalException
				// step precedes the invoke.
				RemoteCall call = ref.newCall(this,
						operations, 1,
						interfaceHash);
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (java.util.Vector) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 *This method passes the message to the server.
	 * @param gameName the public name of the game
	 * @return the unique game-Id for the public name
	 * @throws InvalidElementException if game not found
	 */
	public Id getGameId(String gameName) throws InvalidElementException, RemoteException {
		try {
			if (useNewInvoke) {
				// The single String argument is boxed into the array and the reply is cast to Id.
				Object $result = ref.invoke(this, getGameIdMethod, new Object[] { gameName }, -4016272291172327189L);
				return (utils.Id) $result;
			} else {
				// Operation 2, matching the getGameId entry of the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 2,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameName);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (utils.Id) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidElementException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}


	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @return The name of the game
	 */
	public String getGameName(Id gameId) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				// Unlike getGameId, this signature declares InvalidGameException, so that is the
				// application exception passed through at the catch below.
				Object $result = ref.invoke(this, getGameNameMethod, new Object[] { gameId }, -4096970887119515866L);
				return (java.lang.String) $result;
			} else {
				// Operation 3 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 3,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (java.lang.String) $result; // return the name of the game
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @return the {@link java.util.LinkedList} with the parameters needed for the game
	 */
	public LinkedList getGameParameter() throws RemoteException {
		try {
			if (useNewInvoke) {
				// No-argument call whose reply is cast to LinkedList.
				Object $result = ref.invoke(this, getGameParameterMethod, null, 3190000280342727773L);
				return (java.util.LinkedList) $result;
			} else {
				// Operation 4 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 4,
						interfaceHash);
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (java.util.LinkedList) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}


	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @param option the parameter for which the value should be returned
	 * @return the {@link java.lang.Object} with the value of the given parameter
	 * @throws InvalidGameException if the game does not exist
	 */
	public Object getParameter(Id gameId, String option) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				// The reply is returned as a plain Object without a cast, so checking its type is
				// left to the caller.
				Object $result = ref.invoke(this, getParameterMethod, new Object[] { gameId, option }, 39160462236620152L);
				return $result;
			} else {
				// Operation 5 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 5,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					// gameId is written before option, matching the parameter order of the
					// getParameter entry.
					out.writeObject(gameId);
					out.writeObject(option);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @return The {@link utils.DataTransferObject} containing the data of the game.
	 */
	public DataTransferObject getParameters(Id gameId) throws InvalidElementException, RemoteException {
		try {
			if (useNewInvoke) {
				// Reply cast to DataTransferObject; this signature declares
				// InvalidElementException.
				Object $result = ref.invoke(this, getParametersMethod, new Object[] { gameId }, -8380942890820273128L);
				return (utils.DataTransferObject) $result;
			} else {
				// Operation 6 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 6,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (utils.DataTransferObject) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidElementException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
	 * This method passes the message to the server.
     * @return The LinkedList containing all the scenario names
     */
    public LinkedList getScenarioNames() throws RemoteException {
        try{
		if (useNewInvoke) {
			// No-argument call whose reply is cast to LinkedList.
			Object $result = ref.invoke(this, getScenarioNamesMethod, null, 7612603692514485821L);
			return (java.util.LinkedList) $result;
		} else {
			// Operation 7 in the operations table.
			RemoteCall call = ref.newCall(this,
					operations, 7,
					interfaceHash);
			ref.invoke(call);
			try {
				Object $result = call.getInputStream().readObject();
				return (java.util.LinkedList) $result;
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	} catch (RuntimeException e) {
		throw e;
	} catch (RemoteException e) {
		throw e;
	} catch (Exception e) {
		throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
	 * This method passes the message to the server.
     * @param name The name of the scenario
     * @return The LinkedList containing all the Parameters defined by the scenario 
     */
    public LinkedList getScenarioParameter( String name ) throws RemoteException {
	try {
		if (useNewInvoke) {
			// Only RemoteException is declared here, so any checked application exception raised
			// by the call ends up wrapped in UnexpectedException by the last catch.
			Object $result = ref.invoke(this, getScenarioParameterMethod, new Object[] { name }, 2687241741085840006L);
			return (java.util.LinkedList) $result;
		} else {
			// Operation 8 in the operations table.
			RemoteCall call = ref.newCall(this,
					operations, 8,
					interfaceHash);
			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(name);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				Object $result = call.getInputStream().readObject();
				return (java.util.LinkedList) $result;
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	} catch (RuntimeException e) {
		throw e;
	} catch (RemoteException e) {
		throw e;
	} catch (Exception e) {
		throw new UnexpectedException("undeclared checked exception", e);
	}
    }


	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @return A {@link java.lang.String} containing the result
	 * @throws InvalidElementException
	 */
	public String getSimulationResult(Id gameId) throws InvalidElementException, RemoteException {
		try {
			if (useNewInvoke) {
				// Reply cast to String; the signature declares InvalidElementException.
				Object $result = ref.invoke(this, getSimulationResultMethod, new Object[] { gameId }, 4781949184392674848L);
				return (java.lang.String) $result;
			} else {
				// Operation 9 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 9,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (java.lang.String) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidElementException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @return <code>true</code> if the game is registered and open, <code>false</code> otherwise
	 */
	public boolean isGameRegisteredAndOpen(Id gameId) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, isGameRegisteredAndOpenMethod, new Object[] { gameId }, -3442792215005534690L);
				// On this path the boolean reply arrives boxed as Boolean and is unboxed here; a
				// null reply would throw NullPointerException, which the RuntimeException catch
				// rethrows.
				return ((java.lang.Boolean) $result).booleanValue();
			} else {
				// Operation 10 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 10,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					// The legacy stream carries the primitive directly, so readBoolean cannot
					// raise ClassNotFoundException and only IOException is caught.
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @return A Vector containing the found games.
	 */
	public Vector listAllOpenedGames() throws RemoteException {
		try {
			if (useNewInvoke) {
				// No-argument call whose reply is cast to Vector.
				Object $result = ref.invoke(this, listAllOpenedGamesMethod, null, -7344454779819684881L);
				return (java.util.Vector) $result;
			} else {
				// Operation 11 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 11,
						interfaceHash);
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (java.util.Vector) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @param agentName the public name of the agent
	 * @param agentGroup the group-name the agent belongs to
	 * @param agentConnection the connection String of the agent
	 * @throws InvalidGameException if the game with the given Id is invalid
	 */
	public void registerAgent(Id gameId, String agentName, String agentGroup, String agentConnection) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				// Void method: the value returned by invoke is ignored and nothing is cast.
				ref.invoke(this, registerAgentMethod, new Object[] { gameId, agentName, agentGroup, agentConnection }, -820601395339985693L);
			} else {
				// Operation 12, the four-parameter registerAgent entry.
				RemoteCall call = ref.newCall(this,
						operations, 12,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					// The four arguments go out in parameter order: game, name, group, connection.
					out.writeObject(gameId);
					out.writeObject(agentName);
					out.writeObject(agentGroup);
					out.writeObject(agentConnection);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				// No reply is read, so the call is released directly after invoke instead of in a
				// finally block.
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @param agentName the public name of the agent
	 * @param agentGroup the group-name the agent belongs to
	 * @param agentConnection the connection String of the agent
	 * @param visualisationSession the visualisation object
	 * @throws InvalidGameException if the game with the given Id is invalid
	 */
	public void registerAgent(Id gameId, String agentName, String agentGroup, String agentConnection, IVisualisation visualisationSession) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				// Uses the Method resolved with the IVisualisation parameter, so the
				// five-parameter overload is executed remotely.
				ref.invoke(this, registerAgentWithVisualisationMethod, new Object[] { gameId, agentName, agentGroup, agentConnection, visualisationSession }, 2378033293483882780L);
			} else {
				// Operation 13, the registerAgent entry that ends with
				// visualisation.IVisualisation.
				RemoteCall call = ref.newCall(this,
						operations, 13,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
					out.writeObject(agentName);
					out.writeObject(agentGroup);
					out.writeObject(agentConnection);
					// The visualisation object is written last, matching the fifth parameter.
					out.writeObject(visualisationSession);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
		
	/**
	 * This method passes the message to the server.
	 * @param gameData the dataTransferObject containing the data belonging to the game. See {@link DataTransferObject}.
	 * @return the unique gameId
	 */
	public Id registerGame(DataTransferObject gameData) throws InvalidElementException, RemoteException {
		try {
			if (useNewInvoke) {
				// The whole DataTransferObject is sent as the only argument, and the reply is cast
				// to Id.
				Object $result = ref.invoke(this, registerGameMethod, new Object[] { gameData }, 2899214309368397747L);
				return (utils.Id) $result;
			} else {
				// Operation 14 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 14,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameData);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					Object $result = call.getInputStream().readObject();
					return (utils.Id) $result;
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidElementException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @param publishName the name which will be displayed for this visualisation
	 * @param visualisationSession the visualisation object
	 */
	public void registerVisualisation(Id gameId, String publishName, IVisualisation visualisationSession) throws InvalidElementException, RemoteException {
		try {
			if (useNewInvoke) {
				// Uses the Method resolved with a String second parameter.
				ref.invoke(this, registerVisualisationMethod, new Object[] { gameId, publishName, visualisationSession }, 1969871411190053483L);
			} else {
				// Operation 15, the String-based registerVisualisation entry.
				RemoteCall call = ref.newCall(this,
						operations, 15,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
					out.writeObject(publishName);
					out.writeObject(visualisationSession);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidElementException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @param agentId the unique agent-Id
	 * @param visualisationSession the visualisation object
	 */
	public void registerVisualisation(Id gameId, Id agentId, IVisualisation visualisationSession) throws InvalidElementException, RemoteException {
		try {
			if (useNewInvoke) {
				// Uses the Method resolved with an Id second parameter, keeping this overload
				// apart from the String-based one.
				ref.invoke(this, registerVisualisationByIdMethod, new Object[] { gameId, agentId, visualisationSession }, 8138101143433786855L);
			} else {
				// Operation 16, the Id-based registerVisualisation entry.
				RemoteCall call = ref.newCall(this,
						operations, 16,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
					// agentId is written in the second position, where the String overload writes
					// publishName.
					out.writeObject(agentId);
					out.writeObject(visualisationSession);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidElementException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 * @return <code>true</code> if the game was removed, <code>false</code> otherwise
	 */
	public boolean removeGame(Id gameId) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				// The boxed Boolean reply is unboxed to the primitive return type.
				Object $result = ref.invoke(this, removeGameMethod, new Object[] { gameId }, 2342687195690137214L);
				return ((java.lang.Boolean) $result).booleanValue();
			} else {
				// Operation 17 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 17,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				try {
					// Reads the primitive boolean; the finally block still releases the call if
					// this read fails.
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 */
	public void restartGame(Id gameId) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				// Void call: the return value of invoke is discarded.
				ref.invoke(this, restartGameMethod, new Object[] { gameId }, 2163013680261115500L);
			} else {
				// Operation 18 in the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 18,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * This method passes the message to the server.
	 * @param gameId the unique game-Id
	 */
	public void startGame(Id gameId) throws InvalidGameException, RemoteException {
		try {
			if (useNewInvoke) {
				// Void call: the return value of invoke is discarded.
				ref.invoke(this, startGameMethod, new Object[] { gameId }, 1439037217549791763L);
			} else {
				// Operation 19, the last entry of the operations table.
				RemoteCall call = ref.newCall(this,
						operations, 19,
						interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(gameId);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (InvalidGameException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}


/***** Class lookup by name for the static initializer *****/

static Class classForName(String name)
{
	// Resolves the class through Class.forName, which uses the class loader of this class.
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		// A missing class becomes NoClassDefFoundError. Being an Error, it is not caught by the
		// static initializer's NoSuchMethodException handler, so the class fails to initialize
		// instead of falling back to the legacy path.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
