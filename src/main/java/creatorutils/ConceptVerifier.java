package creatorutils;

import java.io.FileReader;

import weka.classifiers.rules.Prism;
import weka.core.Instances;

/**
 * Diese Klasse lernt mit dem Prism-Klassifikator Regeln aus einer arff-Datei
 * und gibt das Ergebnis aus. Das letzte Attribut dient als Klasse.
 *
 */
public class ConceptVerifier {
  
  public static void main(String[] args){
    if (args.length != 1){
      System.out.println("Try ConceptVerifier <arff-File>");
      return;
    }
    try(FileReader reader = new FileReader(args[0])){
      Instances examples = new Instances(reader);
      // The last attribute is always used as the class, so the arff file must list the target
      // value as its final column.
      examples.setClassIndex(examples.numAttributes() - 1);
      Prism classifier = new Prism();
      classifier.buildClassifier(examples);
      System.out.println("Ergebnis:");
      System.out.println(classifier.toString());
      }catch(Exception e){
      e.printStackTrace(System.out);
    }
  }
}
