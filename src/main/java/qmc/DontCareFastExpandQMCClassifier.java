/*
 * Classifies an instance by counting prime implicants grown from the instance alone, positive
 * against the negative examples and negative against the positive ones, with no minimisation; the
 * positive label wins when its count is at least the negative count.
 */
package qmc;

import weka.core.Instance;

public class DontCareFastExpandQMCClassifier extends DontCareExpandQMClassifier{
  public double classifyInstance(Instance instance) throws Exception {

    Term tInstance = new Term(instance);

    Terms negativContra = copyAndConvert(m_negativeExamples);
    Terms positivContra = copyAndConvert(m_positiveExamples);
    
    // Each pro set starts from its own copy of the instance.
    Terms negPS = new Terms();
    Terms posPS = new Terms();

    negPS.add(new Term(instance));
    posPS.add(new Term(instance));
    
    //bestimmt fuer tInstance die Primimplikanten fuer positive und negative Beispiele
    Terms positivePrimImplicants = selectPrimImplikants(
    		tInstance, posPS,  negativContra
    );

    Terms negativePrimImplicants = selectPrimImplikants(
    		tInstance, negPS, positivContra
    );
    
    String countPosPI= new StringBuffer("Positve PrimImplikanten: (vorher/nachher) = ")
    .append(positivePrimImplicants.size()).toString();
    String countNegPI = new StringBuffer("Negatve PrimImplikanten: (vorher/nachher) = ")
    .append(negativePrimImplicants.size()).toString();
    
    m_conceptBuffer = new StringBuffer();
    m_conceptBuffer.append(
    		new StringBuffer(countPosPI)
    		.append("\n").toString());
    m_conceptBuffer.append(new StringBuffer(countNegPI).append("\n").toString());

    
    
    // For these int sizes pos > neg-1 means pos >= neg, e.g. 3 against 3 gives 1.0 and 2 against 3
    // gives 0.0.
    if(positivePrimImplicants.size() > negativePrimImplicants.size()-1){
    	m_conceptBuffer.append("Classify as TRUE -> ");
    	return 1.0;
    }
    
    m_conceptBuffer.append("Classify as FALSE -> ");
    return 0.0;

  }
}
