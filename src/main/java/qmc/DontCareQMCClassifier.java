package qmc;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.Instances;

/**
 * Weka classifier for two-valued data: every attribute and the class are read as 0 or 1, with
 * values below 0.1 counting as 0. It covers the instance once as positive and once as negative,
 * and picks the side whose minimal formula grows less.
 */
public class DontCareQMCClassifier
    extends Classifier
    implements Serializable
{
    //Buffer für die Ausgabe der untersuchten und angewendeten Konzepte
    protected StringBuffer m_conceptBuffer = null;

    //die Trainingsinstanzen
    private Instances m_instances;

    //Listen für die positiven Beispiele des Konzepts bzw. die Negativen Beispiele
    protected LinkedList m_positiveExamples = new LinkedList();
    protected LinkedList m_negativeExamples = new LinkedList();

    //Trägt ein Konzept, dass alle sinnvoll positiv gittern Beispiele beinhaltet
    protected Terms m_positiveMinimalCovering = new Terms();

    //Trägt ein Konzept, dass alle sinnvoll negativ gittern Beispiele beinhaltet
    private Terms m_negativeMinimalCovering = new Terms();

    //n - Kanonisch Zahl der Variablen eines Konzepts
    private int m_numOfVariables = 0;

    //Initialisiert den Classifier mit den zur Verfügung gestellten Instanzen
    public void buildClassifier( Instances data ) throws Exception
    {
        m_instances = data;
        // This count includes the class attribute, so it is one more than the Term length.
        // sortElements relies on that to get one group for every ones count from 0 to the Term
        // length. Example: 4 attributes give Terms of length 3 and groups for 0 to 3 ones.
        m_numOfVariables = m_instances.numAttributes();
        // A new build replaces the examples of an earlier one.
        m_positiveExamples.clear();
        m_negativeExamples.clear();
        splitInstances();
    }

    //klassifiziert ein Beispiel
    public double classifyInstance( Instance instance ) throws Exception
    {
        //Es ist wichtig, keine echte Kopie, sondern nur Referenzen zu haben!!
        LinkedList    positiveWorkingDraft                  = copy( m_positiveExamples );      //Kopie zum Bearbeiten der Instanzen
        LinkedList    negativeWorkingDraft                  = copy( m_negativeExamples );    //Kopie zum Bearbeiten der Instanzen
        // All 2^n assignments of length n, minus every training example of either class. With n =
        // 3 and 5 distinct training examples, 3 don't-cares remain. The instance itself is among
        // them unless it equals a training example.
        Terms    dontCares                         = getDontCareTerms( new Term( instance ).length() );    //don'tCares für die Minimierung der
        // Prime implicants are built from the stored examples plus the don't-cares only. new
        // Terms(LinkedList) copies each Term, so the marks set during the search land on the
        // copies. The stored examples therefore stay unmarked for the next call.
        Terms      positivePrimImplicants   = selectPrimImplikants( sortElements( Terms.combine( dontCares, new Terms( m_positiveExamples ) ) ) );
        Terms      negativePrimImplicants   = selectPrimImplikants( sortElements( Terms.combine( dontCares, new Terms( m_negativeExamples ) ) ) );
        // Only the examples are minterms, not the don't-cares. minimize removes covered minterms
        // from the Terms it gets, which here is a fresh copy.
        Terms             posMinimalBefore           = minimize( positivePrimImplicants, new Terms( positiveWorkingDraft ) );
        Terms             negMinimalBefore           = minimize( negativePrimImplicants, new Terms( negativeWorkingDraft ) );
        int                          positiveAmountComplexityBefore = getAmountOfTermComplexity( posMinimalBefore );
        int                          negativeAmountComplexityBefore = getAmountOfTermComplexity( negMinimalBefore );
        // The before-texts are kept as strings because the buffer is only rebuilt after the second
        // pass.
        String                       posMinimalBeforeString  = new StringBuffer( "Before: pos: " ).append( posMinimalBefore.toString() ).toString();
        String                       negMinimalBeforeString  = new StringBuffer( "Before: neg: " ).append( negMinimalBefore.toString() ).toString();


        positiveWorkingDraft    = null;
        negativeWorkingDraft    = null;

        positiveWorkingDraft    = copy( m_positiveExamples );      //Kopie zum Bearbeiten der Instanzen
        negativeWorkingDraft    = copy( m_negativeExamples );    //Kopie zum Bearbeiten der Instanzen
        // Second pass: the instance becomes a minterm on both sides, so each cover must now
        // include it as well.
        positiveWorkingDraft.add( new Term( instance ) );
        negativeWorkingDraft.add( new Term( instance ) );

        dontCares               = null;
        dontCares = getDontCareTerms( new Term( instance ).length() );    //don'tCares für die Minimierung der

        // Built from the stored examples and don't-cares exactly as in the first pass. The
        // instance enters only as a minterm, not as implicant input.
        positivePrimImplicants = selectPrimImplikants( sortElements( Terms.combine( dontCares, new Terms( m_positiveExamples ) ) ) );
        negativePrimImplicants = selectPrimImplikants( sortElements( Terms.combine( dontCares, new Terms( m_negativeExamples ) ) ) );

        Terms posMinimalAfter = minimize( copy( positivePrimImplicants ), new Terms( positiveWorkingDraft ) );
        Terms negMinimalAfter = minimize( copy( negativePrimImplicants ), new Terms( negativeWorkingDraft ) );

        // The buffer is replaced on every call, so getConcepts reports only the latest instance.
        m_conceptBuffer = new StringBuffer();
        m_conceptBuffer.append( new StringBuffer( posMinimalBeforeString ).append( "\n" ).toString() );
        m_conceptBuffer.append( new StringBuffer( "After:  pos: " ).append( posMinimalAfter.toString() ).append( "\n" ).toString() );
        m_conceptBuffer.append( new StringBuffer( negMinimalBeforeString ).append( "\n" ).toString() );
        m_conceptBuffer.append( new StringBuffer( "After:  neg: " ).append( negMinimalAfter.toString() ).append( "\n" ).toString() );

        int positiveAmountComplexityAfter = getAmountOfTermComplexity( posMinimalAfter );
        int negativeAmountComplexityAfter = getAmountOfTermComplexity( negMinimalAfter );

        // Percentage growth of the positive formula: 4 literals before and 6 after give 50.0. A
        // before sum of 0 makes the double division yield Infinity or NaN instead of throwing.
        double  positivRelativAmountComplexityDifference = 
                            (
                                ( ( double )positiveAmountComplexityAfter
                                    /
                                positiveAmountComplexityBefore ) * 100
                            ) - 100;//rekativ

        int     positiveAbsolutComplexity = positiveAmountComplexityAfter - positiveAmountComplexityBefore;//absolut

        double  negativRelativAmountComplexityDifference =
                            (
                                ( ( double )negativeAmountComplexityAfter
                                    /
                                negativeAmountComplexityBefore ) * 100
                            ) - 100;//rekativ

        int     negativeAbsolutComplexity = negativeAmountComplexityAfter - negativeAmountComplexityBefore;//absolut

        m_conceptBuffer.append( new StringBuffer( "pos. Summe Before: " )
                        .append( positiveAmountComplexityBefore ).append( " After: " )
                        .append( positiveAmountComplexityAfter ).append( " Relative Veränderung: " )
                        .append( Double.toString( positivRelativAmountComplexityDifference ) )
                        .append( " Absoulte Verändeurng: " )
                        .append( positiveAbsolutComplexity )
                        .append( "\n" )
                        .toString() );
        
        m_conceptBuffer.append( new StringBuffer( "neg. Summe Before: " )
                        .append( negativeAmountComplexityBefore ).append( " After: " )
                        .append( negativeAmountComplexityAfter ).append( " Relative Veränderung: " )
                        .append( Double.toString( negativRelativAmountComplexityDifference ) )
                        .append( " Absoulte Verändeurng: " )
                        .append( negativeAbsolutComplexity )
                        .append( "\n" )
                        .toString() );

        // The side whose formula grows less wins. The 0.1 margin sends equal growth and near ties
        // to the positive class. A NaN on either side makes the test false, so 0 is returned.
        if ( ( positivRelativAmountComplexityDifference < ( negativRelativAmountComplexityDifference + .1  ) ) )
        {
            m_conceptBuffer.append( new StringBuffer( "Bsp: " )
                .append( instance.toString() )
                .append( " klassifiziert als TRUE->" )
                .toString() );

            // These are class index values: 1 for positive, 0 for negative, matching the 0.1
            // threshold in splitInstances.
            return 1;
        }
        else
        {
            m_conceptBuffer.append( new StringBuffer( "Bsp: " )
                .append( instance.toString() )
                .append( " klassifiziert als FALSE->" )
                .toString() );

            return 0;
        }
    }

    //Erstellt aus den Instanzen die beiden Mengen der positiven und negativen Beispiele
    private void splitInstances()
    {
        Term     tmp;

        for ( int i = 0; i < m_instances.numInstances(); i++ )
        {
            tmp = new Term( m_instances.instance( i ) );

            // Class values above 0.1 count as positive. With a nominal class, index 0 is negative
            // and any other index is positive.
            if ( m_instances.instance( i ).classValue() > .1 )
            {
                m_positiveExamples.addLast( tmp );
            }
            else
            {
                m_negativeExamples.addLast( tmp );
            }
        }
    }

    //erzeugt eine Kopie (mit denselben Referenzen) der übergebenen Terms, wobei pos.nr.identisch
    protected Terms copy( Terms terms )
    {
        // Uses add(pos, term) to skip the duplicate scan of add(Term), so every entry keeps its
        // index. The Term objects are shared, not copied.
        Terms    retval                            = new Terms();


        for ( int i = 0; i < terms.size(); i++ )
        {
            retval.add( i, terms.get( i ) );
        }

        return( retval );
    }

    protected LinkedList copyAndConvert( Vector vec )
    {
        LinkedList   retval    = new LinkedList();

        for ( int i = 0; i < vec.size(); i++ )
        {
            retval.addLast( vec.get( i ) );
        }

        return( retval );
    }

    protected LinkedList copy( LinkedList list )
    {
        // The list is new but the Term objects are the same. Changing the list leaves the original
        // alone; changing a Term affects both.
        LinkedList   retval    = new LinkedList();



        ListIterator         iterator   = list.listIterator();


        while ( iterator.hasNext() )
        {
            retval.addLast( iterator.next() );
        }

        return( retval );
    }

    //Sortiert Elemente gleicher 1-Zahl in Gruppen
    public Vector sortElements( Terms  elements )
    {
        // Returns one Terms group per ones count, where the index is the number of '1' positions
        // and '-' counts as nothing. Duplicates within a group are dropped. A term with more ones
        // than there are groups makes Vector.get throw; it is printed to System.out and left out.
        Vector        retval  = new Vector();

        for ( int i = 0; i < m_numOfVariables; i++ )
        {
            retval.add( i, new Terms() );
        }

        for ( int  i = 0; i < elements.size(); i++ )
        {
            int   index = elements.get( i ).countOnes();

            try {
                Terms  group = ( Terms )retval.get( index );


                if ( group.contains( elements.get( i ) ) == false )
                {
                    group.add( elements.get( i ) );
                }
            }
            catch ( Exception   e )
            {
                e.printStackTrace( System.out );
            }
        }

        return( retval );
    }

    //bestimmt die PrimImplikanten durch wiederholtes Verschmelzen benachbarter Gruppen
    private Terms selectPrimImplikants( Vector elementGroups )
    {
        // Quine-McCluskey rounds. Only adjacent groups are compared, because two terms differing
        // in one 0/1 position have ones counts that differ by exactly one. The loop ends after the
        // first round without a merge. The result is every term that went unmerged in its round.
        int       mergers            = 1;
        Terms primImplikants = new Terms();
        Vector    groups             = elementGroups;
        Terms newElements    = new Terms();


        //solange in einer Runde noch Terme verschmolzen wurden
        while ( mergers > 0 )
        {
            //setze Mergers auf null
            mergers = 0;

            //Beginne mit der untersten Gruppe
            for ( int i = 0; i < ( groups.size() - 1 ); i++ )
            {
                //untere Gruppe
                Terms lowerGroup = ( ( Terms ) groups.get( i ) );

                if ( lowerGroup.size() > 0 )
                {
                    //obere Gruppe
                    Terms higherGroup = ( ( Terms ) groups.get( i + 1 ) );

                    if ( higherGroup.size() > 0 )
                    {
                        //durchtaste alle Elemente der unteren Gruppe
                        for ( int index = 0; index < lowerGroup.size(); index++ )
                        {
                            final Term  lowerTerm = ( lowerGroup.get( index ) );

                            //durchtaste alle elemente in der höheren Gruppe
                            for ( int  x = 0; x < higherGroup.size(); x++ )
                            {
                                final Term    higherTerm = ( higherGroup.get( x ) );

                                //sind die Term einander ähnlich
                                if ( lowerTerm.similarTo( higherTerm ) )
                                {
                                    try {
                                        // newElements stores a merged term only once. For example,
                                        // "0-" with "1-" and "-0" with "-1" both give "--".
                                        newElements.add( Term.merge( lowerTerm, higherTerm ) );
                                        mergers++;

                                        //markiere die Term
                                        lowerTerm.mark();
                                        higherTerm.mark();
                                    }
                                    catch ( Exception   e )
                                    {
                                        e.printStackTrace( System.out );
                                    }
                                }
                            }
                        }
                    }
                }

                //alle Term, die nicht markiert sind können als PrimImplikanten festgehalten werden
                for ( int  index = 0; index < lowerGroup.size(); index++ )
                {
                    // Group i is collected only after it has been compared with both neighbours:
                    // with group i-1 in the previous pass, where it was higherGroup, and with
                    // group i+1 in this one.
                    final Term   term = ( lowerGroup.get( index ) );

                    if ( !term.isMarked() )
                    {
                        primImplikants.add( term );
                    }
                }
            }

            //geh nun durch die höchste Gruppe, und bestimme auch die PrimImpl. die hier vorkommen
            final Terms highestGroup = ( Terms )groups.get( groups.size() - 1 );

            //durchtaste alle Term und teste sie
            for ( int index = 0; index < highestGroup.size(); index++ )
            {
            	// The loop above stops before the last group, so that group's unmarked terms are
            	// collected here.
            	final Term   term = highestGroup.get( index );

                //nicht markierte Term sind Primimplikanten
                if ( !term.isMarked() )
                {
                    primImplikants.add( term );
                }
            }


            //alle güliten term sind in der liste, ordne sie ihn nach ihrer einserzahl in listen
            groups = sortElements( copy( newElements ) );
            // sortElements put the same Term objects into new groups, so clearing this container
            // does not empty them.
            newElements.clear();
        }

        return( primImplikants );
    }

    //vereinfacht den Term um die nicht nötigen Variablen((minimal Covering))
    protected Terms minimize( Terms implicants, Terms minterms )
    {
        //Term Tabelle für die gesuchten PrimImplikanten
        Terms    primeImplicants                      = new Terms();


        //versucht die wesentlichen PrimImplikanten zu bestimmen (die den wir an einem bestimmten
        //Term unbedingt benötigen)
        primeImplicants = getTheEssentialPrimeImplicants( implicants, minterms );

        //bestimmt sovielle weitere dominante PrimImplikanten, bis alle die Testinstanzen, die positiv/negativ
        //gittern zugedeckt worden sind
        boolean  notStoppped = true;

        // Essential prime implicants come first; then each pass greedily takes the implicant
        // covering the most remaining minterms. The minterms Terms passed in is emptied as it
        // goes. Repeated picks are stored once by Terms.add. Minterms that no implicant matches
        // stay uncovered.
        while ( notStoppped && ( minterms.size() > 0 ) )
        {
            final Term   term = getTheDominantPrimeImplicant( implicants, minterms );

            if ( term == null )
            {
                notStoppped = false;
            }
            else
            {
                primeImplicants.add( term );
            }
        }

        return( primeImplicants );
    }

    //Bestimmt einen Term, der die meisten Minterms abdeckt, und löscht dessen Minterms
    protected Term getTheDominantPrimeImplicant( Terms implicants, Terms minterms )
    {
        // On a tie the earliest implicant in list order is kept, since only a strictly higher
        // count replaces it.
        int        matches = 0;
        Term   matcher = null;


        for ( int m = 0; m < implicants.size(); m++ )
        {
            final Term   tmp = implicants.get( m );
            int          internMatches = 0;

            for ( int i = 0; i < minterms.size(); i++ )
            {
                if ( tmp.match( minterms.get( i ) ) )
                {
                    internMatches++;
                }
            }

            if ( internMatches > matches )
            {
                matcher = tmp;
                matches = internMatches;
            }
        }

        if ( matcher == null )
        {
            return( null );
        }

        // Every minterm the winner matches is removed, so each pass shrinks minterms. Removals are
        // collected first so the iterator stays valid.
        LinkedList                 termsToRemove     = new LinkedList();
        ListIterator               iterator                     = minterms.listIterator();

        while ( iterator.hasNext() )
        {
            final Term    tmp = ( Term )iterator.next();

            if ( matcher.match( tmp ) )
            {
                termsToRemove.addLast( tmp );
            }
        }

        //löscht die überdeckten Term aus dem Vektor
        minterms.removeList( termsToRemove );

        return( matcher );
    }

    //Bestimmt die PrimImplikanten, die eine Testinstanz von instances eindeutig testen
    protected Terms getTheEssentialPrimeImplicants( Terms implicants, Terms minterms )
    {
        // An implicant is essential when it is the only one matching some minterm. For example, if
        // minterm "101" is matched only by "1-1", then "1-1" is essential. Minterms covered by the
        // result are removed afterwards, so minimize only has to cover the rest.
        Terms    retval = new Terms();


        //durchlaufe alle Beispiele
        for ( int  m = 0; m < minterms.size(); m++ )
        {
            int   matches = 0;
            Term  matcher = null;
            final Term    tmp = minterms.get( m );

            //durchlaufe alle PrimImplikanten, um zu sehen, ob eines der PrimImplikanten das Minterms klassifiziert
            for ( int  i = 0; i < implicants.size(); i++ )
            {
                //versuche den tmp zu konstruieren
                if ( tmp.match( implicants.get( i ) ) )
                {
                    //anzahl der möglichen Term weiter zählen
                    matches++;

                    //merke dir das matchende Term
                    matcher = implicants.get( i );
                }
            }

            if ( matches == 1 )
            {
                retval.add( matcher );
            }
        }

        //löscht alle Minterms, die von retVal überdeckt werden,
        removeCoveredMinterms( retval, minterms );

        return( retval );
    }

        //Löscht alle Minterms aus beinhaltung, die von primImplikant abgedeckt werden
    private void removeCoveredMinterms( Terms primImplicants, Terms minterms )
    {
        // Removals are collected first and applied after the scan, so the iterator is not
        // invalidated. removeList works by Term.equals, so every equal entry is removed.
        LinkedList    objectsToDelete     = new LinkedList();
        ListIterator  iterator               = minterms.listIterator();


        while ( iterator.hasNext() )
        {
            boolean   marked = false;
            final Term    tmp = ( Term )iterator.next();

        //wenn ein Term einer PrimImplikantenliste zugedeckt wird, so wird dies markiert
        check:
        for ( int i = 0; i < primImplicants.size(); i++ )
            {
                //prüft, ob tmp abgedeckt wird
                if ( tmp.match( ( primImplicants.get( i ) ) ) )
                {
                    marked = true;

                    //Überspringt den Rest
                    break check;
                }
            }

            if ( marked )
            {
                objectsToDelete.add( tmp );
            }
        }

        minterms.removeList( objectsToDelete );
    }

    //Bestimmt die Komplexität einer Formel
    protected int getAmountOfTermComplexity( Terms formel )
    {
        // Sum of the fixed (non-'-') positions over all terms, which is the literal count of the
        // formula. "1-0" and "-11" give 2 + 2 = 4. An empty formula gives 0.
        int       retval                     = 0;

        //Komplexität der Logischen Formel
        for ( int i = 0; i < formel.size(); i++ )
        {
            int    termComplexity = formel.get( i ).getComplexity();

            retval += termComplexity;
        }

        return ( retval );
    }

    public String getConcepts()
    {
        // Holds the report of the latest classifyInstance call only.
        return ( m_conceptBuffer.toString() );
    }

    //entfernt aus allTerms alle Terme, die in termsToFilterOut vorkommen
    private Terms filterTerms( Terms allTerms, Terms termsToFilterOut )
    {
        // The copy shares Term objects but not the list, so removals leave allTerms as it was.
        // Term.equals compares positions only, not the class value.
        Terms            retval                    = copy( allTerms );
        LinkedList                 termsToRemove   = new LinkedList();
        ListIterator               iterator                   = retval.listIterator();
        ListIterator               sIterator          = null;

        while ( iterator.hasNext() )
        {
            boolean   notDeleted = true;
            final Term    term       = ( Term )iterator.next();

            sIterator = termsToFilterOut.listIterator();

            while ( sIterator.hasNext() && notDeleted )
            {
                if ( term.equals( sIterator.next() ) )
                {
                    termsToRemove.addLast( term );

                    notDeleted = false;
                }
            }
        }

        retval.removeList( termsToRemove );

        return( retval );
    }

    protected Terms getDontCareTerms( int length )
    {
        // All 2^length terms are built, so time and memory double with every attribute. 20
        // attributes already give 1048576 terms, each checked against every training example.
        Terms    retval     = create( length );

        retval              = filterTerms( retval, Terms.combine( new Terms( m_positiveExamples ), new Terms( m_negativeExamples ) ) );

        return( retval );
    }

    //erzeuge alle möglichen Terme
    private Terms create( int   length )
    {
        Terms            terms     = new Terms();
        // maxValue gives 2^length - 1, so the loop creates 2^length terms with values 0 to
        // 2^length - 1. Length 3 gives "000" to "111".
        int   numOfTerms       = Term.maxValue( length );


        for ( int i = 0; i < ( numOfTerms + 1 ); i++ )
        {
            terms.add( new Term( length, i ) );
        }

        return( terms );
    }
}
