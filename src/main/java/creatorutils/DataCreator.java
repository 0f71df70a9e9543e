package creatorutils;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import qmc.Term;

/**
 * Diese Klasse erzeugt Trainings- und Testdateien im arff-Format. Sie bedient
 * sich dabei der anderen Klassen die sich mit dem eigentlichen erstellen des
 * Konzeptes in Form eines Termes beschäftigen. Diese Klasse fügt lediglich Terme
 * und Stringdaten in einer Datei zusammen.
 *
 */
public class DataCreator{
  
  /**
   * Erzeugt einen Dateiheader für eine gegebene Attributzahl.
   *
   * @param attributeCount Attributzahl
   * @return der String-Header, soll mit saveAsFile() gespeichert werden.
   */
  public static String createHeader(int attributeCount){
    // Writes attributeCount + 1 boolean attributes numbered from 1; for example, 3 gives
    // attribute1 to attribute4, and the extra last one is the column ConceptVerifier takes as
    // class.
    StringBuffer buffer = new StringBuffer();
    buffer.append("@relation attributes");
    buffer.append("\n");
    buffer.append("\n");
    for(int i = 1; i < attributeCount + 2; i++){
      buffer.append(new StringBuffer("@attribute attribute").append(i).append(" {FALSE, TRUE}").toString());
      buffer.append("\n");
    }
    buffer.append("\n");
    buffer.append("@data");
    buffer.append("\n");
    return buffer.toString();
  }
  
  /**
   * Erzeugt ein file mit gegebenem content und dateinamen.
   */
  public static void saveAsFile(String fileNameAndPath, String content){
    // A failure prints a message and is thrown on to the caller; the file is closed either way.
    try(FileWriter fileWriter = new FileWriter(new File(fileNameAndPath))){
      fileWriter.write(content);
      }catch(Exception e){
      System.out.println("Das Speichern der Attribute-Datei hat nicht geklappt.");
      throw new RuntimeException(e);
    }
  }
  
  public static void main(String[] args){
    // The first three arguments are attribute count, training count and test count; every further
    // argument is one expression handed to TermCreator.
    if (args.length >= 3){
      Vector strings = new Vector();
      for(int i = 3; i < args.length; i++){
        strings.addElement(args[i]);
      }
      createTestData(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
      Integer.parseInt(args[2]), strings);
      return;
    }
    System.out.println("Fehlerhafter Befehlsaufruf. Versuchen sie:");
    System.out.println("java PlaceGenerator <attributanzahl> <Anzahl Trainingsbeispiele> <Anzahl Testbeispiele> <Konzept>");
  }
  
  /**
   * Both files go to the working directory and are built from the same positive and negative term
   * lists.
   */
  private static void createTestData(int attributeCount, int numTRElements,
  int numTSElements, Vector strings){
    TermCreator creator = new TermCreator(attributeCount);
    creator.create();
    for(int i = 0; i < strings.size(); i++){
      creator.addExpression((String)strings.get(i));
    }
    creator.decideTerms();
    Vector trueTerms = creator.getTermVector(TermCreator.ALL_POSITVE_TERMS);
    for(int i = 0; i < trueTerms.size(); i++){
      System.out.println(trueTerms.get(i).toString());
    }
    Vector falseTerms = creator.getTermVector(TermCreator.ALL_NEGATIVE_TERMS);
    System.out.println(trueTerms.size() + falseTerms.size() + " Beispiele erzeugt, aufgeteilt in: ");
    System.out.println(trueTerms.size() + " positive Beispiele");
    System.out.println(falseTerms.size() + " negative Beispiele");
    Vector trainingTerms = new Vector();
    Vector testTerms = new Vector();
    DataCreator dataCreator = new DataCreator();
    // Twice the count is requested, and decideTerms then keeps numTRElements terms of each class,
    // alternating positive and negative.
    trainingTerms = dataCreator.decideTerms(numTRElements, dataCreator.createExampleSet(numTRElements*2, trueTerms, falseTerms));
    // Both sets draw from a Random seeded with 2003, so repeated runs with the same arguments give
    // identical files.
    testTerms = dataCreator.decideTerms(numTSElements, dataCreator.createExampleSet(numTSElements*2, trueTerms, falseTerms));
    String header = PlaceGenerator.createHeader(attributeCount);
    StringBuffer testBuffer = new StringBuffer(header);
    StringBuffer trainingBuffer = new StringBuffer(header);
    testBuffer.append(TermCreator.asBooleanString(testTerms));
    trainingBuffer.append(TermCreator.asBooleanString(trainingTerms));
    PlaceGenerator.saveAsFile("trainingExamples.arff",trainingBuffer.toString());
    PlaceGenerator.saveAsFile("testExamples.arff",testBuffer.toString());
  }
  
