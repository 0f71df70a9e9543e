package utils;

/**
 * The key the scenario handler expects when a query involves an action.
 */
public class ActionKey extends Id {
}
