/*
 * Classifies one instance by how much each class's minimal cover grows in complexity when the
 * instance is added, and supplies the prime implicant search its subclasses reuse.
 * selectPrimImplikants generalises terms one literal at a time by replacing it with '-' as long as
 * no counter-example is hit, and keeps terms that cannot be generalised further. classifyInstance
 * runs it for both classes and minimises against the plain examples for Before. It then reruns it
 * with the instance among the examples and minimises against covering sets that include the
 * instance for After.
 */
package qmc;

import java.util.LinkedList;
import java.util.ListIterator;

import weka.core.Instance;

///Diese Klasse erweitert die DontCare* Klassen indem sie trozdem alle
///Beispiele im CoveringSet berücksichtigt bei denen x* ein PI ist.

public class DontCareExpandQMClassifier extends DontCareExtQMCClassifier {



  //sucht solange PI bis alle Beispiele durch die PI pro/contra mindestens einfach abgedeckt sind
  //oder so das das Klassifikationsbeispiel überdeckt wird
  
  protected Terms selectPrimImplikants(Term toClassify, Terms proTerms, Terms contraTerms ) {

    // Works level by level: each round tries to replace each literal of every current term with
    // '-', collects the accepted generalisations as the next level, and keeps terms with no
    // accepted generalisation as prime implicants.
    Terms primImplicants = new Terms();
    // Not a copy: proTerms itself receives toClassify and is drained by the first round, so
    // callers pass a fresh list.
    Terms oldImplicants = proTerms;
    Terms implicants = new Terms();
    Term term;
    Term tmp;
    Term contraTerm;
    
    // Caps the rounds at toClassify.length()-1; for a term length of 4, rounds run with count 1, 2
    // and 3, so terms starting without '-' get at most three positions replaced.
    int count = 0;

    oldImplicants.add(toClassify);
    

    //iteriere solange es noch contra-Beispiele abzudecken gilt oder Literale
    while (oldImplicants.size() > 0  && count < toClassify.length()-1  ) {
    
    	count++;
    	
      while (oldImplicants.size() > 0) {
        
         // Always the head; it is removed after all positions were tried, which ends the inner
         // loop once the level is used up.
         term = oldImplicants.get(0);

        for (int index = 0; index < term.length(); index++) {

          // A fresh copy per position keeps term itself unchanged, so each candidate replaces just
          // one literal of term.
          tmp = new Term(term);

          //Ermittlung des Terms an der Stelle index (fuer *-Konzept)
          char value = tmp.getValue(index);
          
          try {
            
            //Untersuche alle Literale im Term
            
            if (value != '-') { 

              contraTerm = new Term(tmp);
              
              //invertiere an der Stelle index
              contraTerm.invert(index);

              //aendere aktuellen Pi an Stelle index
              tmp.setValue(index, '-');

              // Accepted only when containsTerm finds neither the inverted copy nor the
              // generalised term in the counter-examples, and the generalised term is not already
              // queued, so a candidate reached from different parents enters the next level once.
              if (
            		  !contraTerms.containsTerm(contraTerm) && 
                      !contraTerms.containsTerm(tmp) && 
                      !implicants.contains(tmp) 
                  ) {
            	  

                implicants.add(tmp);
                // A mark means term has at least one accepted generalisation, so it is not kept as
                // prime.
                term.mark();
                }
              }
            } 
            catch (Exception e) {
              // Errors are only printed; this position is skipped and the search goes on.
              e.printStackTrace(System.out);
            }
          }
          
          oldImplicants.remove(0);

          // Unmarked terms had no accepted generalisation and are kept as prime implicants.
          if (!term.isMarked()){

            primImplicants.add(term);
            
          }

        }
        
        // The accepted generalisations become the next level, and implicants is cleared to collect
        // the following one.
        oldImplicants = Terms.copy(implicants);

        implicants.clear();
    }

    // Terms still pending when the round cap stops the search are added without further testing,
    // so they count as prime implicants too.
    ListIterator iterator = oldImplicants.listIterator();

    while (iterator.hasNext()) {
      primImplicants.add((Term) iterator.next());
    }

    return primImplicants;
  }

  /**
   * Each element is copied through new Term, so removals from the result leave the stored list
   * intact; a non-Term element throws ClassCastException.
   */
  protected Terms copyAndConvert(LinkedList list) {
	      
    Terms retval = new Terms();
    
    ListIterator iterator = list.listIterator();

    while (iterator.hasNext()) {
      retval.add(new Term((Term) iterator.next()));
    }

    return retval;
  }

