/*
 * Converts a gml graph into an arff adjacency matrix. convert reads the gml file into one string,
 * convertData scans its whitespace-separated tokens for nodes and edges and builds the arff text,
 * and writeData stores that text under the arff name. In the data, row i and column j hold TRUE
 * when an edge joins nodes i and j in either direction, and FALSE otherwise. Node ids must be
 * integers from 0 to the node count minus one, because they index the matrix directly.
 */
package creatorutils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Mit dieser Klasse wird eine gml-Datei, die einen Cluster beschreibt, in eine
 * arff-Datei konvertiert. Jede Kante wird in beide Richtungen eingetragen, so
 * dass die erzeugte Matrix symmetrisch ist.
 *
 */
public class GmlToArffConverter {
  
  private String m_gmlFilename;
  private String m_arffFilename;
  /**
   * Raw gml text from readData; it stays null if reading failed.
   */
  private String m_dataToConvert;
  private String m_convertedData;
  
  public GmlToArffConverter(String gmlfile, String arfffile){
    m_gmlFilename = gmlfile;
    m_arffFilename = arfffile;
  }
  
  public static void main(String[] args){
    if (args.length == 2){
      GmlToArffConverter converter = new GmlToArffConverter(args[0], args[1]);
      converter.convert();
    }else{
      System.out.println("Try again with: GmlToArffConverter <gmlfile> <arfffile>");
    }
  }
  
  public void convert(){
    readData();
    // Nothing is converted or written when the gml file could not be read.
    if (m_dataToConvert == null){
      return;
    }
    convertData();
    writeData();
  }
  
  private void readData(){
    StringBuffer inputBuffer = new StringBuffer();
    File gmlfile = new File(m_gmlFilename);
    try{
      BufferedReader dataReader = new BufferedReader(new FileReader(gmlfile));
      // Each line keeps its line break, so tokens of neighbouring lines stay apart.
      while(dataReader.ready()){
        inputBuffer.append(dataReader.readLine()).append("\n");
      }
      dataReader.close();
      // The text is stored only after the whole file has been read, so an IOException leaves
      // m_dataToConvert null.
      m_dataToConvert = inputBuffer.toString();
      }catch(IOException ioe){
      ioe.printStackTrace(System.out);
    }
  }
  
  private void writeData(){
    File arfffile = new File(m_arffFilename);
    try{
      BufferedWriter convertedDataWriter = new BufferedWriter(new FileWriter(arfffile));
      if (m_convertedData != null){
        convertedDataWriter.write(m_convertedData);
      }
      convertedDataWriter.close();
      }catch (IOException ioe){
      ioe.printStackTrace(System.out);
    }
  }
  
  private void convertData(){
    // Maps each source id to the list of target ids of its edges, both kept as strings.
    Hashtable convertedData = new Hashtable();
    StringTokenizer tokener = new StringTokenizer(m_dataToConvert);
    String token = null;
    String adress = null;
    // Set by the keyword source or target, so that the following token is taken as the source id
    // or the target id of an edge.
    boolean source = false;
    boolean target = false;

    int elementCount = 0;

    while(tokener.hasMoreTokens()){
      token = tokener.nextToken();

      // The source flag is tested before the node keyword, and a target value is recorded under
      // the most recent source id, so each edge is expected to list its source before its target.
      if (source == true){
        adress = token;
        source = false;
        }else if (token.equalsIgnoreCase("node")){
        // Each token node, in any letter case, counts as one node; this count sizes both the
        // attribute list and the matrix.
        elementCount++;
      }else if (target == true){
        target = false;
        if (convertedData.containsKey(adress)){
          Vector content = (Vector)convertedData.get(adress);
          content.addElement(token);
          convertedData.put(adress, content);
          }else{
          Vector content = new Vector();
          content.addElement(token);
          convertedData.put(adress, content);
        }
      }
      // The keywords are checked after the branches above, so a flag set here applies only to the
      // next token.
      if (token.equalsIgnoreCase("source"))
        source = true;
      else if (token.equalsIgnoreCase("target"))
        target = true;
    }
    // Erstelle Header 
    StringBuffer buffer = new StringBuffer("@relation isle\n\n");
    for(int i = 0; i < elementCount; i++){
      // One attribute per node, named node0 up to node n-1, in the same order as the matrix
      // columns.
      buffer.append(new StringBuffer("@attribute node").append(i).append(" {TRUE, FALSE}\n").toString());
    }
    buffer.append("\n@data\n");
    // Erstelle Zeilen
    String[][] dataArray = createDataArray(elementCount);
    Enumeration entries = convertedData.keys();
    while(entries.hasMoreElements()){
      String entry = (String)entries.nextElement();
      int index = Integer.parseInt(entry);
      // ungerichteter Graph: füge link von source --> target in Array ein
      Vector targetNodes = (Vector)convertedData.get(entry);
      for(int i = 0; i < targetNodes.size(); i++){
        // Example: edges 0 to 1 and 1 to 2 among three nodes give the rows FALSE,TRUE,FALSE then
        // TRUE,FALSE,TRUE then FALSE,TRUE,FALSE. A repeated edge only sets the same cells again.
        int sIndex = Integer.parseInt((String)targetNodes.get(i));
        dataArray[index][sIndex] = "TRUE";
        // Erzeuge gleiche Info von Richtung target --> source
        dataArray[sIndex][index] = "TRUE";
      }
    }
    // create strings
    for(int i = 0; i < elementCount; i++){
      for(int j = 0; j < elementCount; j++){
        buffer.append(dataArray[i][j]);
        // Commas go only between values, so no row ends with one.
        if (j != elementCount - 1){
          buffer.append(",");
        }
      }
      buffer.append("\n");
    }

    m_convertedData = buffer.toString();
  }
  
  private String[][] createDataArray(int count){
    // Every cell starts as FALSE, so only the cells named by an edge become TRUE.
    String[][] retval = new String[count][count];
    for(int i = 0; i < count; i++){
      for(int j = 0; j < count; j++){
        retval[i][j] = "FALSE";
      }
    }
    return retval;
  }
}