  /**
   * Every entry is rebuilt with new Term(...), so the returned vector holds new Term objects
   * rather than the originals.
   */
  private Vector copy(Vector elements){
    Vector retval = new Vector();
    for(int i = 0; i < elements.size(); i++){
      retval.addElement(new Term((Term)elements.get(i)));
    }
    return retval;
  }

  /**
   * Liefert aus einem Vektoren mit positiven und negativen Termen genau die angegebenen anzahl an
   * positiven und negativen Termen zurück
   *
   * @param size Gewünschte Anzahl an positiven und negativen Termen
   * @param t Vektor, aus dem die Terme genommen werden sollen
   *
   */
  public Vector decideTerms(int size, Vector t){
    // A term counts as positive only when its result value is the char '1'; everything else is
    // negative.
    Vector pos = new Vector();
    Vector neg = new Vector();
    Vector result = new Vector();
    Enumeration terms = t.elements();
    Term dTerm = null;
    while(terms.hasMoreElements()){
      dTerm = (Term)terms.nextElement();
      if (dTerm.getResultValue() == '1'){
        pos.add(dTerm);
      } else {
        neg.add(dTerm);
      }
    }
    // The result alternates positive and negative, so size 3 yields six terms; each class needs at
    // least size terms, or get() throws ArrayIndexOutOfBoundsException.
    for(int i = 0; i < size; i++){
      result.add(pos.get(i));
      result.add(neg.get(i));
    }
    return result;
  }
  
  /**
   * Starts with copies of all elements and adds seeded random duplicates until num is reached; an
   * empty input makes nextInt(0) throw IllegalArgumentException.
   */
  private Vector expand(int num, Vector elements){
    Vector retval = copy(elements);
    Random testRandomizer = new Random(2003);
    while(retval.size() < num){
      int index = Math.abs(testRandomizer.nextInt(elements.size()));
      retval.addElement(new Term((Term)elements.get(index)));
    }
    return retval;
  }
  
  /**
   * Diese Methode nimmt zwei Vektoren mit Termen entgegen. Ein Vektor enthält Terme, die dem
   * gesuchten Konzept genügen, der andere, die dem Konzept nicht genügen. Zurückgegeben wird
   * ein Vektor mit Termen aus beiden Vektoren. Reichen die Terme eines Vektors nicht aus, werden
   * zufällig gewählte Terme doppelt aufgenommen.
   *
   * @param num Anzahl der Elemente die zurückgegeben werden sollen.
   * @param trueElements Vektor mit Termen,  die dem Konzept genügen.
   * @param falseElements Vektor mit Termen, die nicht dem Konzept genügen.
   */
  public Vector createExampleSet(int num, Vector trueElements, Vector falseElements){
    Vector retval = new Vector();
    Vector tElements = null;
    Vector fElements = null;
    // num/2 is integer division before rounding, so num 7 gives halfNum 3.
    int halfNum = Math.round(num/2);
    if (halfNum > trueElements.size()){
      tElements = expand(halfNum, trueElements);
    }else{
      tElements = copy(trueElements);
    }
    if (halfNum > falseElements.size()){
      fElements = expand(halfNum, falseElements);
    }else{
      fElements = copy(falseElements);
    }
    // A class is copied in full only when it has at most halfNum terms; a larger class contributes
    // only through the random terms below.
    if (halfNum+1 > fElements.size()){
      // Es gibt höchstens halfNum Terme vom Typ FALSE: alle werden übernommen.
      for (int i = 0; i < fElements.size(); i++){
        retval.add(new Term((Term)fElements.get(i)));
      }
    }
    if (halfNum+1 > tElements.size()){
      // Es gibt höchstens halfNum Terme vom Typ TRUE: alle werden übernommen.
      for (int i = 0; i < tElements.size(); i++){
        retval.add(new Term((Term)tElements.get(i)));
      }
    }
    // When both classes were at most halfNum they now hold exactly halfNum each, so an even num is
    // already reached here.
    if (num == retval.size()){
      return retval;
    }
    Random testRandomizer = new Random(2003);
    // Each pass draws one positive and one negative term. A class copied in full while the other
    // was not takes none of its draws, and the other fills retval up to num; otherwise both take
    // theirs, and an odd gap leaves retval one term longer than num.
    while(num > retval.size()){
      int indexTrue = Math.abs(testRandomizer.nextInt(tElements.size()));
      int indexFalse = Math.abs(testRandomizer.nextInt(fElements.size()));
      if (tElements.size() > halfNum || fElements.size() <= halfNum){
        retval.addElement(new Term((Term)tElements.get(indexTrue)));
      }
      if (fElements.size() > halfNum || tElements.size() <= halfNum){
        retval.addElement(new Term((Term)fElements.get(indexFalse)));
      }
    }
    return retval;
  }
}
