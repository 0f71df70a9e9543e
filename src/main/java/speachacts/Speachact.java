package speachacts;

import java.io.Serializable;

/**
 * A message exchanged between agents. Scenarios create speachacts of their own types, each with a
 * no-argument constructor.
 */
public class Speachact implements Serializable
{
}
