package utils;

import java.io.Serializable;

/**
 * Identifier.
 *
 */
public class Id implements Serializable {

	/** Identifier string. */
	private String m_Id;

	/**
	 * Creates an identifier from this object's hash code.
	 */
	public Id() {
		// The object's identity hash; two separate Ids can still receive the same string.
		m_Id = Integer.toString(System.identityHashCode(this));
	}

	/**
	 * Creates an identifier with identifier String.
	 * 
	 * @param idString the identifier.
	 */
	public Id(String idString) {
		this.m_Id = idString;
	}

	/**
	 * Compares this identifier with an other.
	 * 
	 * @param o the other object to compare.
	 */
	public boolean equals(final Object o) {
		// This compares against the other Id's string, so a null idString makes equals throw
		// NullPointerException here.
		if (o instanceof Id)
			return (m_Id.equals(o.toString()));
		else
			return false;
	}

	/**
	 * Equal identifiers have the same hash code, so they find each other in hash tables.
	 */
	public int hashCode() {
		return m_Id.hashCode();
	}

	/**
	 * @return identifier as String.
	 */
	public String toString() {
		return m_Id;
	}

	/**
	 * @param string the identifier as String.
	 * @return the identifier object which was initialized with the String.
	 */
	public static Id parseString(final String string) {
		return new Id(string);
	}

}
