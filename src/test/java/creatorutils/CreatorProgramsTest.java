/*
 * Runs each data generator and converter through its main with command-line arguments and checks
 * the ARFF rows it writes. The ProgramRun helpers do the I/O: output captures what a main prints,
 * dataRows reads a file's data rows, and write creates an input file. Most tests use four
 * attributes and the concept 1-1- or 0--0, under which a row is positive when attributes 1 and 3
 * are TRUE or attributes 1 and 4 are FALSE. The shared checks term, assertConcept and
 * assertAlternating turn rows into digit strings and test their class and order.
 */
package creatorutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static utils.ProgramRun.dataRows;
import static utils.ProgramRun.output;
import static utils.ProgramRun.write;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Each data generator run through its main, as from the README, on the concept 1-1- or 0--0.
 */
public class CreatorProgramsTest {

  /** The row's attributes as 0/1, then ':' and its class. */
  static String term(String row) {
    // Any value other than TRUE counts as 0; for example "TRUE,FALSE,TRUE,TRUE,TRUE" becomes
    // "1011:TRUE".
    StringBuilder bits = new StringBuilder();
    String[] values = row.split(",");
    for (int i = 0; i < values.length - 1; i++) {
      bits.append(values[i].equals("TRUE") ? '1' : '0');
    }
    return bits.append(':').append(values[values.length - 1]).toString();
  }

  /** Every row is classed as the concept 1-1- or 0--0 says. */
  static void assertConcept(List<String> rows) {
    for (String row : rows) {
      String t = term(row);
      // Index 0 is attribute 1, index 2 attribute 3 and index 3 attribute 4. For example, 1011 is
      // positive by 1-1-, 0100 by 0--0, and 1000 by neither.
      boolean positive = (t.charAt(0) == '1' && t.charAt(2) == '1') || (t.charAt(0) == '0' && t.charAt(3) == '0');
      // The class starts at index 5, after four digits and the colon, so this check fits only
      // four-attribute rows.
      assertEquals(row, positive ? "TRUE" : "FALSE", t.substring(5));
    }
  }

  /**
   * Rows must alternate, positive at even indices and negative at odd ones, starting with a
   * positive.
   */
  static void assertAlternating(List<String> rows) {
    for (int i = 0; i < rows.size(); i++) {
      assertTrue(rows.get(i), rows.get(i).endsWith(i % 2 == 0 ? ",TRUE" : ",FALSE"));
    }
  }

  @Test
  public void testDataCreatorWritesDisjointTrainingAndTestPairs() throws Exception {
    // Of the 16 terms over four attributes, 4 match 1-1- and another disjoint 4 match 0--0, which
    // gives the 8 positives. The expected 8 and 6 rows show that the second and third arguments
    // count pairs, for training and test.
    String out = output(() -> TestDataCreator.main(new String[] { "4", "4", "3", "1-1-", "0--0" }));
    assertTrue(out, out.contains("16 Beispiele erzeugt"));
    assertTrue(out, out.contains("8 positive Beispiele"));
    List<String> training = dataRows("trainingExamples.arff");
    List<String> test = dataRows("testExamples.arff");
    assertEquals(8, training.size());
    assertEquals(6, test.size());
    assertAlternating(training);
    assertAlternating(test);
    assertConcept(training);
    assertConcept(test);
    List<String> all = new ArrayList<String>(training);
    all.addAll(test);
    // A set no smaller than the list proves that no row repeats within or across the two files, so
    // 14 of the 16 terms are used.
    assertEquals("no term drawn twice", all.size(), new java.util.HashSet<String>(all).size());
  }

  @Test
  public void dataCreatorWritesPairsOfEachClass() throws Exception {
    // Here 5 training pairs and 3 test pairs give 10 and 6 rows; this generator is not checked for
    // disjoint files.
    output(() -> DataCreator.main(new String[] { "4", "5", "3", "1-1-", "0--0" }));
    List<String> training = dataRows("trainingExamples.arff");
    List<String> test = dataRows("testExamples.arff");
    assertEquals(10, training.size());
    assertEquals(6, test.size());
    assertAlternating(training);
    assertAlternating(test);
    assertConcept(training);
    assertConcept(test);
  }

