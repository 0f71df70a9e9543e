/*
 * Classifies one instance as 1.0 or 0.0 by comparing how much each class's minimal cover grows in
 * complexity once the instance must be covered too. Prime implicants for each class are grown from
 * copies of its examples plus the instance, with the other class's examples as counter-examples.
 * The same implicants are then minimised twice, first against the class's examples and then
 * against those examples plus the instance. The relative growth of the two classes decides the
 * label, and a trace is rebuilt in m_conceptBuffer on each call.
 */
package qmc;

import weka.core.Instance;

public class DontCareExpandHalfQMCClassifier extends DontCareExpandQMClassifier{


  public double classifyInstance(Instance instance) throws Exception {

    Term tInstance = new Term(instance);

    // Contra sets are copies, so the stored example lists are never passed to
    // selectPrimImplikants.
    Terms negativContra = copyAndConvert(m_negativeExamples);
    Terms positivContra = copyAndConvert(m_positiveExamples);
    
    // These first covering sets hold only the training examples, so the Before covers need not
    // include the instance.
    Terms posCoveringSet = copyAndConvert(m_positiveExamples);
    Terms negCoveringSet = copyAndConvert(m_negativeExamples);


    //bestimmt fuer tInstance die Primimplikanten fuer positive und negative Beispiele
    Terms positivePrimImplicants = selectPrimImplikants(
    		tInstance, copyAndConvert(m_positiveExamples),  negativContra
    );

    Terms negativePrimImplicants = selectPrimImplikants(
    		tInstance, copyAndConvert(m_negativeExamples), positivContra
    );
    
    String countPosPI= new StringBuffer("Positve PrimImplikanten: (vorher/nachher) = ")
    .append(positivePrimImplicants.size()).toString();
    String countNegPI = new StringBuffer("Negatve PrimImplikanten: (vorher/nachher) = ")
    .append(negativePrimImplicants.size()).toString();
    
    // Copied before the first minimize call so the second minimisation starts from the prime
    // implicants as they were found, whatever minimize does to its argument.
    Terms posBackup = Terms.copy(positivePrimImplicants);
    Terms negBackup = Terms.copy(negativePrimImplicants);
    
    
    //Minimierung der PI ohne Einbezug von tInstance
    Terms posMinimalBefore = minimize(positivePrimImplicants, posCoveringSet);
    Terms negMinimalBefore = minimize(negativePrimImplicants, negCoveringSet);
    
    int positiveAmountComplexityBefore = getAmountOfTermComplexity(posMinimalBefore);
    int negativeAmountComplexityBefore = getAmountOfTermComplexity(negMinimalBefore);
    
    
    //E_p + der Instanz x  bzw. E_n + der Instanz x
    posCoveringSet = copyAndConvert(m_positiveExamples);
    // New copies rather than the sets already given to minimize; adding the instance forces the
    // After covers to also cover it.
    posCoveringSet.add(tInstance);
    negCoveringSet = copyAndConvert(m_negativeExamples);
    negCoveringSet.add(tInstance);

    String posMinimalBeforeString = new StringBuffer("Before: pos:").append(posMinimalBefore.toString()).toString();
    String negMinimalBeforeString = new StringBuffer("Before: neg:").append(negMinimalBefore.toString()).toString();

    //minimiere erneut unter Einbegzug der Instanz x
    Terms posMinimalAfter = minimize(copy(posBackup), posCoveringSet);
    // Implicants are not recomputed here, so any change against the Before covers comes only from
    // the extra instance in the covering set.
    Terms negMinimalAfter= minimize(copy(negBackup), negCoveringSet);

    
    m_conceptBuffer = new StringBuffer();
    m_conceptBuffer.append(new StringBuffer(posMinimalBeforeString).append("\n").toString());
    m_conceptBuffer.append(new StringBuffer("After:  pos:").append(posMinimalAfter.toString()).append("\n").toString());
    m_conceptBuffer.append(new StringBuffer(negMinimalBeforeString).append("\n").toString());
    m_conceptBuffer.append(new StringBuffer("After:  neg:").append(negMinimalAfter.toString()).append("\n").toString());
   
    
    int positiveAmountComplexityAfter = getAmountOfTermComplexity(posMinimalAfter);
    int negativeAmountComplexityAfter = getAmountOfTermComplexity(negMinimalAfter);

    
    //gibt die Änderungen der Komplexitaet nach einbezug der Instanz x an
    double positivRelativAmountComplexityDifference = 
    			(double) positiveAmountComplexityAfter/positiveAmountComplexityBefore*100-100;
    // Relative change in percent is after/before*100-100, e.g. 8 before and 10 after gives 25.0;
    // the double cast avoids integer division, so a Before of 0 gives Infinity or NaN instead of
    // throwing.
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

        
    // Positive wins when its relative growth is below the negative one plus 0.1, so equal growth,
    // e.g. 25.0 and 25.0, gives 1.0; a NaN on either side makes the test false and gives 0.0.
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
