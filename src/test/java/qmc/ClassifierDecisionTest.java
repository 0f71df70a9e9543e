/*
 * Trains each DontCare classifier on six examples of the concept 1-- (class equals the first
 * attribute) and checks its decisions and the covering text it reports. ARFF text is parsed into
 * Weka Instances with the last attribute as class, and classifyInstance returns the index of the
 * chosen class value.
 */
package qmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;

import weka.core.Instances;

/**
 * Each classifier's decision on a small training set of the concept 1--.
 */
public class ClassifierDecisionTest {

  /**
   * FALSE is listed first, so it is class index 0 and TRUE is index 1; these are the 0.0 and 1.0
   * that the tests expect.
   */
  static final String HEADER = "@relation r\n@attribute a1 {FALSE, TRUE}\n@attribute a2 {FALSE, TRUE}\n"
      + "@attribute a3 {FALSE, TRUE}\n@attribute c {FALSE, TRUE}\n@data\n";

  static Instances instances(String data) throws Exception {
    Instances retval = new Instances(new StringReader(HEADER + data));
    retval.setClassIndex(retval.numAttributes() - 1);
    return retval;
  }

  /**
   * Positives 100, 111 and 110 all have a1 TRUE; negatives 000, 011 and 010 all have a1 FALSE.
   */
  static final String TRAINING = "TRUE,FALSE,FALSE,TRUE\nTRUE,TRUE,TRUE,TRUE\nTRUE,TRUE,FALSE,TRUE\n"
      + "FALSE,FALSE,FALSE,FALSE\nFALSE,TRUE,TRUE,FALSE\nFALSE,TRUE,FALSE,FALSE\n";

  @Test
  public void everyClassifierLearnsTheConceptForUnseenInstances() throws Exception {
    // 101 and 001 are not in the training set; by the concept, the first is positive and the
    // second negative.
    Instances unseen = instances("TRUE,FALSE,TRUE,TRUE\nFALSE,FALSE,TRUE,FALSE\n");
    Class[] classifiers = { DontCareQMCClassifier.class, DontCareExtQMCClassifier.class, DontCareExpandQMClassifier.class,
        DontCareExpandHalfQMCClassifier.class, DontCareFastExpandQMCClassifier.class };
    for (Class type : classifiers) {
      // The cast requires each listed class to be DontCareQMCClassifier or a subclass, with a
      // no-argument constructor.
      DontCareQMCClassifier classifier = (DontCareQMCClassifier) type.getDeclaredConstructor().newInstance();
      classifier.buildClassifier(instances(TRAINING));
      assertEquals(type.getName(), 1.0, classifier.classifyInstance(unseen.instance(0)), 0);
      assertEquals(type.getName(), 0.0, classifier.classifyInstance(unseen.instance(1)), 0);
    }
  }

  @Test
  public void plainClassifierReportsTheCoveringsItCompared() throws Exception {
    DontCareQMCClassifier classifier = new DontCareQMCClassifier();
    classifier.buildClassifier(instances(TRAINING));
    classifier.classifyInstance(instances("TRUE,FALSE,TRUE,TRUE\n").instance(0));
    String concepts = classifier.getConcepts();
    // Classifying 101 leaves the positive covering 1-- as it was, while the negative covering
    // gains -01, which matches the instance.
    assertTrue(concepts, concepts.startsWith("Before: pos: 1-- \nAfter:  pos: 1-- \n"));
    assertTrue(concepts, concepts.contains("Before: neg: 0-- \nAfter:  neg: 0-- -01 \n"));
    // The sums fit a count of fixed positions: 0-- has 1, 0-- plus -01 has 3, and (3-1)/1 gives
    // 200 percent.
    assertTrue(concepts, concepts.contains("neg. Summe Before: 1 After: 3 Relative Veränderung: 200.0"));
    assertTrue(concepts, concepts.endsWith("klassifiziert als TRUE->"));
  }

  @Test
  public void aNewBuildReplacesTheEarlierExamples() throws Exception {
    // Built again on the concept 0--, the classifier keeps nothing of the first build's 1--.
    DontCareQMCClassifier classifier = new DontCareQMCClassifier();
    classifier.buildClassifier(instances(TRAINING));
    // The placeholder X keeps the second replace from flipping back the classes the first one
    // changed, so every class is inverted and the concept becomes 0--.
    classifier.buildClassifier(instances(TRAINING.replace("TRUE\n", "X\n").replace("FALSE\n", "TRUE\n").replace("X\n", "FALSE\n")));
    // Under 0--, instance 101 is now negative and 001 positive, which would fail if the first
    // build's examples had been kept.
    assertEquals(0.0, classifier.classifyInstance(instances("TRUE,FALSE,TRUE,TRUE\n").instance(0)), 0);
    assertEquals(1.0, classifier.classifyInstance(instances("FALSE,FALSE,TRUE,FALSE\n").instance(0)), 0);
  }

  @Test
  public void instanceEqualToATrainingExampleIsClassified() throws Exception {
    // No implicant matches the instance on the other side, so the covering stops there.
    DontCareQMCClassifier classifier = new DontCareQMCClassifier();
    classifier.buildClassifier(instances(TRAINING));
    assertEquals(1.0, classifier.classifyInstance(instances("FALSE,TRUE,TRUE,FALSE\n").instance(0)), 0);
    // getConcepts shows the positive covering still as 1-- after this classification.
    assertTrue(classifier.getConcepts(), classifier.getConcepts().contains("After:  pos: 1-- \n"));
  }
}
