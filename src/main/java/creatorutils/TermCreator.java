package creatorutils;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import qmc.Term;

/**
 * <p>Titel: clauda</p>
 * <p>Beschreibung: Generiert alle Terme und entscheidet Positiv/Negativbeispiel.
 * Dabei kann ein Attribut gleichzeitig 1 und 0 sein. Auch lassen sich sämtliche
 * Terme wieder hervorrufen.</p>
 */

public class TermCreator
{
    /**
     * Liefert alle als Elemente.
     */
    public static final int ALL_TERMS = 0;

    /**
     * Liefert alle positiven als Elemente.
     */
    public static final int ALL_POSITVE_TERMS = 1;
    /**
     * Liefert alle negativen als Elemente.
     */
    public static final int ALL_NEGATIVE_TERMS = 2;

    /**
     * Liefert die reduzierten, positiven Elemente.
     */
    public static final int REDUCED_POSITIVE_TERMS = 3;
    /**
     * Liefert die reduzierten, negativen Elemente.
     */
    public static final int REDUCED_NEGATIVE_TERMS = 4;

    /**
     * Enhält alle möglichen Terme.
     */
    private Vector m_termVector = new Vector();
    /**
     * Enhält die Ausdrücke, gegen die die Terme geprüft werden.
     */
    private Vector m_expressions = new Vector();

    /**
     * Enhält die positiven Elemente.
     */
    private Vector m_positivTerms = new Vector();

    /**
     * Enhält die negativen Elemente.
     */
    private Vector m_negativTerms = new Vector();

    /**
     * Enhält die reduzierten, positiven Elemente.
     */
    private Vector m_reducedPositiveTerms = new Vector();
    /**
     * Enhält die reduzierten, negativen Elemente.
     */
    private Vector m_reducedNegativeTerms = new Vector();

    /**
     * Länge eines Terms ist von hier.
     */
    private int m_length = 0;
    /**
     * Der größte Wert, den alle Terme annehmen können.
     */
    private int m_highestNumber = 0;
    /**
     * Wenn true, so können bei reduceElements() doppelte Elemente vorkommen.
     */
    private boolean m_duplicates = false;

    /**
     * @param length Länge eines Terms.
     * @param duplicates true, so können bei reduceElements() doppelte Elemente vorkommen.
     */
    public TermCreator(int length, boolean duplicates)
    {
        m_length = length;
        m_duplicates = duplicates;
    }

    /**
     * Bei reduceElements() kommen keine doppelten Elemente vor.
     * @param length Länge eines Terms.
     */
    public TermCreator(int length)
    {
        m_length = length;
    }

    /**
     * Erzeugt alle Terme.
     */
    public void create()
    {
        // Every integer from 0 through m_highestNumber inclusive becomes one term of m_length
        // positions. Calling create() again appends a second full set, because m_termVector is
        // never cleared.
        m_highestNumber = Term.maxValue(m_length);

        for (int i=0; i < m_highestNumber+1; i++)
        {
            m_termVector.addElement(new Term(m_length, i));
        }
    }

    /**
     * Fügt einen Ausdruck hinzu; die Ausdrücke werden verodert.
     * Conjunctions sind nach dem typischen Syntax geschrieben.
     * (10**1 * *3**)
     */
    public void addExpression(String expression)
    {
        m_expressions.addElement(new Term(expression));
    }


