package qmc.test;

import qmc.DontCareFastExpandQMCClassifier;

import weka.core.Instance;
import weka.core.Instances;
import weka.filters.ClassFilter;

/**
 * Test class. Takes an ARFF file for training and one for testing.
 * Builds a classifier out of the training set, tests it on the testing set and prints on the screen
 * if the classification of the testing set is correct. 
 * 
 */

public class TestClassifier {

	public static void main(String[] args)
	{
		 Instances trainingInstances = null;
		 Instances testInstances = null;
		 
		 // read the ARFF files, set the class index
		 try (java.io.FileReader trainingReader = new java.io.FileReader("F:\\trainingExamples.arff");
		 	java.io.FileReader testReader = new java.io.FileReader("F:\\testExamples.arff")) {
		 // Both files are read before any class index is set; the class is always taken to be the
		 // last attribute.
		 trainingInstances = new Instances(trainingReader);
		 testInstances = new Instances(testReader);
		 trainingInstances.setClassIndex(trainingInstances.numAttributes()-1);
		 testInstances.setClassIndex(trainingInstances.numAttributes()-1);
		 }
		 catch (Exception e)
		 {
		 	e.printStackTrace(System.out);
		 	System.out.println("Dort");
		 	return;
		 }
		 
		 DontCareFastExpandQMCClassifier classifier = new DontCareFastExpandQMCClassifier();
		 try	{
			 classifier.buildClassifier(trainingInstances);
		 }		catch (Exception e)	{
		 	e.printStackTrace();
		 	return;
		 }	
		 

	// Instances whose classification throws are counted in neither total.
	int negHit = 0;
	int posHit = 0;
	double res;
	double diff;
 		
	// iterate over all instances of the testing set
	for(int i=0;i<testInstances.numInstances();i++)
	{
		// A copy is classified so the stored test instance is left unchanged.
		Instance tmpInst = new Instance(testInstances.instance(i));
		// give the copied instance access to the testing set's attributes
		tmpInst.setDataset(testInstances.lastInstance().dataset());
		try {
			ClassFilter filter = new ClassFilter();
			filter.input(tmpInst);
			Instance processedInst = filter.output();
			res = classifier.classifyInstance(processedInst);
			// Correctness is judged against the class value of the unfiltered copy, not of the
			// filtered instance.
			diff = res - tmpInst.classValue();
			// deviations up to 0.1 still count as correct
			if (diff < -0.1 || diff > 0.1)
			{
				System.out.println("******* FAILURE *******"); 
				negHit++;
			}
			else
				posHit++;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("--------------------------------------------------");
		System.out.println("Minimal:");
		// The learned concepts are printed again after every test instance.
		System.out.print(classifier.getConcepts());
		// Any class value above 0.1 is reported as TRUE, anything else as FALSE.
		if (tmpInst.classValue() > 0.1)
			System.out.print(" TRUE\n");
		else System.out.print(" FALSE\n");	
	}
	System.out.println ("Negative Hits: " + negHit);
	System.out.println("Positive Hits: " + posHit );
	// With no counted instances this is 0.0/0.0 and prints NaN; 3 hits of 4 prints 75.0.
	System.out.println("Qoute: " + Double.toString (((double)posHit / (double)(posHit + negHit)) *100) + " %");
	}
}
