/*
 * Runs the tester programs through their mains on ARFF files that DataCreator or TestDataCreator
 * has just written. Each file is copied to the fixed name its tester reads. What a main prints is
 * captured by output, and count tallies fragments of it to check how many verdicts, hits and
 * sections appear.
 */
package qmc.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static utils.ProgramRun.output;
import static utils.ProgramRun.write;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

import creatorutils.DataCreator;
import creatorutils.TestDataCreator;

/**
 * The testers run through their mains on files the generators wrote, under the names they read.
 */
public class TesterProgramsTest {

  /**
   * REPLACE_EXISTING lets a copy overwrite a file left by an earlier run.
   */
  static void copy(String from, String to) throws Exception {
    Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
  }

  static int count(String text, String part) {
    // With limit -1, split keeps trailing empty strings, so a part that ends the text still
    // counts; for example, "a K\nb K\n" split on " K\n" gives 3 pieces, which is 2 occurrences.
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void classifierTesterScoresEachClassifierOnFourTestFiles() throws Exception {
    output(() -> DataCreator.main(new String[] { "4", "5", "5", "1-1-", "0--0" }));
    // 5 test pairs make 10 rows, copied under the four suffixes the tester builds from the prefix
    // c1, as the expected run-c1test55Examples heading shows.
    for (String suffix : new String[] { "55", "510", "105", "1010" }) {
      copy("testExamples.arff", "c1test" + suffix + "Examples.arff");
    }
    String[] classifiers = { "qmc.DontCareQMCClassifier", "qmc.DontCareExtQMCClassifier", "qmc.DontCareExpandQMClassifier",
        "qmc.DontCareExpandHalfQMCClassifier", "qmc.DontCareFastExpandQMCClassifier", "weka.classifiers.rules.Prism",
        "weka.classifiers.trees.Id3", "weka.classifiers.bayes.NaiveBayes" };
    for (String classifier : classifiers) {
      String out = output(() -> ClassifierTester.main(new String[] { "run", "c1", "trainingExamples", classifier }));
      assertFalse(out, out.contains("Exception"));
      assertTrue(out, out.startsWith("Test run-c1test55Examples mit dem " + classifier + " vom Datum "));
      // Four test files of 10 rows each give 40 verdicts, correct or incorrect.
      assertEquals(out, 40, count(out, " Korrekt\n") + count(out, " Unkorrekt\n"));
      // One hit rate is printed for each of the four files.
      assertEquals(out, 4, count(out, "Trefferqoute: "));
      assertFalse(out, out.contains("NaN"));
    }
  }

  @Test
  public void testClassifierJudgesHiddenClassesFromTheFiles() throws Exception {
    output(() -> TestDataCreator.main(new String[] { "4", "5", "3", "1-1-", "0--0" }));
    copy("trainingExamples.arff", "F:\\trainingExamples.arff");
    copy("testExamples.arff", "F:\\testExamples.arff");
    String out = output(() -> TestClassifier.main(new String[0]));
    // 3 test pairs give 6 instances, and each is reported under one "Minimal:" heading.
    assertEquals(out, 6, count(out, "Minimal:\n"));
    // 1 negative plus 5 positive hits out of 6 instances is 83.33 percent.
    assertTrue(out, out.contains("Negative Hits: 1\nPositive Hits: 5\nQoute: 83.33333333333334 %"));
  }

  @Test
  public void beweisPrintsTheCoveringBeforeAndAfterEachInstance() throws Exception {
    // createHeader(3) declares three attributes plus the class; the training file holds 110 as
    // positive and 000 as negative.
    write("training.arff", DataCreator.createHeader(3) + "TRUE,TRUE,FALSE,TRUE\nFALSE,FALSE,FALSE,FALSE\n");
    write("test.arff", DataCreator.createHeader(3) + "TRUE,TRUE,TRUE,TRUE\nFALSE,FALSE,TRUE,FALSE\n");
    String out = output(() -> Beweis.main(new String[0]));
    assertEquals("0. Terme in Minüberdeckung: 110  1/11-  1 - Komplexität: 3/2\n"
        + "1. Terme in Minüberdeckung: 11-  1/11- 001  2 - Komplexität: 2/5\n", out);
  }

  @Test
  public void termtesterGroupsTheTermsOfItsFile() throws Exception {
    // Six attributes, one training pair, no test pairs and the single expression 000011 give the
    // file that Termtester reads.
    output(() -> TestDataCreator.main(new String[] { "6", "1", "0", "000011" }));
    copy("trainingExamples.arff", "D:\\projekte\\diplomarbeit\\termtester.arff");
    String out = output(() -> Termtester.main(new String[0]));
    assertTrue(out, out.contains("Decode der Zahl 34: 100010\n"));
    assertTrue(out, out.contains("Gruppe 2: 000011\n"));
    assertEquals(out, 6, count(out, "muss "));
    // Of the 6 checks printed, 3 expect true and 3 expect false.
    assertEquals(out, 3, count(out, "true muss true sein"));
    assertEquals(out, 3, count(out, "false muss false sein"));
  }
}
