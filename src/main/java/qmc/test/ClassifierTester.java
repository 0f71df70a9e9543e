/*
 * Runs one classifier, named by class on the command line, over four test files and prints its hit
 * rate for each. The training set is read once; for each test file a fresh classifier is created,
 * rebuilt on the full training data before every test instance, and its prediction compared with
 * the instance's class value. args[0] labels the report, args[1] is the test file prefix, args[2]
 * the training file name without extension, args[3] the classifier class, and an optional fifth
 * argument of -Linux or -Windows picks a fixed directory prefix for both files.
 */
package qmc.test;

import java.io.FileReader;
import java.util.Date;

import qmc.DontCareExpandHalfQMCClassifier;
import qmc.DontCareExpandQMClassifier;
import qmc.DontCareExtQMCClassifier;
import qmc.DontCareFastExpandQMCClassifier;
import qmc.DontCareQMCClassifier;

import weka.classifiers.Classifier;
import weka.classifiers.bayes.NaiveBayes;
import weka.classifiers.rules.Prism;
import weka.classifiers.trees.Id3;
import weka.core.Instance;
import weka.core.Instances;
import weka.filters.ClassFilter;

/**
 * Klasse die einen Classifierconfigurationstest durchfuehrt
 * 
 */
public class ClassifierTester {

	/** Reads an ARFF file and closes it again. */
	private static Instances read(String fileName) throws Exception {
		try (FileReader reader = new FileReader(fileName)) {
			return new Instances(reader);
		}
	}

