package qmc.test;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import qmc.Term;
import qmc.Terms;

import weka.core.Instance;
import weka.core.Instances;

/**
 * Shows how the minimal covering of the positive examples changes when one more instance is taken
 * as positive. It prints the coverings and their complexities rather than predicting a class.
 */
public class BeweisClassifier {

	/** Die Instanzen eines Datensatzes */
	private Instances m_instances;
	/** Die Liste der positiven Beispiele */
	protected LinkedList m_positiveExamples = new LinkedList();
	/** Die Liste der negativen Beispiele */
	protected LinkedList m_negativeExamples = new LinkedList();
	/** Die Liste der positiven minimal Überdeckung */
	protected Terms m_positiveMinimalCovering = new Terms();
	/** Die Liste der negativen minimal Überdeckung */
	private Terms m_negativeMinimalCovering = new Terms();
	/** Anzahl der Variablen */
	private int m_numOfVariables = 0;
	/** Puffer für die gefundenen Konzepte */
	protected StringBuffer m_conceptBuffer = null;

	/**
	 * Generates the classifier.
	 * 
	 * @param instances set of instances serving as training data 
	 * @exception Exception if the classifier has not been generated successfully
	 */
	public void buildClassifier(Instances instances) throws Exception {
		// The count includes the class attribute and sets how many ones-groups sortElements
		// builds.
		m_instances = instances;
		m_numOfVariables = m_instances.numAttributes();
		// splitInstances appends to the example lists, so they are emptied first.
		m_positiveExamples.clear();
		m_negativeExamples.clear();
		splitInstances();
	}

	/**
	 * Regressionsfunktion, bearbeitet die Instanz instance
	 * Sehr ineffizient ! In der Datenstrukturwahl steckt noch viel Potential
	 * 
	 * @param instance Beispielobjekt
	 * @return immer 1
	 */
	public double classifyInstance(Instance instance) throws Exception {

		// Starten der positiven Minimalüberdeckung
		LinkedList tempPosSave = copy(m_positiveExamples);

		// Vor dem beweis                            
		Vector dntcLessposSorted = sortElements(new Terms(m_positiveExamples));
		// Before state: prime implicants of the current positives. They are minimized against a
		// list built from tempPosSave, because minimize removes covered minterms from its second
		// argument.
		Terms posPrimImplicantenBefore = selectPrimImplikants(dntcLessposSorted);
		Terms posMinimalBefore = minimize(posPrimImplicantenBefore, new Terms(tempPosSave));
		int positiveAmountComplexityBefore = getAmountOfTermComplexity(posMinimalBefore);
		String positivMinimalBeforeString = new StringBuffer("Before: pos: ").append(posMinimalBefore.toString()).toString();

		// Nach dem Beweis   
		tempPosSave = null;
		tempPosSave = copy(m_positiveExamples);
		// The instance is added to the positives, whatever its class value, so later calls start
		// from the enlarged set until the next buildClassifier.
		m_positiveExamples.add(new Term(instance));
		tempPosSave.add(new Term(instance));

		Vector positivPosSorted = sortElements(new Terms(m_positiveExamples));
		Terms posPrimImplicantenAfter = selectPrimImplikants(positivPosSorted);
		Terms posMinimalAfter = minimize(copy(posPrimImplicantenAfter), new Terms(tempPosSave));

		// Ausgabe der Ergebnisse      
		m_conceptBuffer = new StringBuffer();

		m_conceptBuffer.append(new StringBuffer(positivMinimalBeforeString).append("\n").toString());
		m_conceptBuffer.append(new StringBuffer("After:  pos: ").append(posMinimalAfter.toString()).append("\n").toString());
		int positiveAmountComplexityAfter = getAmountOfTermComplexity(posMinimalAfter);

		// Prozentuale Berechnung der Komplexität nach der Änderung
		double positivRelativAmountComplexityDifference = ((double) positiveAmountComplexityAfter / positiveAmountComplexityBefore) * 100 - 100;
		// Absolute Änderung der Komplexität
		int positiveAbsolutComplexity = positiveAmountComplexityAfter - positiveAmountComplexityBefore;

		java.lang.System.out.print(new StringBuffer("Terme in Minüberdeckung: ").append(posMinimalBefore).append(" ").append(posMinimalBefore.size()).append("/").append(posMinimalAfter).append(" ").append(
				posMinimalAfter.size()).toString());

		java.lang.System.out.print(new StringBuffer(" - Komplexität: ").append(positiveAmountComplexityBefore).append("/").append(positiveAmountComplexityAfter).append("\n").toString());

		// The result is fixed at 1, so a caller that treats values above 0.1 as positive counts
		// every instance as positive.
		return 1;
	}

