/*
 * An ordered list of Term objects kept in a LinkedList. add(Term) skips any term equal by
 * Term.equals, which compares length and positions but not result value or mark. The LinkedList
 * constructor and copy build fresh Term copies, while the Vector constructor and add(int, Term)
 * keep the given references and allow repeats.
 */
package qmc;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

public class Terms
	implements Serializable
{
 // Instanz-Variablen
  private LinkedList  m_content            = new LinkedList();

  /**
   * Instanziiert ein neues leeres Terms
   *
   */
  public Terms()
  {
  }

  /**
   * Instanziiert eine Kopie von terms
   *
   */
  public Terms( Vector terms )
  {
    for ( int i = 0; i < terms.size(); i++ )
    {
      m_content.add( terms.get( i ) );
    }
  }

  public Terms( LinkedList   list )
  {
  	ListIterator      iterator = list.listIterator();

  	while ( iterator.hasNext() )
  	{
  	  // Each copy comes from Term's copy constructor, which clears the mark, so marks set during
  	  // prime-implicant merging never reach the caller's list; duplicates are kept here.
  	  m_content.addLast( new Term( ( Term )iterator.next() ) );
  	}
  }


  /**
   * Fügt einen Term an, falls er noch nicht enthalten ist
   */
  public synchronized void add( Term term )
  {
    boolean    insert = true;
  	ListIterator               iterator = m_content.listIterator();


    // The scan runs to the end even after a match, so adding costs time linear in the size.
    while ( iterator.hasNext() )
    {
      if ( term.equals( iterator.next() ) )
      {
      	insert = false;
      }
    }

    if ( insert )
    {
      m_content.add( term );
    }
  }

  /**
   * fügt ein Element, das an stelle pos eingehängt wird, ein
   */
  public synchronized void add( int pos, Term term )
  {
    // No duplicate check, unlike add(Term).
    m_content.add( pos, term );
  }

  /**
   * @return einen Iterator zum Durchlaufen des Terms
   */
  public ListIterator listIterator()
  {
    return( m_content.listIterator() );
  }

  /**
   * @return die Anzahl der enthaltenen term
   */
  public synchronized int size()
  {
    return( m_content.size() );
  }

  /**
   * @param pos stelle der einzelnen term
   * @return das  Term, das an stelle pos liegt
   * @exception ArrayIndexOutOfBoundsException wenn die verlangte pos ausserhalb des
   * erlaubten Range liegt
   */
  public synchronized Term get( int pos )
    throws ArrayIndexOutOfBoundsException
   {
    // Both bounds are checked, so an empty Terms rejects every pos, including zero.
    if ( ( pos > m_content.size() - 1) || ( pos < 0 ) )
    {
      throw new ArrayIndexOutOfBoundsException( new StringBuffer( "Term: pos ").append( pos ).append( " ausserhalb des zuslässigen Zahlenbereichs" ).toString() );
    }

    return( ( Term )m_content.get( pos ) );
  }

  
  /**
   * Löscht alle Term in diesem Vektor
   */
  public void clear()
  {
    m_content.clear();
  }

  public String toString()
  {
  	StringBuffer  buffer = new StringBuffer();


  	for ( int  i = 0; i < m_content.size(); i++ )
  	{
  	  buffer.append( new StringBuffer( m_content.get( i ).toString() ).append( " " ).toString() );

	}

  	return( buffer.toString() );
  }

  public static Terms combine( Terms  t1, Terms  t2 )
  {
  	// t1's terms are copied, but t2's terms are added by reference and only if no equal term is
  	// already present; for example t1 = {01} and t2 = {01, 11} give a copy of 01 plus the original
  	// 11.
  	Terms   retval = copy( t1 );

	for ( int i = 0; i < t2.size(); i++ )
	{
	  retval.add( t2.get( i ) );
	}

    return( retval );
  }

  public static Terms copy( Terms   terms )
  {
  	Terms                    retval   = new Terms();
  	ListIterator    iterator     = terms.listIterator();


  	while ( iterator.hasNext() )
  	{
  		retval.add( new Term( ( Term )iterator.next() ) );
  	}

  	return( retval );
  }

  public synchronized void removeList( LinkedList    list )
  {
  	// LinkedList.removeAll drops every stored element equal to any element of list, so all equal
  	// duplicates go at once.
  	m_content.removeAll( list );
  }

  public boolean contains( Term  term )
  {
    ListIterator   iterator = m_content.listIterator();

    while ( iterator.hasNext() )
    {
      if ( iterator.next().equals( term ) )
      {
    	return( true );
      }
    }

    return( false );
  }

  public boolean containsTerm( Term  term )
  {
    ListIterator   iterator = m_content.listIterator();

    while ( iterator.hasNext() )
    {
      // Unlike contains, this asks whether a stored term covers term: a '-' in term matches any
      // stored value, but a '-' stored here matches only a '-'.
      if ( ( ( Term )iterator.next() ).contains( term ) )
      {
        return( true );
      }
    }

    return( false );
  }
  
  public void remove( Term   term )
  {
  	boolean    removed = false;
  	int        count   = 0;

  	// Only the first equal term is removed.
  	while ( count < m_content.size() && !removed )
  	{
      Term     tmp = ( Term )m_content.get( count );

      if ( tmp.equals( term ) )
      {
        removed = true;
      }
      else
      {
        count++;
      }
  	}

  	if ( removed )
  	{
  	  m_content.remove( count );
  	}
  }
  
  public void remove( int pos )
  	throws ArrayIndexOutOfBoundsException
  {
  	if ( ( pos >= 0 ) && ( pos <= m_content.size() - 1 ) )
  	{
      m_content.remove( pos );
  	}
  	else
  	{
      throw new ArrayIndexOutOfBoundsException();
  	}
  }
}