	public static void main(String[] args) {

		Instances training = null, test = null;
		int first = 5, second = 5;

		try {
			// The fifth argument is only looked at when exactly five arguments are given;
			// otherwise the names are used as given, relative to the working directory.
			if (args.length == 5 && args[4].equals("-Linux")) {
				training = read(new StringBuffer().append("/home/nutzer/diplomarbeit/").append(args[2]).append(".arff").toString());
			} else if (args.length == 5 && args[4].equals("-Windows")) {
				training = read(new StringBuffer().append("F:\\Diplomarbeit\\QMCTestenviroments\\").append(
						args[2]).append(".arff").toString());
			} else {

				training = read(new StringBuffer().append(args[2]).append(".arff").toString());
			}

		} catch (Exception e) {
			e.printStackTrace(java.lang.System.out);
			System.out.println("Dort");
			// Nothing can run without training data, and this also covers fewer than three
			// arguments making args[2] throw.
			return;
		}

		// No case handles 0, so the first pass keeps the starting 5 and 5; the passes read test
		// files with the number pairs 55, 510, 105 and 1010, e.g. prefix + test510Examples.arff in
		// pass 1.
		for (int i = 0; i < 4; i++) {
			switch (i) {
				case 1:
					second = 10;
					break;
				case 2:
					first = 10;
					second = 5;
					break;
				case 3:
					second = 10;
					break;
			}
			try {
				if (args.length == 5 && args[4].equals("-Linux")) {
					test = read(new StringBuffer().append("/home/nutzer/diplomarbeit/").append(
							args[1]).append("test").append(first).append(second).append("Examples").append(".arff").toString());
				} else if (args.length == 5 && args[4].equals("-Windows")) {
					test = read(new StringBuffer().append("F:\\Diplomarbeit\\QMCTestenviroments\\").append(
							args[1]).append("test").append(first).append(second).append("Examples").append(".arff").toString());
				} else {
					test = read(new StringBuffer(String.valueOf(args[1])).append("test").append(
							first).append(second).append("Examples").append(".arff").toString());
				}
				// The last attribute is the class in both sets; buildClassifier and classValue
				// below depend on it.
				test.setClassIndex(test.numAttributes() - 1);
				training.setClassIndex(training.numAttributes() - 1);
			} catch (Exception e) {
				// A test file that can't be read is skipped, so no run is reported under its name.
				e.printStackTrace(java.lang.System.out);
				continue;
			}

			Classifier qmc = null;
			Class cls = null;
			try {
				// args[3] must be a fully qualified class name.
				cls = Class.forName(args[3]);
				// The class needs a public no-argument constructor and must extend Classifier. If
				// this fails, the program ends after printing the error.
				qmc = (Classifier) cls.newInstance();
			} catch (Exception e) {
				e.printStackTrace(java.lang.System.out);
				return;
			}

			// One copy of the training set per test file, handed to buildClassifier for every
			// instance.
			Instances trainingsData = new Instances(training);

			int corrects = 0, incorrects = 0;
			Date time = new Date();
			System.out.println(new StringBuffer().append("Test ").append(args[0]).append("-").append(args[1]).append("test")
					.append(first).append(second).append("Examples").append(" mit dem ").append(qmc.getClass().getName())
					.append(" vom Datum ").append(time.toLocaleString()).toString());

			for (int j = 0; j < test.numInstances(); j++) {
				try {
					Instance instance = new Instance(test.instance(j));
					instance.setDataset(test.instance(j).dataset());
					ClassFilter filter = new ClassFilter();
					filter.input(instance);
					double result = 0;

					// Only these classifier types get built and queried; for any other, result
					// stays 0 and counts as a negative prediction.
					if (qmc instanceof Prism) {
						qmc.buildClassifier(trainingsData);
						result = qmc.classifyInstance(instance);
					}

					if (qmc instanceof DontCareQMCClassifier) {
						// In this else-if chain the first instanceof test that passes picks the
						// label printed and the cast for getConcepts, so an object passing several
						// tests gets the first branch.
						if (qmc instanceof DontCareExpandHalfQMCClassifier) {
							qmc.buildClassifier(trainingsData);
							result = qmc.classifyInstance(instance);
							java.lang.System.out.println("Half Expand DC");
							java.lang.System.out.print(((DontCareExpandHalfQMCClassifier) qmc).getConcepts());
						} else if (qmc instanceof DontCareFastExpandQMCClassifier) {
							qmc.buildClassifier(trainingsData);
							result = qmc.classifyInstance(instance);
							java.lang.System.out.println("Short Expand DC");
							java.lang.System.out.print(((DontCareFastExpandQMCClassifier) qmc).getConcepts());
						}

						else if (qmc instanceof DontCareExpandQMClassifier) {
							qmc.buildClassifier(trainingsData);
							result = qmc.classifyInstance(instance);
							java.lang.System.out.println("Minimal DC");
							java.lang.System.out.print(((DontCareExpandQMClassifier) qmc).getConcepts());
						} else if (qmc instanceof DontCareExtQMCClassifier) {
							qmc.buildClassifier(trainingsData);
							result = qmc.classifyInstance(instance);
							java.lang.System.out.println("Extended DC");
							java.lang.System.out.print(((DontCareExtQMCClassifier) qmc).getConcepts());
						} else {
							qmc.buildClassifier(trainingsData);
							result = qmc.classifyInstance(instance);
							java.lang.System.out.println("Normal DC");
							java.lang.System.out.print(((DontCareQMCClassifier) qmc).getConcepts());
						}

					}

					if (qmc instanceof NaiveBayes) {
						qmc.buildClassifier(trainingsData);
						result = qmc.classifyInstance(instance);
					}

					if (qmc instanceof Id3) {
						qmc.buildClassifier(trainingsData);
						result = qmc.classifyInstance(instance);
					}

					// Values above 0.1 count as the positive class, both for the prediction and
					// the true class value; e.g. result 1.0 with class 0.0 is Unkorrekt.
					if (result > 0.1) {
						if (instance.classValue() > 0.1) {
							java.lang.System.out.print(" Korrekt\n\n");
							corrects++;
						} else {
							java.lang.System.out.print(" Unkorrekt\n\n");
							incorrects++;
						}
					} else {
						if (instance.classValue() < 0.1) {
							java.lang.System.out.print(" Korrekt\n\n");
							corrects++;
						} else {
							java.lang.System.out.print(" Unkorrekt\n\n");
							incorrects++;
						}
					}

				} catch (Exception e) {
					// A failing instance is counted neither correct nor incorrect.
					e.printStackTrace(java.lang.System.out);
				}

			}
			// E.g. 7 correct and 3 incorrect give 70.0; if no instance was counted, 0/0 in double
			// arithmetic gives NaN.
			double hits = ((double) corrects / (corrects + incorrects)) * 100;
			System.out.println(new StringBuffer("Trefferqoute: ").append(Double.toString(hits)).append(" %").toString());
		}
	}
}
