/*
 * Runs console checks of Term and Terms: it prints Term.maxValue and Term.decode results, reads an
 * ARFF file into Terms, groups them with the classifier's sortElements, and tests membership and
 * matching in group 2. The expected results are only printed beside the actual ones; nothing is
 * asserted.
 */
package qmc.test;

import java.io.FileReader;
import java.util.Vector;

import qmc.DontCareQMCClassifier;
import qmc.Term;
import qmc.Terms;

import weka.core.Instances;

/**
 * Diese Klasse testet Methoden der Klassen Term und Terms
 *
 */
public class Termtester {

	public static void main(String[] args) {
		new Term(2,2);
		System.out.println("Term-Tests");
		System.out.println("----------------------------------------------------");
		System.out.println(new StringBuffer().append("Maxvalue bei Länge 1:  ").append(Term.maxValue(1)).toString());
		System.out.println(new StringBuffer().append("Maxvalue bei Länge 2:  ").append(Term.maxValue(2)).toString());
		System.out.println(new StringBuffer().append("Maxvalue bei Länge 3:  ").append(Term.maxValue(3)).toString());
		System.out.println(new StringBuffer().append("Maxvalue bei Länge 4: ").append(Term.maxValue(4)).toString());
		System.out.println(new StringBuffer().append("Maxvalue bei Länge 5: ").append(Term.maxValue(5)).toString());
		System.out.println(new StringBuffer().append("Maxvalue bei Länge 6: ").append(Term.maxValue(6)).toString());
		System.out.println("----------------------------------------------------");
		System.out.println(new StringBuffer().append("Decode der Zahl 63: ").append(new String(Term.decode(63,6))).toString());
		System.out.println(new StringBuffer().append("Decode der Zahl  4: ").append(new String(Term.decode(4,6))).toString());
		System.out.println(new StringBuffer().append("Decode der Zahl 16: ").append(new String(Term.decode(16,6))).toString());
		System.out.println(new StringBuffer().append("Decode der Zahl 34: ").append(new String(Term.decode(34,6))).toString());
		System.out.println(new StringBuffer().append("Decode der Zahl 60: ").append(new String(Term.decode(60,6))).toString());
		System.out.println(new StringBuffer().append("Decode der Zahl  1: ").append(new String(Term.decode(1,6))).toString());
		// Both calls below use length 4; an ArrayIndexOutOfBoundsException from decode is caught
		// and reported instead of ending the run, while the earlier length-6 calls have no such
		// guard.
		try{
			System.out.println(new StringBuffer().append("Decode der Zahl  18: ").append(new String(Term.decode(18,4))).toString());
		}catch(java.lang.ArrayIndexOutOfBoundsException a){
			System.out.println("Decode der Zahl 18, bei Länge 4, gibt Probleme.");
		}
		try{
			System.out.println(new StringBuffer().append("Decode der Zahl  0: ").append(new String(Term.decode(0,4))).toString());
		}catch(java.lang.ArrayIndexOutOfBoundsException a){
			System.out.println("Decode der Zahl 0, bei Länge 4, gibt Probleme.");
		}
		Terms pImplicanten = new Terms();
		DontCareQMCClassifier knecht = new DontCareQMCClassifier();
		
		// If reading fails, the program ends after printing the error.
		try(FileReader reader = new FileReader("D:\\projekte\\diplomarbeit\\termtester.arff")){
			Instances tInstances = new Instances(reader);
			tInstances.setClassIndex(tInstances.numAttributes()-1);
			for(int i=0;i<tInstances.numInstances(); i++){
				// Each row becomes one Term, added to the list that sortElements groups below.
				pImplicanten.add(new Term(tInstances.instance(i)));
			}
			knecht.buildClassifier(tInstances);
		}catch(Exception e){
			e.printStackTrace(java.lang.System.out);
			return;
		}
		
		// result holds one Terms group per index, printed as "Gruppe i: " followed by its terms
		// one per line; an empty group prints only its heading, and the next heading follows on
		// the same line.
		Vector result = knecht.sortElements(pImplicanten);
		for(int i=0;i<result.size();i++){
			Terms vtmp = (Terms)result.get(i);
			System.out.print(new StringBuffer().append("Gruppe ").append(i).append(": ").toString());
			for(int k=0;k<vtmp.size();k++){
				System.out.println(vtmp.get(k).toString());
			}
		}
		
		// Needs at least three groups; with fewer, get throws and main ends with an uncaught
		// exception.
		Terms testValue = (Terms)result.get(2);
		System.out.println(new StringBuffer().append("Teste ob der Term (000011) enthalten ist: ").append(Boolean.toString((testValue.contains(new Term("000011"))))).append(" muss true sein").toString());
		System.out.println(new StringBuffer().append("Teste ob der Term (010011) enthalten ist: ").append(Boolean.toString((testValue.contains(new Term("010011"))))).append(" muss false sein").toString());
		// The expected results show the difference being tested: contains looks for an equal term,
		// while containsTerm is expected true for the pattern --0-11, which was never stored in
		// the group.
		System.out.println(new StringBuffer().append("Teste ob der Term (--0-11) matched: ").append(Boolean.toString((testValue.containsTerm(new Term("--0-11"))))).append(" muss true sein").toString());
		System.out.println(new StringBuffer().append("Teste ob der Term (01--1-) matched: ").append(Boolean.toString((testValue.containsTerm(new Term("01--1-"))))).append(" muss false sein").toString());
		// This adds to the group object held inside result, so result changes as well.
		testValue.add(new Term("--1--1"));
		System.out.println(new StringBuffer().append("Teste ob der Term (-11--1) matched: ").append(Boolean.toString((testValue.containsTerm(new Term("-11--1"))))).append(" muss false sein").toString());
		System.out.println(new StringBuffer().append("Teste ob der Term (-----1) matched: ").append(Boolean.toString((testValue.containsTerm(new Term("-----1"))))).append(" muss true sein").toString());
		// newValues refers to the same object as testValue, not a copy, so after clear the printed
		// size is 0.
		Terms newValues = testValue;
		testValue.clear();
		System.out.println(new StringBuffer().append("Größe von newValues: ").append(newValues.size()).toString());
	}

}