	/**
	 * Teilt die Instanzen anhand ihres Klassenwertes in positive und negative Beispiele auf.
	 */
	private void splitInstances() {
		for (int i = 0; i < m_instances.numInstances(); i++) {
			Term tmp = new Term(m_instances.instance(i));

			// Any class value above 0.1 counts as positive, so with a nominal class only the first
			// value is negative.
			if (m_instances.instance(i).classValue() > 0.1) {
				m_positiveExamples.addLast(tmp);
			} else {
				m_negativeExamples.addLast(tmp);
			}
		}
	}

	protected Terms copy(Terms terms) {
		Terms retval = new Terms();
		for (int i = 0; i < terms.size(); i++) {
			retval.add(i, terms.get(i));
		}

		return retval;
	}

	protected LinkedList copyAndConvert(Vector vec) {
		LinkedList retval = new LinkedList();
		for (int i = 0; i < vec.size(); i++) {
			retval.addLast(vec.get(i));
		}
		return retval;
	}

	protected LinkedList copy(LinkedList list) {
		LinkedList retval = new LinkedList();
		ListIterator iterator = list.listIterator();
		while (iterator.hasNext()) {
			retval.addLast(iterator.next());
		}

		return retval;
	}

	/**
	 * Sortiert Elemente nach der Anzahl der Einsen im Datensatz
	 * 
	 * @param elements zu sortierende Terme
	 * @return Vektor mit den Elementen
	 */
	public Vector sortElements(Terms elements) {
		// There is one group per possible count of ones, indices 0 to m_numOfVariables-1. Before
		// buildClassifier there are no groups.
		Vector retval = new Vector();
		for (int i = 0; i < m_numOfVariables; i++) {
			retval.add(i, new Terms());
		}

		for (int i = 0; i < elements.size(); i++) {
			int index = elements.get(i).countOnes();
			// A term with more ones than there are groups makes Vector.get throw. The exception is
			// printed and that term is left out.
			try {
				Terms group = (Terms) retval.get(index);

				// Duplicates are kept out, which also drops identical terms produced by different
				// merges.
				if (!group.contains(elements.get(i))) {
					group.add(elements.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace(java.lang.System.out);
			}
		}
		return retval;
	}

	/**
	 * Selektiert primäre Implikanten aus einer sortierten Elementenliste
	 * 
	 * @param elementGroups sortierte Liste
	 * @return Primare Implikanten
	 */
	private Terms selectPrimImplikants(Vector elementGroups) {
		// Starts at 1 so the first round always runs. The loop ends after a round with no merges.
		int mergers = 1;
		Terms primImplikants = new Terms();
		Vector groups = elementGroups;
		Terms newElements = new Terms();

		while (mergers > 0) {
			mergers = 0;
			// Only neighbouring groups are compared, since terms are only merged when their counts
			// of ones differ by one.
			for (int i = 0; i < groups.size() - 1; i++) {
				Terms lowerGroup = (Terms) groups.get(i);
				if (lowerGroup.size() > 0) {
					Terms higherGroup = (Terms) groups.get(i + 1);

					if (higherGroup.size() > 0) {
						for (int j = 0; j < lowerGroup.size(); j++) {
							Term lowerTerm = lowerGroup.get(j);

							for (int k = 0; k < higherGroup.size(); k++) {
								Term higherTerm = higherGroup.get(k);

								if (lowerTerm.similarTo(higherTerm)) {
									try {
										newElements.add(Term.merge(lowerTerm, higherTerm));
										mergers++;
										lowerTerm.mark();
										higherTerm.mark();
									} catch (Exception e) {
										e.printStackTrace(java.lang.System.out);
									}
								}
							}
						}
					}
				}
				// Group i is collected after its comparison with group i+1. Its comparison with
				// group i-1 happened in the previous pass, so its marks are final here.
				for (int j = 0; j < lowerGroup.size(); j++) {
					Term term = lowerGroup.get(j);
					if (!term.isMarked())
						primImplikants.add(term);
				}
			}

			// The top group is never a lowerGroup, so its unmarked terms are collected separately.
			// This needs at least one group.
			Terms highestGroup = (Terms) groups.get(groups.size() - 1);
			for (int j = 0; j < highestGroup.size(); j++) {
				Term term = highestGroup.get(j);
				if (!term.isMarked()) {
					primImplikants.add(term);
				}
			}

			// The merged terms form the groups for the next round.
			groups = sortElements(copy(newElements));
			newElements.clear();
		}
		return primImplikants;
	}

	/**
	 * der "Kern" der Minimierung der Prim Implikanten auf eine minimale Menge. Dieser Algorithmus überprüft alle vorhandenen
	 * Prim-Implikanten
	 * 
	 * @param implicants Liste aller Prim-Implikanten
	 * @param minterms eine Liste von Termen, die den "on-Set" bilden den es zu überdecken gilt
	 * @return Literallisten als Rückgabe
	 */
	protected Terms minimize(Terms implicants, Terms minterms) {
		Terms primeImplicants = new Terms();

		// Essential prime implicants come first, which also removes the minterms they cover.
		primeImplicants = getTheEssentialPrimeImplicants(implicants, minterms);

		boolean notStoppped = true;
		// Greedy step: keep adding the implicant that covers the most remaining minterms until all
		// are covered or none covers any. Minterms left at that point stay uncovered.
		while (notStoppped && minterms.size() > 0) {
			Term term = getTheDominantPrimeImplicant(implicants, minterms);
			if (term != null) {
				primeImplicants.add(term);
			} else {
				notStoppped = false;
			}
		}

		return primeImplicants;
	}

	/**
	 * Suchen und verarbeiten der uebrigen dominierenden 0igen-Term in der Wahrheitswerttabelle <tt>implicants</tt> mit moeglichst
	 * hoher Überdeckung
	 * 
	 * @param implicants Eine Liste, die aus den primaeren "Implikanten" der "on-Menge" in der WH-Tab. besteht
	 * @param minterms eine Liste von Termen, die den "on-Set" bilden den es zu überdecken gilt
	 * @return der beste gefundene Primimplikant, oder null wenn keiner passt.
	 */
	protected Term getTheDominantPrimeImplicant(Terms implicants, Terms minterms) {

		int matches = 0;
		Term matcher = null;

		// Durchlaufe alle Prim-Implikanetn

		for (int m = 0; m < implicants.size(); m++) {

			Term tmp = implicants.get(m);
			int internMatches = 0;

			// Durchlaufe alle "0en"
			for (int i = 0; i < minterms.size(); i++) {

				// merke die Anzahl der Matches
				if (tmp.match(minterms.get(i))) {
					internMatches++;
				}
			}

			// Wenn es bis jetzt das beste ist
			// merke es dir ...
			if (internMatches > matches) {
				matches = internMatches;
				matcher = tmp;
			}
		}

		if (matcher == null) {
			return null;
		}

		// Jetzt seid ihr dran ... Entfernt jene "0" aus der Liste, die von dem gefundenen Prim-Implikanten ueberdeckt werden
		LinkedList termsToRemove = new LinkedList();
		ListIterator iterator = minterms.listIterator();
		while (iterator.hasNext()) {
			Term tmp = (Term) iterator.next();
			if (matcher.match(tmp)) {
				termsToRemove.addLast(tmp);
			}
		}

		minterms.removeList(termsToRemove);

		return matcher;
	}

	/**
	 * Diese Methode extrahiert die essentiellen Primimplikanten des minterms. Sie extrahiert auch alle Minterme, die durch
	 * dieselben Primterme überdeckt werden.
	 * 
	 * @param implicants bezieht sich auf eine (temporäre) subset von p-Terme, die gegenwärtig - in dieser iteration - gesucht
	 *            werden.
	 * @param minterms bezieht sich auf die Liste der minterme, um gegeneinander zu matchen ("futtern")
	 * 
	 * @return Eine Liste für die essentiellen Prim Implikanten in dieser subset
	 */
	protected Terms getTheEssentialPrimeImplicants(Terms implicants, Terms minterms) {
		Terms retval = new Terms();

		for (int m = 0; m < minterms.size(); m++) {

			// match
			int matches = 0;
			Term matcher = null;

			Term tmp = minterms.get(m);
			for (int i = 0; i < implicants.size(); i++) {

				if (tmp.match(implicants.get(i))) {
					matches++;
					matcher = implicants.get(i);
				}
			}
			// Exactly one covering implicant makes it essential. Terms.add stores it once, however
			// many minterms it alone covers.
			if (matches == 1) {
				// Es wurde ein essentieller Prim-Implikant gefunden
				retval.add(matcher);
			}
		}

		removeCoveredMinterms(retval, minterms);

		return retval;
	}

	/**
	 * Teste, ob diese Terme in einem minterm enthalten sind (matchen) und entferne dies von minterms
	 * 
	 * @param primImplicants die (treibenden) primimplikanten
	 * @param minterms Liste von Minterme
	 */
	private void removeCoveredMinterms(Terms primImplicants, Terms minterms) {

		// A minterm matched by any of the given implicants is removed, using the same
		// collect-then-remove pattern.
		LinkedList objectsToDelete = new LinkedList();
		ListIterator iterator = minterms.listIterator();

		while (iterator.hasNext()) {
			boolean marked = false;
			Term tmp = (Term) iterator.next();

			for (int i = 0; i < primImplicants.size(); i++) {
				if (tmp.match(primImplicants.get(i))) {
					marked = true;
				}
			}

			if (marked) {
				objectsToDelete.add(tmp);
			}
		}

		minterms.removeList(objectsToDelete);
	}

	/**
	 * Berechne die Komplexität eines Satzes von (Mintermen) Termen im kompletten minterm
	 * 
	 * @param formel Formel in IFTHEM
	 * @return Komplexität der Formel
	 */
	protected int getAmountOfTermComplexity(Terms formel) {

		int retval = 0;

		// Sum of the term complexities. An empty formula gives 0.
		for (int i = 0; i < formel.size(); i++) {
			int termComplexity = formel.get(i).getComplexity();
			retval += termComplexity;
		}

		return retval;
	}

	public String getConcepts() {
		// m_conceptBuffer stays null until classifyInstance has run, so calling this earlier
		// throws NullPointerException.
		return m_conceptBuffer.toString();
	}

	/**
	 * Führt die "AND-NOT" funktion auf die komplette Liste terms aus, alle terme in termsToFilterOut die auch in alle Terms
	 * vorhanden sind und diese entfernt. Die Aufgebaute Menge wird als Rückgabewert zurückgegeben.
	 * 
	 * @param allTerms Die Terme aus denen die terme entfernt werden sollen
	 * @param termsToFilterOut Die Terme die in allen Terms enthalten sind und entfernt werden sollen
	 */
	private Terms filterTerms(Terms allTerms, Terms termsToFilterOut) {
		// Erzeuge die Kopie
		Terms retval = copy(allTerms);
		LinkedList termsToRemove = new LinkedList();

		ListIterator iterator = retval.listIterator();
		while (iterator.hasNext()) {

			boolean notDeleted = true;

			Term term = (Term) iterator.next();

			ListIterator sIterator = termsToFilterOut.listIterator();
			// Stops at the first equal term, so each term is queued for removal at most once.
			// allTerms itself is left unchanged.
			while (sIterator.hasNext() && notDeleted) {
				if (term.equals(sIterator.next())) {
					termsToRemove.addLast(term);
					notDeleted = false;
				}
			}
		}

		retval.removeList(termsToRemove);
		return retval;
	}

	/**
	 * Bestime alle Dont Care Terme
	 */
	protected Terms getDontCareTerms(int length) {
		Terms retval = create(length);
		// Every term of the given length except those that occur as a positive or negative
		// example.
		retval = filterTerms(retval, Terms.combine(new Terms(m_positiveExamples), new Terms(m_negativeExamples)));

		return retval;
	}

	/**
	 * Erzeugt die Komplette Liste aller möglichen j-Terme der Länge length
	 * 
	 * @param length die Länge der j-Terme
	 * @return eine Liste mit allen j-Termen
	 */
	private Terms create(int length) {
		Terms terms = new Terms();
		int numOfTerms = Term.maxValue(length);

		// The bound is inclusive, so maxValue(length)+1 terms are made, for the values 0 to
		// maxValue(length).
		for (int i = 0; i < numOfTerms + 1; i++) {
			terms.add(new Term(length, i));
		}

		return terms;
	}

}
