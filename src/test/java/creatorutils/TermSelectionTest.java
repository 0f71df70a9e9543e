/*
 * Checks how TermCreator marks every term of n variables against the expressions it was given, and
 * how DataCreator picks alternating example pairs and fills example sets to a requested size. The
 * terms helper builds Term objects from strings, and asString prints them back with their result
 * values, so expected picks can be written as plain strings.
 */
package creatorutils;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import qmc.Term;

/**
 * The rules the generators rest on: which terms are positive, and how examples are picked.
 */
public class TermSelectionTest {

  /**
   * The last character is the result value, not a digit of the term: "011" is term 01 with result
   * 1, and "000" is term 00 with result 0.
   */
  static Vector terms(String... values) throws Exception {
    Vector retval = new Vector();
    for (String value : values) {
      Term term = new Term(value.substring(0, value.length() - 1));
      term.setResultValue(value.charAt(value.length() - 1));
      retval.add(term);
    }
    return retval;
  }

  static String asString(Vector terms) {
    StringBuilder buffer = new StringBuilder();
    for (Object term : terms) {
      buffer.append(term).append(((Term) term).getResultValue()).append(' ');
    }
    return buffer.toString().trim();
  }

  @Test
  public void decideTermsOrsTheExpressions() {
    // With 3 variables, create makes all 8 terms, and decideTerms makes a term positive when it
    // matches any added expression.
    TermCreator creator = new TermCreator(3);
    creator.create();
    creator.addExpression("11-");
    creator.addExpression("-00");
    creator.decideTerms();
    // 000 and 100 match -00, and 110 and 111 match 11-; the other four terms match neither
    // expression.
    assertEquals("000 100 110 111", TermCreator.toString(creator.getTermVector(TermCreator.ALL_POSITVE_TERMS)).replace('\n', ' ').trim());
    assertEquals("001 010 011 101", TermCreator.toString(creator.getTermVector(TermCreator.ALL_NEGATIVE_TERMS)).replace('\n', ' ').trim());
    // ALL_TERMS keeps numeric order, so index 0 is 000 (positive) and index 1 is 001 (negative).
    assertEquals('1', ((Term) creator.getTermVector(TermCreator.ALL_TERMS).get(0)).getResultValue());
    assertEquals('0', ((Term) creator.getTermVector(TermCreator.ALL_TERMS).get(1)).getResultValue());
  }

  @Test
  public void withoutExpressionsEveryTermIsNegative() {
    // With no expressions, nothing can match, so all 4 two-variable terms are negative.
    TermCreator creator = new TermCreator(2);
    creator.create();
    creator.decideTerms();
    assertEquals(0, creator.getTermVector(TermCreator.ALL_POSITVE_TERMS).size());
    assertEquals(4, creator.getTermVector(TermCreator.ALL_NEGATIVE_TERMS).size());
  }

  @Test
  public void dataCreatorDecideTermsAlternatesTheClasses() throws Exception {
    // Two pairs are taken, each with the positive first, and each class in input order: positives
    // 01 and 11, negatives 00 and 10. The trailing negative 01 is left unused.
    Vector picked = new DataCreator().decideTerms(2, terms("000", "011", "100", "111", "010"));
    assertEquals("011 000 111 100", asString(picked));
  }

  @Test(expected = ArrayIndexOutOfBoundsException.class)
  public void dataCreatorDecideTermsNeedsEnoughOfEachClass() throws Exception {
    // Only one negative exists for two pairs, so reading the second negative runs past the end of
    // the array.
    new DataCreator().decideTerms(2, terms("011", "111", "000"));
  }

  @Test
  public void createExampleSetTakesSmallClassesWhole() throws Exception {
    // Two positives and two negatives exactly fill half of 4 each; negatives come first in the
    // result.
    Vector set = new DataCreator().createExampleSet(4, terms("011", "111"), terms("000", "100"));
    assertEquals("000 100 011 111", asString(set));
  }

  @Test
  public void createExampleSetRepeatsTermsOfAShortClass() throws Exception {
    // Three slots per class: the three negatives fill theirs, and the single positive 01 is
    // repeated three times.
    Vector set = new DataCreator().createExampleSet(6, terms("011"), terms("000", "100", "010"));
    assertEquals("000 100 010 011 011 011", asString(set));
  }

  @Test
  public void createExampleSetFillsOnlyTheLongClassBesideAShortOne() throws Exception {
    DataCreator creator = new DataCreator();
    // Four negatives are cut to three so that both classes get half of 6; decideTerms can then
    // form 3 full pairs from the set.
    Vector set = creator.createExampleSet(6, terms("011"), terms("000", "100", "010", "110"));
    int positive = 0;
    for (Object term : set) {
      positive += ((Term) term).getResultValue() == '1' ? 1 : 0;
    }
    assertEquals(6, set.size());
    assertEquals(3, positive);
    assertEquals(6, creator.decideTerms(3, set).size());
  }
}