    /**
     * Entscheidet für jeden Term, ob er ein Positiv- oder Negativbeispiel ist.
     */
    public void decideTerms()
    {
        // The expressions are ORed: a term is positive once one expression matches, and later ones
        // are not tried. With no expressions every term is negative. The lists share the Term
        // objects of m_termVector, so the result value set here shows there too. A second call
        // adds all terms to the lists again.
        Enumeration terms = m_termVector.elements();

        while (terms.hasMoreElements())
        {
            Term dTerm = (Term)terms.nextElement();
            Enumeration expressions = m_expressions.elements();

            boolean matched = false;
            try
            {
                while (expressions.hasMoreElements())
                {
                    Term expression = (Term)expressions.nextElement();

                    if (expression.match(dTerm))
                    {
                        dTerm.setResultValue('1');
                        m_positivTerms.addElement(dTerm);
                        matched = true;
                        break;
                    }
                }
                if (matched == false)
                {
                    dTerm.setResultValue('0');
                    m_negativTerms.addElement(dTerm);
                }
            }
            catch (Exception e)
            {
                // If match() throws, this term gets no result value and lands in neither list. The
                // loop then goes on with the next term.
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Reduziert die als true übergebene Vector.
     * @param value Wert der Vector, der Reduziert wird. Muss true oder false sein.
     * @param toElements Anzahl der Elemente, auf die der vector reduziert wird.
     * @exception ArrayIndexOutOfBoundsException Wenn der Vector nicht mehr als toElements Elemente enthält.
     */
    public void reduceElements(boolean value, int toElements) throws ArrayIndexOutOfBoundsException
    {
        Vector selectedVector = null;

        Vector selectedReducedVector = new Vector();
        if (value)
        {
            selectedVector = m_positivTerms;
        }
        else
        {
            selectedVector = m_negativTerms;
        }
        int counter = 0;
        int vectorSize = m_termVector.size();

        // A size equal to toElements also throws. Without duplicates each draw removes one entry,
        // yet the size stays above the remaining toElements, so nextInt never gets a zero bound.
        if (selectedVector.size() > toElements)
            {
            // The fixed seed gives the same selection on every run for the same input.
            Random randomizer = new Random(2003);
            while (true)
            {
                // A toElements of zero or less yields an empty reduced vector, which still
                // replaces the previous one.
                if (toElements <= 0) break;
                int index = Math.abs(randomizer.nextInt(selectedVector.size()));
                selectedReducedVector.addElement(selectedVector.get(index));
                counter++;
                if (!m_duplicates)
                {
                    // This removes the term from m_positivTerms or m_negativTerms itself, so the
                    // full list shrinks by toElements. With duplicates nothing is removed, and a
                    // term can be drawn more than once.
                    selectedVector.remove(index);
                }
                toElements--;
            }

            if (value)
            {
                m_reducedPositiveTerms = selectedReducedVector;
            }
            else
            {
                m_reducedNegativeTerms = selectedReducedVector;
            }
        }
        else throw new ArrayIndexOutOfBoundsException("Not enough elements in the termVector.");
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        Enumeration elements = m_termVector.elements();

        while (elements.hasMoreElements())
        {
           // Each term goes on its own line with a trailing newline. No terms give an empty
           // string.
           buffer.append(elements.nextElement().toString());
           buffer.append("\n");
        }
        return buffer.toString();
    }

    public String asBooleanString()
    {
        StringBuffer buffer = new StringBuffer();
        Enumeration elements = m_termVector.elements();

        while (elements.hasMoreElements())
        {
           buffer.append(((Term)elements.nextElement()).toBooleanWithClassString());
           buffer.append("\n");
        }
        return buffer.toString();
    }

    public static String toString(Vector terms)
    {
        StringBuffer buffer = new StringBuffer();
        Enumeration elements = terms.elements();

        while (elements.hasMoreElements())
        {
           buffer.append(elements.nextElement().toString());
           buffer.append("\n");
        }
        return buffer.toString();
    }

    public static String asBooleanString(Vector terms)
    {
        StringBuffer buffer = new StringBuffer();
        Enumeration elements = terms.elements();

        while (elements.hasMoreElements())
        {
           buffer.append(((Term)elements.nextElement()).toBooleanWithClassString());
           buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * Ruft einen Vector ab.
     * @param kindOfVector Derjenige Vector, der zurückgerufen werden soll.
     * Mögliche Vektoren werden durch die konstanten der Klasse bestimmt.
     */
    public Vector getTermVector(int kindOfVector)
    {
        // The fields are returned directly, so changes by the caller affect this creator. Unknown
        // kinds fall back to all terms.
        switch (kindOfVector)
        {
            case ALL_TERMS: return m_termVector;

            case ALL_POSITVE_TERMS: return m_positivTerms;

            case ALL_NEGATIVE_TERMS: return m_negativTerms;

            case REDUCED_POSITIVE_TERMS: return m_reducedPositiveTerms;

            case REDUCED_NEGATIVE_TERMS: return m_reducedNegativeTerms;

            default: return m_termVector;
        }
    }
}
