/*
 * Generates boolean example data for a concept and writes three arff files. createTestData has
 * TermCreator build the terms of the given length and split them into positive and negative terms.
 * It then draws pairs of one positive and one negative term at random for the training file, and
 * writes the terms that were not drawn to a positive file and a negative file. Each file starts
 * with the header from createHeader and is written by saveAsFile.
 */
package creatorutils;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;
import java.util.Vector;

import qmc.Term;

/**
 * Diese Datei beinhaltet den Hauptteil, der zum Generieren eines
 * Places (Plates) vom Programm benötigt wird.
 *
 */
public class PlaceGenerator{
  
  /**
   * Erzeugt einen Dateiheader für eine gegebene Attributzahl.
   *
   * @param attributeCount Attributzahl
   * @return der String-Header, soll mit saveAsFile() gespeichert werden.
   */
  public static String createHeader(int attributeCount){
    StringBuffer buffer = new StringBuffer();
    buffer.append("@relation attributes");
    buffer.append("\n");
    buffer.append("\n");
    // Declares one more attribute than attributeCount; for example, 4 gives attribute1 to
    // attribute5, all with the values FALSE and TRUE.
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
    if (args.length >= 2){
      Vector strings = new Vector();
      for(int i = 3; i < args.length - 1; i++){
        strings.addElement(args[i]);
      }
      // The second argument becomes the number of example pairs and the first the term length.
      createTestData(Integer.parseInt(args[1]), Integer.parseInt(args[0]),
      strings);
      return;
    }else{
      System.out.println("Fehlerhafter Befehlsaufruf. Versuchen sie:");
      System.out.println("java PlaceGenerator <attributanzahl> <Platzanzahl>");
    }
  }
  
  private static void createTestData(int elements, int length, Vector strings){
    TermCreator creator = new TermCreator(length);
    creator.create();
    for(int i = 0; i < strings.size(); i++){
      creator.addExpression((String)strings.get(i));
    }
    creator.decideTerms();
    Vector trueTerms = creator.getTermVector(TermCreator.ALL_POSITVE_TERMS);
    Vector falseTerms = creator.getTermVector(TermCreator.ALL_NEGATIVE_TERMS);
    // A class with fewer terms than the wanted number of pairs is padded by extend to exactly that
    // many terms, so the draws below, which remove one term of each class per pair, never run out.
    if (elements > trueTerms.size()){
      trueTerms = extend(creator.getTermVector(TermCreator.ALL_POSITVE_TERMS), elements);
    }
    if (elements > falseTerms.size()){
      falseTerms = extend(creator.getTermVector(TermCreator.ALL_NEGATIVE_TERMS), elements);
    }
    Vector trainingTerms = new Vector();
    // A fixed seed makes the same draws on each run.
    Random randomizer = new Random(2003);
    while(elements > 0){
      int indexTrue = Math.abs(randomizer.nextInt(trueTerms.size()));
      int indexFalse = Math.abs(randomizer.nextInt(falseTerms.size()));
      trainingTerms.addElement(trueTerms.get(indexTrue));
      trainingTerms.addElement(falseTerms.get(indexFalse));
      // Removing the drawn terms keeps a term from being drawn twice and leaves only undrawn terms
      // for the positive and negative files. Example: with 3 positive terms and 5 pairs, extend
      // gives 5 positive terms, all 5 are drawn, and the positive file holds only the header.
      trueTerms.remove(indexTrue);
      falseTerms.remove(indexFalse);
      elements--;
    }
    String header = createHeader(length);
    StringBuffer trueBuffer = new StringBuffer(header);
    StringBuffer falseBuffer = new StringBuffer(header);
    StringBuffer trainingBuffer = new StringBuffer(header);
    trueBuffer.append(TermCreator.asBooleanString(trueTerms));
    falseBuffer.append(TermCreator.asBooleanString(falseTerms));
    trainingBuffer.append(TermCreator.asBooleanString(trainingTerms));
    saveAsFile("D:\\projekte\\diplomarbeit\\trainingsbeispiele.arff",trainingBuffer.toString());
    saveAsFile("D:\\projekte\\diplomarbeit\\negativebeispiele.arff",falseBuffer.toString());
    saveAsFile("D:\\projekte\\diplomarbeit\\positivebeispiele.arff",trueBuffer.toString());
  }
  
  /**
   * Copies every term of in once, then adds copies of randomly chosen terms until length is
   * reached; its own generator with the same fixed seed repeats the same picks on each run.
   */
  private static Vector extend(Vector in, int length){
    Vector retval = new Vector();
    for(int i = 0; i < in.size(); i++){
      retval.addElement(new Term((Term)in.get(i)));
    }
    Random randomizer = new Random(2003);
    while(retval.size() < length){
      int index = Math.abs(randomizer.nextInt(in.size()));
      retval.addElement(new Term((Term)in.get(index)));
    }
    return retval;
  }
}
