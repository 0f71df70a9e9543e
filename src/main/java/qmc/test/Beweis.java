/*
 * Replays test instances one at a time against BeweisClassifier over growing training data; the
 * value classifyInstance returns is not used, only its printed output counts.
 */
package qmc.test;

import java.io.FileReader;

import weka.core.Instances;

public class Beweis {

	/**
	 * Hauptprogramm, das einen Classifier anweist
	 * @param args The command line arguments
	 */
	public static void main(String[] args) {
		Instances training = null, test = null;

		try (FileReader trainingReader = new FileReader("training.arff"); FileReader testReader = new FileReader("test.arff")) {
			training = new Instances(trainingReader);
			test = new Instances(testReader);

			test.setClassIndex(test.numAttributes() - 1);
			training.setClassIndex(training.numAttributes() - 1);

			BeweisClassifier qmc = new BeweisClassifier();

			for (int i = 0; i < test.numInstances(); i++) {
				qmc.buildClassifier(training);
				System.out.print(new StringBuffer().append(i).append(". ").toString());
				qmc.classifyInstance(test.instance(i));
				// Added after classifying, so the rebuild for instance i uses the training set
				// plus test instances 0 to i-1.
				training.add(test.instance(i));
			}
		} catch (Exception e) {
			e.printStackTrace(java.lang.System.out);
			System.out.println("Dort");
		}
	}

}