  public double classifyInstance(Instance instance) throws Exception {

    Term tInstance = new Term(instance);

    Terms negativContra = copyAndConvert(m_negativeExamples);
    Terms positivContra = copyAndConvert(m_positiveExamples);
    
    Terms posCoveringSet = copyAndConvert(m_positiveExamples);
    Terms negCoveringSet = copyAndConvert(m_negativeExamples);

    //bestimmt fuer tInstance die Primimplikanten für positive und negative Beispiele
    Terms positivePrimImplicants = selectPrimImplikants(
    		tInstance, copyAndConvert(m_positiveExamples),  negativContra
    );

    // Roles swap: the positive examples are the counter-examples when negative implicants are
    // grown.
    Terms negativePrimImplicants = selectPrimImplikants(
    		tInstance, copyAndConvert(m_negativeExamples), positivContra
    );
    
    // Only the count before recomputation is stored here; the later count is appended after '/'
    // once the implicants are rebuilt.
    String countPosPI= new StringBuffer("Positve PrimImplikanten: (vorher/nachher) = ")
    .append(positivePrimImplicants.size()).toString();
    String countNegPI = new StringBuffer("Negatve PrimImplikanten: (vorher/nachher) = ")
    .append(negativePrimImplicants.size()).toString();
    
    
    //Minimierung der PI ohne Einbezug von tInstance
    Terms posMinimalBefore = minimize(positivePrimImplicants,posCoveringSet);
    Terms negMinimalBefore = minimize(negativePrimImplicants, negCoveringSet);
    
    int positiveAmountComplexityBefore = getAmountOfTermComplexity(posMinimalBefore);
    int negativeAmountComplexityBefore = getAmountOfTermComplexity(negMinimalBefore);
    
    
    //E_p + der Instanz x  bzw. E_n + der Instanz x
    posCoveringSet = copyAndConvert(m_positiveExamples);
    // The After covering sets must also cover the instance.
    posCoveringSet.add(tInstance);
    negCoveringSet = copyAndConvert(m_negativeExamples);
    negCoveringSet.add(tInstance);

    String posMinimalBeforeString = new StringBuffer("Before: pos:").append(posMinimalBefore.toString()).toString();
    String negMinimalBeforeString = new StringBuffer("Before: neg:").append(negMinimalBefore.toString()).toString();

    
    //PIs erneut berechnen, diesmal mit tInstance in den Beispielen
    
    negativContra = copyAndConvert(m_negativeExamples);
    // E_P des konzepts + x bestimmt PI 
    Terms posSet = copyAndConvert(m_positiveExamples);
    posSet.add(tInstance);
    // Recomputed with the instance among the positive examples, against fresh copies of the
    // negative examples.
    positivePrimImplicants = selectPrimImplikants(tInstance, posSet, negativContra);

    //NEGATIV:
    // E_N (neg) + x bestimmt gegen positiv anderen Primimplikanten
    positivContra = copyAndConvert(m_positiveExamples);
    //E_N (neg) + x
    Terms negSet = copyAndConvert(m_negativeExamples);
    negSet.add(tInstance);
    // Same for the negative side, against fresh copies of the positive examples.
    negativePrimImplicants = selectPrimImplikants(tInstance, negSet, positivContra);
    
    // Reset per call, so the trace describes only the latest instance.
    m_conceptBuffer = new StringBuffer();
    m_conceptBuffer.append(
    		new StringBuffer(countPosPI)
    		.append("/")
    		.append(positivePrimImplicants.size())
    		.append("\n").toString());
    m_conceptBuffer.append(new StringBuffer(countNegPI).append("/").append(negativePrimImplicants.size()).append("\n").toString());
    
    //minimiere eektuell unter Einbegzug der Instanz x
    Terms posMinimalAfter = minimize(copy(positivePrimImplicants), posCoveringSet);
    Terms negMinimalAfter= minimize(copy(negativePrimImplicants), negCoveringSet);

    
    m_conceptBuffer.append(new StringBuffer(posMinimalBeforeString).append("\n").toString());
    m_conceptBuffer.append(new StringBuffer("After:  pos:").append(posMinimalAfter.toString()).append("\n").toString());
    m_conceptBuffer.append(new StringBuffer(negMinimalBeforeString).append("\n").toString());
    m_conceptBuffer.append(new StringBuffer("After:  neg:").append(negMinimalAfter.toString()).append("\n").toString());
   
    
    int positiveAmountComplexityAfter = getAmountOfTermComplexity(posMinimalAfter);
    int negativeAmountComplexityAfter = getAmountOfTermComplexity(negMinimalAfter);

    
    //gibt die Änderungen der Komplexitaet nach einbezug der Instanz x an
    double positivRelativAmountComplexityDifference = 
    			(double) positiveAmountComplexityAfter/positiveAmountComplexityBefore*100-100;
    // Relative growth is after/before*100-100 percent, e.g. 8 before and 12 after gives 50.0; with
    // a Before of 0 the double division yields Infinity or NaN.
    int positiveAbsolutComplexity = positiveAmountComplexityAfter-positiveAmountComplexityBefore;
    
    double negativRelativAmountComplexityDifference = 
    			(double) negativeAmountComplexityAfter/negativeAmountComplexityBefore*100-100;
    int negativeAbsolutComplexity = negativeAmountComplexityAfter-negativeAmountComplexityBefore;

    	    
    m_conceptBuffer.append(
    		new StringBuffer("pos. Summe Before: ").append(positiveAmountComplexityBefore)
    		.append(" After: ").append(positiveAmountComplexityAfter)
    		.append(" Relative Veränderung: ").append(Double.toString(positivRelativAmountComplexityDifference))
    		.append(" Absolute Veränderung: ").append(positiveAbsolutComplexity)
    		.append("\n").toString() 
    		);
    
    m_conceptBuffer.append(
    		new StringBuffer("neg. Summe Before: ").append(negativeAmountComplexityBefore)
    		.append(" After: ").append(negativeAmountComplexityAfter)
    		.append(" Relative Veränderung: ").append(Double.toString(negativRelativAmountComplexityDifference))
    		.append(" Absolute Veränderung: ").append(negativeAbsolutComplexity)
    		.append("\n").toString() 
    		);          

        
    // Ties go to positive through the 0.1 margin, e.g. 50.0 against 50.0 gives 1.0, while a NaN
    // makes the test false and gives 0.0.
    if(positivRelativAmountComplexityDifference < negativRelativAmountComplexityDifference + 0.1){
    	m_conceptBuffer.append(new StringBuffer("Bsp: ")
        		.append(instance.toString())
        		.append(" klassifiziert als TRUE->").toString());
     return 1.0;}
    
    m_conceptBuffer.append(new StringBuffer("Bsp: ")
    		.append(instance.toString())
    		.append(" klassifiziert als FALSE->").toString());
    return 0.0;

  }
}
