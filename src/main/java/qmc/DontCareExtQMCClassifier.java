package qmc;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.ListIterator;

public class DontCareExtQMCClassifier extends DontCareQMCClassifier 
                                      implements Serializable {
  /**
   * Returns the prime implicant covering the most minterms. On equal counts the lower complexity
   * wins, and on an exact tie the earlier one wins. Every minterm it covers is removed from
   * minterms. Returns null when no implicant covers any minterm.
   */
  protected Term getTheDominantPrimeImplicant(Terms implicants, Terms minterms) {

    int matches = 0;
    Term matcher = null;
    
    //fuer alle PIs bestimme anzahl der ueberdeckten Beispiele
    for (int m = 0; m < implicants.size(); m++) {
      Term tmp = implicants.get(m);      
      int internMatches = 0, i;
      for (i = 0; i < minterms.size(); i++) {
        //pruefe ob Term Beispiele im CoveringSet ueberdeckt (filtert)
    	  if (tmp.match(minterms.get(i))) {
          // A tie only counts with a nonzero count, so matcher is already set when its complexity
          // is read.
          internMatches++;
        }
      }

      //bei gleicher Anzahl gewinnt der weniger komplexe PI
      if ((internMatches > matches) || ((internMatches != 0) && (internMatches == matches) && (tmp.getComplexity() < matcher.getComplexity()))){
        
          	matcher = tmp;
          	matches = internMatches;
      }
    }

    // Covered minterms are collected first and removed after the loop, so minterms is not changed
    // while it is iterated.
    LinkedList termsToRemove = new LinkedList();

    if (matcher != null) {
      
    	//Schaue ob weitere Beispiele vom Matcher überdeckt werden
      ListIterator iterator = minterms.listIterator();

      while (iterator.hasNext()) {

        //jeder Minterm wird nun auf Überdeckung durch den PI überprüft
        Term tmp = (Term) iterator.next();

        if (matcher.match(tmp)) {
          //remove covered minterm
          termsToRemove.addLast(tmp);
        }
      }

      minterms.removeList(termsToRemove);

      return matcher;
    } 
    else {
      System.out.println("Matcher == null");
      return matcher;
    }
  }
}
