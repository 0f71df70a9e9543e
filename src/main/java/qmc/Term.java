package qmc;

import exceptions.InvalidElementException;

import java.io.Serializable;

import weka.core.Instance;

/**
 * Enthält einen Konjunktionsterm in einer logischen Formel
 */
public class Term
    implements Serializable
{
    //enthäält die Belegung des Terms
    private char[] m_values;

    //Ergebniswert der Belegung
    private char   m_result = '0';

    //Bit Länge des Terms
    private int m_length   = 0;
    
    /**
     * Set during the prime implicant search. Copies made by new Term(Term) and terms built by
     * merge start unmarked.
     */
    private boolean        m_isMarked             = false;

    /**
     * Instanziiert ein Term mit der Länge length und dem Zahlenwert value
     *
     * @param length die Bitlänge der Term
     * @param value der Zahlenwert für eine bestimmte Belegung
     */
    public Term( int length, int value )
        throws ArrayIndexOutOfBoundsException
    {
        // m_length must be set before decode, which sizes the array and checks the range from it.
        m_length = length;
        m_values = decode( value );
    }

    /**
     * Instanziiert ein Term mit dem Belegungs-String
     *
     * @param value den String, der der Belegung des Terms entspricht
     */
    public Term( String value )
    {
        m_length  = value.length();
        m_values  = value.toCharArray();
    }

    /**
     * Instanziiert einen neuen Term, der eine Kopie des übergebenen Terms ist
     *
     * @param value der zu kopierende term
     */
    public Term( Term   value )
    {
        m_length  = value.length();
        m_values = new char[ m_length ];

        for ( int i = 0; i < m_length; i++ )
        {
            m_values[ i ] = value.getValue( i );
        }

        m_result = value.getResultValue();
        m_isMarked = false;
    }

    /**
     * Instanziiert einenneuen Term aus der Instanz
     *
     * @param instance die zugrunde liegende Instanz
     */
    public Term( Instance   instance )
    {
        // The class is taken to be the last attribute: the first numAttributes - 1 values become
        // the positions.
        m_length          = instance.numAttributes() - 1;
        m_values       = new char[ m_length ];

        // With a missing class the result stays '0'.
        if ( ( instance.classIsMissing() == false ) )
        {
            if ( instance.classValue() < .1 )
            {
                m_result = '0';
            }
            else
            {
                m_result = '1';
            }
        }

        // Values below 0.1 become '0' and all others '1'. A missing value is NaN in Weka; the
        // comparison is false for NaN, so it becomes '1'.
        for ( int i = 0; i < m_length; i++ )
        {
            //kleine Störung, wg. Rundung
            if ( instance.value( i ) < ( .1 ) )
            {
                m_values[ i ] = '0';
            }
            else
            {
                m_values[ i ] = '1';
            }
        }
    }

    /**
     * Initialiert das Wertearray mit 0
     *
     * @return ein initialisiertes Array mit den Längenparametern dieser Term
     */
    private char[] initialize()
    {
        char[]  result = new char[ m_length ];

        for ( int i = 0; i < m_length; result[ i++ ] = '0' ){;}

        return( result );
    }

    /**
     * @return das größte Wert, das dieser Term darstellen kann
     */
    private int maxValue()
    {
        return( maxValue( m_length ) );
    }

    /**
     * @return das größte Wert, das ein Term der Länge length darstellen kann
     */
    public static int maxValue( int length )
    {
        // 2 << (length - 1) equals 2^length, so length 3 gives 7. For length 0 the shift distance
        // -1 is taken as 31, so 2 << 31 is 0 and the result is -1. Static decode relies on that at
        // its last position.
        return( ( 2 << ( length - 1 ) ) - 1 );
    }

    /**
     * Setzt das Ergebnis des Terms auf value
     *
     * @param value das Zielwert
     * @exception InvalidElementException Wenn das übergebene Wert kein gültiges Term ist
     */
    public void setResultValue( char value )
        throws InvalidElementException
    {
        // Only '0' and '1' are accepted here, whereas positions may also be '-'.
        if ( ( value != '0' && value != '1' ) )
        {
            throw new InvalidElementException( new StringBuffer( "" ).append( value ).toString() );
        }
        else
        {
            m_result = value;
        }
    }

    /**
     * Setzt das  Wert von des Terms an der Stelle pos
     *
     * @param pos die zu setzende Stelle
     * @param value das neue Wert von der Stelle
     * @exception ArrayIndexOutOfBoundsException Wenn die übergebene Stelle falsch ist
     * @exception InvalidElementException Wenn das übergebene Wert kein gültiges Term ist
     */
    public void setValue( int pos, char value )
        throws ArrayIndexOutOfBoundsException, InvalidElementException
    {
        if ( !( ( pos < 0 ) || ( pos > ( m_length - 1 ) ) ) )
        {
            if ( ( value != '0' && value != '1' && value != '-' ) )
            {
                throw new InvalidElementException( new StringBuffer( "" ).append( value ).toString() );
            }

            m_values[ pos ] = value;
        }
        else
        {
            throw new ArrayIndexOutOfBoundsException();
        }

    }

    /**
     * @return das Term-Wert der Variablen
     */
    public char getResultValue()
    {
        return( m_result );
    }

    /**
     * @return die Länge (Anzahl der Belegungen) des Terms
     */
    public int length()
    {
        return( m_length );
    }

    /**
     * Verschmilzt zwei Terme; unterschiedliche Stellen werden zu Dontcares
     *
     * @param one der erste Term
     * @param two der zweite Term
     * @return der verschmolzene Term
     * @exception Exception Wenn die Längen der Terme verschieden sind
     */
    public static Term merge( Term one, Term two )
        throws Exception
    {
        // Differing positions become '-' and equal ones are kept, including two '-'. "0101" and
        // "0111" give "01-1". The result has class value '0' and is unmarked whatever the inputs.
        if ( one.length() != two.length() )
        {
            throw new Exception( "Terms length doesn't match" );
        }

        StringBuffer    buffer = new StringBuffer();

        for ( int i = 0; i < one.length(); i++ )
        {
            if ( one.getValue( i ) == two.getValue( i ) )
            {
                buffer.append( one.getValue( i ) );
            }
            else
            {
                buffer.append( "-" );
            }
        }

        return( new Term( buffer.toString() ) );
    }

    /**
     * @return das Wert von der Stelle pos
     * @exception ArrayIndexOutOfBoundsException Wenn die übergebene Stelle falsch ist
     */
    public char getValue( int pos )
        throws ArrayIndexOutOfBoundsException
    {

        // Only the upper bound is checked here. A negative pos fails on the array access with the
        // same exception type.
        if ( ( ( m_length - 1 ) < ( pos ) ) )
        {
            throw new ArrayIndexOutOfBoundsException();
        }

        return( m_values[ pos ] );
    }

    /**
     * @param value das Wert, das dekodiert werden soll
     * @return das dekodierte Wert als char[]
     * @exception ArrayIndexOutOfBoundsException Wenn die übergebene Stelle falsch ist
     */
    public char[] decode( int value )
        throws ArrayIndexOutOfBoundsException
    {
        if ( value > maxValue() )
        {
            throw new ArrayIndexOutOfBoundsException();
        }

        // Counts up from all zeros by adding one, value times, with the last position as the
        // lowest bit. Value 5 at length 3 passes 001, 010, 011, 100 and ends at 101. The time
        // taken grows with value.
        char[] result = initialize();

        for ( int  i = 1; i < value + 1; i++ )
        {
            boolean   set   = false;
            int       place = m_length - 1;

            while ( !set )
            {
                if ( result[ place ] == '1' )
                {
                    //löschen
                    result[ place ] = '0';

                    place--;
                }
                else
                {
                    //wenn ungesetzt, dann setze
                    result[ place ] = '1';

                    set = true;
                }
            }
        }

        return( result );
    }

    /**
     * @param value das Wert, das dekodiert werden soll
     * @param length die Länge, auf die dekodiert werden soll
     * @return das dekodierte Wert der Länge length als char[]
     * @exception ArrayIndexOutOfBoundsException Wenn die übergebene Stelle falsch ist
     */
    public static char[] decode( int value, int length )
        throws ArrayIndexOutOfBoundsException
    {
        if ( value > maxValue( length ) )
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        // Fills from the left. Position pos has weight 2^(length-1-pos) and gets '1' when rest is
        // at least that weight. Value 5 at length 3: 5 > 3 sets pos 0 (rest 1); 1 > 1 fails at pos
        // 1; pos 2 is then set and rest becomes 0, giving "101".
        char[] retval  = new char[ length ];

        //Initialisiere
        for ( int i = 0; i < length; i++ )
        {
            retval[ i ] = '0';
        }

        int    rest     = value;
        int    n                 = length - 2;
        int    pos               = 0;

        while ( rest > 0 )
        {
            if ( rest > maxValue( n + 1)  )
            {
                //setze das considerede Wert
                retval[ pos ] = '1';

                // At the last position n is -1. maxValue(0) is -1, so any rest above 0 sets the
                // bit, and 2 << -1 would be 0, hence the plain decrement.
                if ( n < 0 )
                {
                    rest--;
                }
                else
                {
                    rest = rest - ( 2 << ( n ) );
                }
            }

            pos++;
            n--;
        }

        return( retval );
    }

    /**
     * @return Parameternlose Ausgabe des Terms-Belegungs-Wertoperator
     */
    public String toString()
    {
        StringBuffer    buffer = new StringBuffer();


        for ( int i = 0; i < m_length; i++ )
        {
            buffer.append( m_values[ i ] );
        }

        return( buffer.toString() );
    }

    /**
     * @return ausgabe des Terms mit booleanschen Operanden
     */
    public String toBooleanString()
    {
        StringBuffer    buffer = new StringBuffer();

        for ( int i = 0; i < m_length; i++ )
        {
            // Any other character adds nothing but the separator.
            switch ( m_values[ i ] )
            {
                case '1':
                    buffer.append( "TRUE" );
                    break;

                case '0':
                    buffer.append( "FALSE" );
                    break;

                case '-':
                    buffer.append( "*" );
                    break;
            }

            buffer.append( "," );
        }

        // Drops the trailing comma.
        return( buffer.toString().substring( 0, buffer.length() - 1 ) );
    }

    /**
     * @return ausgabe des Terms mit booleanschen Operanden und Klasse
     */
    public String toBooleanWithClassString()
    {
        StringBuffer    buffer = new StringBuffer();


        for ( int i = 0; i < m_length; i++ )
        {
            switch ( m_values[ i ] )
            {
                case '1':
                    buffer.append( "TRUE" );
                    break;

                case '0':
                    buffer.append( "FALSE" );
                    break;

                case '-':
                    buffer.append( "*" );
                    break;
            }

            buffer.append( "," );
        }

        // The class value follows the last comma, so this form has no trailing separator.
        switch ( m_result )
        {
            case '1':
                       buffer.append( "TRUE" );
                       break;

            case '0':
                       buffer.append( "FALSE" );
                       break;

            case '-':
                       buffer.append( "*" );
                       break;
       }

       return( buffer.toString() );
    }

    /**
     * Vergleicht zwei Term auf Gleichheit
     *
     * @param obj das Term mit dem verglichen werden soll
     * @return true, wenn alle Belegungen gleich sind, false sonst
     */
    public boolean equals( Object obj )
    {
        // Compares positions only; class value and mark are ignored. Two examples with equal
        // attributes but opposite classes are equal. Terms.add, contains and removeList all depend
        // on this.
        if ( obj instanceof Term )
        {
            Term  object = ( Term )obj;

            //bevor die anderen Parameter ermittelt werden, wird die Länge verglichen
            if ( ( object.length() != m_length ) )
            {
                return( false );
            }

            for ( int i = 0; i < m_length; i++ )
            {
                if ( ( object.getValue( i ) != m_values[ i ] ) )
                {
                    return( false );
                }
            }

            //alle Elemente zeigen auf identische Werte, das Object ist also gleich
            return( true );
        }

        return( false );
    }

    /**
     * Ermittelt, ob der übergebene Term auf diesen Term matcht
     *
     * @param term das Term, das gegegn diesen Term angetestet werden soll
     * @return true, wenn das Termn Match vorliegt
     */
    public boolean match( Term term )
    {
        //bevor die anderen Parameter ermittelt werden, wird die Länge verglichen
        if ( ( term.length() != m_length ) )
        {
            return( false );
        }

        // A position is checked only when both terms hold 0 or 1 there, so the test is symmetric.
        // "1-0" matches "110" and "100" but not "111", and it also matches "-10".
        for ( int i = 0; i < m_length; i++ )
        {
            if ( term.getValue( i ) != '-' )
            {
                //beide sind non-dontcares und verschieden -> Abbruch
                if ( term.getValue( i ) != m_values[ i ] &&
                                                m_values[ i ] != '-' &&
                                                term.getValue( i ) != m_values[ i ] )
                {
                    return( false );
                }
            }
        }

        //Alle Elemente dieser Term sind Teilelemente von Term term
        return( true );
    }

    /**
     * Ermittelt, ob der übergebene term in diesem Term enthalten ist
     *
     * @param term der übergebeen Term
     * @return true, wenn die übergebene Term in diesem Term enthalten ist
     */
    public boolean contains( Term   term )
    {
        //bevor die anderen Parameter ermittelt werden, wird die Länge verglichen
        if ( ( term.length() != m_length ) )
        {
            return( false );
        }

        // Unlike match, a '-' in this term does not absorb a fixed value in term.
        // "10".contains("1-") is true, while "1-".contains("10") is false.
        for ( int i = 0; i < m_length; i++ )
        {
            //testet nicht dontCares
            if ( term.getValue( i ) != '-' )
            {
                //beide sind non-dontcares und verschieden -> Abbruch
                if ( term.getValue( i ) != m_values[ i ] )
                {
                    return( false );
                }
            }
        }

        //Alle Elemente dieser Term sind Teilelemente von Term term
        return( true );
    }

    /**
     * Ermittelt, ob der übergebene Term mit diesem Term ähnlich ist, also höchstens eine unterscheidliche
     * Stelle aufweist
     *
     * @param term das zu testende Term
     * @return true, wenn sich höchstens ein Wert unterscheidet, false sonst
     */
    public boolean similarTo( Term   term )
    {
        //bevor die anderen Parameter ermittelt werden, wird die Länge verglichen
        if ( ( term.length() != m_length ) )
        {
            return( false );
        }

        int counter = 0;

        // Any unequal character counts, including '-' against 0 or 1, and identical terms count as
        // similar. "01-" and "11-" are similar; "01-" and "0-1" are not.
        for ( int i = 0; i < m_length; i++ )
        {
            if ( term.getValue( i ) != m_values[ i ] )
            {
                counter++;
            }
        }

        if ( counter < 2 )
        {
            return( true );
        }
        else
        {
            return( false );
        }
    }

    /**
     * Zählet die Anzahl der 1-Belegungen in diesem Term
     *
     * @return die gezählte Anzahl
     */
    public int countOnes()
    {
        // '-' and '0' count nothing, so "1-1" gives 2.
        int  retval = 0;

        for ( int i = 0; i < m_length; i++ )
        {
            if ( m_values[ i ] == '1' )
            {
                retval++;
            }
        }

        return( retval );
    }
    
    /**
     * Markiert diesen Term als gemerged
     */
    public void mark()
    {
        m_isMarked = true;
    }
    
    /**
     * Stellt fest, ob ein Term markiert ist
     *
     * @return true wenn der Term markiert ist, false sonst
     */
    public boolean isMarked()
    {
    	return( m_isMarked );
    }

    /**
     * Zählet die Anzahl der Dontcare-Belegungen in diesem Term
     *
     * @return die gezählte Anzahl
     */
    public int matchingCount()
    {
        // Together with getComplexity this always sums to the length.
        int    retval = 0;

        for ( int i = 0; i < m_length; i++ )
        {
            if ( m_values[ i ] == '-' )
            {
                retval++;
            }
        }

        return( retval );
    }

    /**
     * Die Komplexität gibt an, wie viele Stellen keine Dontcares sind (Concept Complexity)
     */
    public int getComplexity()
    {
        int retval = 0;

        for ( int i = 0; i < m_length; i++ )
        {
            if ( m_values[ i ] != '-' )
            {
                retval++;
            }
        }

        return( retval );
    }

    /**
     * Invertiert die Belegung der Stelle pos
     */
    public void invert( int pos )
        throws ArrayIndexOutOfBoundsException
    {
        if ( !( ( pos < 0 ) || ( pos > m_length - 1 ) ) )
        {
            // A '-' or any other character is left unchanged.
            if ( m_values[ pos ] == '1' )
            {
                m_values[ pos ] = '0';
            }
            else if ( m_values[ pos ] == '0' )
            {
                m_values[ pos ] = '1';
            }
        }
        else
        {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Negiert dieses Term
     */
    public Term invertTerm()
    {
    	// The copy keeps the class value; only the positions are flipped, and '-' stays.
    	Term   retval = new Term( this );


    	for ( int pos = 0; pos < m_length; pos++ )
    	{
            retval.invert( pos );
    	}

    	return( retval );
    }
}