  @Test
  public void placeGeneratorSplitsTrainingFromTheRest() throws Exception {
    // The 6 alternating training rows hold 3 of the 8 positives and 3 of the 8 negatives, so 5 of
    // each class are left for the other two files.
    output(() -> PlaceGenerator.main(new String[] { "4", "3", "-", "1-1-", "0--0", "-" }));
    List<String> training = dataRows("D:\\projekte\\diplomarbeit\\trainingsbeispiele.arff");
    List<String> positives = dataRows("D:\\projekte\\diplomarbeit\\positivebeispiele.arff");
    List<String> negatives = dataRows("D:\\projekte\\diplomarbeit\\negativebeispiele.arff");
    assertEquals(6, training.size());
    assertEquals(5, positives.size());
    assertEquals(5, negatives.size());
    assertAlternating(training);
    assertConcept(training);
    assertConcept(positives);
    assertConcept(negatives);
    List<String> all = new ArrayList<String>(training);
    all.addAll(positives);
    all.addAll(negatives);
    // A set of 16 together with a list of 16 means that every term appears exactly once across the
    // three files.
    assertEquals("all 16 terms, each once", 16, new java.util.HashSet<String>(all).size());
    assertEquals(16, all.size());
  }

  @Test
  public void conceptVerifierPrintsPrismRules() throws Exception {
    // 8 pairs with four attributes use all 16 terms for training and leave 0 for testing, so Prism
    // sees the whole concept.
    output(() -> TestDataCreator.main(new String[] { "4", "8", "0", "1-1-", "0--0" }));
    String out = output(() -> ConceptVerifier.main(new String[] { "trainingExamples.arff" }));
    assertTrue(out, out.startsWith("Ergebnis:"));
    assertTrue(out, out.contains("Prism rules"));
    // The expected rules restate the two halves of the concept; the newline and indent follow
    // Prism's printed layout.
    assertTrue(out, out.contains("If attribute3 = TRUE\n   and attribute1 = TRUE then TRUE"));
    assertTrue(out, out.contains("If attribute4 = FALSE\n   and attribute1 = FALSE then TRUE"));
  }

  @Test
  public void spiralGraphBecomesSymmetricAdjacencyMatrix() throws Exception {
    String out = output(() -> GMLCreator.main(new String[] { "5", "spiral.gml" }));
    assertTrue(out, out.contains("GML-Datei gespeichert."));
    GmlToArffConverter.main(new String[] { "spiral.gml", "spiral.arff" });
    List<String> expected = new ArrayList<String>();
    // Builds the adjacency matrix of a path in which node i links to i-1 and i+1; for example, row
    // 2 is FALSE,TRUE,FALSE,TRUE,FALSE.
    for (int i = 0; i < 5; i++) {
      List<String> row = new ArrayList<String>(Collections.nCopies(5, "FALSE"));
      if (i > 0) row.set(i - 1, "TRUE");
      if (i < 4) row.set(i + 1, "TRUE");
      expected.add(String.join(",", row));
    }
    assertEquals(expected, dataRows("spiral.arff"));
  }

  @Test
  public void gmlLinesWithoutIndentStayApart() throws Exception {
    // Each GML keyword sits unindented on its own line; edges 0-1 and 2-1 must both be read even
    // though nothing sets the lines apart.
    write("flat.gml", "graph [\nnode [\nid 0\n]\nnode [\nid 1\n]\nnode [\nid 2\n]\n"
        + "edge [\nsource 0\ntarget 1\n]\nedge [\nsource 2\ntarget 1\n]\n]\n");
    GmlToArffConverter.main(new String[] { "flat.gml", "flat.arff" });
    // The edge from 2 to 1 also sets row 1, column 2, so the converter writes the matrix
    // symmetrically.
    assertEquals(Arrays.asList("FALSE,TRUE,FALSE", "TRUE,FALSE,TRUE", "FALSE,TRUE,FALSE"), dataRows("flat.arff"));
  }
}
