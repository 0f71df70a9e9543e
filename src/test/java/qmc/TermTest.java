/*
 * Checks the Term rules that the classifiers and generators use: decoding numbers to digits,
 * matching and containment with don't-cares, merging, similarity, and which characters a value or
 * result may take. It also checks how the Terms list treats equal terms on add and remove.
 */
package qmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.LinkedList;

import org.junit.Test;

import exceptions.InvalidElementException;

/**
 * The term rules the classifiers and generators rest on.
 */
public class TermTest {

  @Test
  public void decodeGivesTheBinaryDigits() {
    // Digits run most significant first, padded to the given width: 5 in 3 digits is 101, and 34
    // in 6 digits is 100010 (32 + 2).
    assertEquals("101", new String(Term.decode(5, 3)));
    assertEquals("0000", new String(Term.decode(0, 4)));
    assertEquals("111111", new String(Term.decode(63, 6)));
    assertEquals("100010", new String(Term.decode(34, 6)));
    // The width comes first and the value second: Term(4, 6) gives 0110.
    assertEquals("101", new Term(3, 5).toString());
    assertEquals("0110", new Term(4, 6).toString());
    try {
      // 16 needs five digits, so writing it into four overruns the array.
      Term.decode(16, 4);
      fail("16 needs five digits");
    } catch (ArrayIndexOutOfBoundsException e) {
      // expected
    }
  }

  @Test
  public void matchLetsDontCaresOnEitherSidePassWhereContainsDoesNot() {
    Term term = new Term("1-0");
    // match lets a '-' on either side pass: 1-0 matches 110, and also -10.
    assertTrue(term.match(new Term("110")));
    assertTrue(term.match(new Term("-10")));
    assertFalse(term.match(new Term("111")));
    // contains lets only a '-' in the argument cover a digit, so 10 contains 1-, but 1- contains
    // neither 10 nor, for 1-0, 100.
    assertTrue(new Term("10").contains(new Term("1-")));
    assertFalse(new Term("1-").contains(new Term("10")));
    assertFalse(term.contains(new Term("100")));
    // Terms of different lengths never match.
    assertFalse(term.match(new Term("10")));
  }

  @Test
  public void mergeTurnsDifferingPositionsIntoDontCares() throws Exception {
    // Only differing positions turn into '-': 0101 and 0111 differ only in the third digit, and
    // 10- and 00- keep their shared '-'.
    assertEquals("01-1", Term.merge(new Term("0101"), new Term("0111")).toString());
    assertEquals("-0-", Term.merge(new Term("10-"), new Term("00-")).toString());
    try {
      Term.merge(new Term("01"), new Term("011"));
      fail("lengths differ");
    } catch (Exception e) {
      assertEquals("Terms length doesn't match", e.getMessage());
    }
  }

  @Test
  public void similarToAllowsAtMostOneDifference() {
    // At most one position may differ, and '-' against a digit counts as a difference: 010 and 01-
    // differ once, but 01- and 0-1 differ twice.
    assertTrue(new Term("01-").similarTo(new Term("11-")));
    assertTrue(new Term("01-").similarTo(new Term("01-")));
    assertTrue(new Term("010").similarTo(new Term("01-")));
    assertFalse(new Term("01-").similarTo(new Term("0-1")));
  }

  @Test
  public void valuesOutsideTheAlphabetAreRefused() throws Exception {
    Term term = new Term("01");
    // '-' is a valid term value, but a result must be 0 or 1; each refusal names the rejected
    // character as its message.
    term.setValue(0, '-');
    assertEquals("-1", term.toString());
    try {
      term.setValue(1, 'x');
      fail("x is no value");
    } catch (InvalidElementException e) {
      assertEquals("x", e.getMessage());
    }
    try {
      term.setResultValue('-');
      fail("a result is 0 or 1");
    } catch (InvalidElementException e) {
      assertEquals("-", e.getMessage());
    }
  }

  @Test
  public void termsAddKeepsOneOfEqualTerms() throws Exception {
    // add without an index drops a term equal to one already present, so the first 01 keeps its
    // result value 1.
    Terms terms = new Terms();
    Term positive = new Term("01");
    positive.setResultValue('1');
    terms.add(positive);
    terms.add(new Term("01"));
    terms.add(new Term("10"));
    assertEquals("01 10 ", terms.toString());
    assertEquals('1', terms.get(0).getResultValue());
  }

  @Test
  public void termsRemoveTakesTheFirstEqualTermAndRemoveListTakesAll() {
    Terms terms = new Terms();
    // Indexed add keeps duplicates; remove then takes only the first equal term, while removeList
    // takes every term equal to a list entry.
    terms.add(0, new Term("01"));
    terms.add(1, new Term("10"));
    terms.add(2, new Term("01"));
    terms.remove(new Term("01"));
    assertEquals("10 01 ", terms.toString());
    terms.add(0, new Term("01"));
    LinkedList list = new LinkedList();
    list.add(new Term("01"));
    terms.removeList(list);
    assertEquals("10 ", terms.toString());
  }
}
