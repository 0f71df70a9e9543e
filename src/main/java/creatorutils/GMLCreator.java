/*
 * Builds the text of a gml graph in memory and writes it to a file. The constructor opens the
 * graph block with its directed flag. createNodes then appends every node on a square spiral
 * around the origin, a chain of edges and the closing bracket, and saveFile writes the collected
 * text. createNodes has to run once before saveFile: without it the file has no nodes and no
 * closing bracket, and a second run appends a second set of nodes and a second bracket.
 */
package creatorutils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/**
 * Creates a gml-file whose nodes are laid out in a spiral, each node linked
 * to the next one.
 *
 */
public class GMLCreator{
  
  private int m_numOfNodes = 0;
  private String m_filename = null;
  /**
   * Holds the whole gml text; the constructor replaces this empty buffer with the opening of the
   * graph block.
   */
  private StringBuffer m_gmlText = new StringBuffer();
  private boolean m_directed = false;
  private StringBuffer m_edges = new StringBuffer();
  
  public GMLCreator(String filename, int numOfNodes, boolean directed){
    m_filename = filename;
    m_numOfNodes = numOfNodes;
    m_directed = directed;
    m_gmlText = new StringBuffer("graph [\n");
    m_gmlText.append("   directed ");
    if (directed){
      m_gmlText.append("1\n");
    }else{
      m_gmlText.append("0\n");
    }
  }
  
  public void createNodes(){
    // Spacing of 60 between neighbouring nodes, so x and y always equal 60 times the grid position
    // held in nodeX and nodeY.
    int width = 60;
    int height = 60;
     
    int x = 0;
    int y = 0;
    int nodeX = 0;
    int nodeY = 0;
    
    // Grid limits of the spiral: each leg walks until it is one step past the limit reached so
    // far, and then that limit moves outward by one, so the legs have lengths 1, 1, 1, 2, then 2,
    // 3, 3, 4 and so on.
    int down = 0;
    int right = 0;
    int up = 0;
    int left = 0;
    
    int nodeCounter = 0;

    // Each pass of this loop walks one ring, and every inner loop also checks nodeCounter, so the
    // spiral stops in the middle of a leg once m_numOfNodes nodes exist. In the first ring, nodes
    // 0 to 4 land at (0,60), (60,60), (60,0), (0,0) and (-60,0).
    while(nodeCounter < m_numOfNodes){
      // walk north
      while(nodeY < up+1 && nodeCounter < m_numOfNodes){
        nodeY +=1;
        y += height;
        m_gmlText.append(createNode(nodeCounter, x, y));
        nodeCounter++;
      }
      up += 1;
      // walk east
      while(nodeX < right+1 && nodeCounter < m_numOfNodes){
        nodeX +=1;
        x += width;
        m_gmlText.append(createNode(nodeCounter, x, y));
        nodeCounter++;
      }
      right += 1;
      // walk south
      while(nodeY > down && nodeCounter < m_numOfNodes){
        nodeY -=1;
        y -= height;
        m_gmlText.append(createNode(nodeCounter, x, y));
        nodeCounter++;
      }
      down -= 1;

      // walk west
      while(nodeX > left-1 && nodeCounter < m_numOfNodes){
        nodeX -=1;
        x -= width;
        m_gmlText.append(createNode(nodeCounter, x, y));
        nodeCounter++;
     }
      left -= 1;
    }
    m_gmlText.append(m_edges.toString());

    // Links node i to node i+1, so n nodes get n-1 edges in spiral order, and zero or one node
    // gets no edge.
    for (int i = 0; i < m_numOfNodes - 1; i++){
      m_gmlText.append(createEdge(i,i+1));
    }

    m_gmlText.append("]");
  }
  
  /**
   * Erzeugt einen Knoten einer gml-Datei mit der gegebenen id und dem
   * Mittelpunkt (x, y).
   *
   */
  public static String createNode(int id, int x, int y){
    StringBuffer retval = new StringBuffer("");
    retval.append("   node [\n");
    retval.append(new StringBuffer("\t\t id ").append(id).append("\n").toString());
    retval.append("\t\t label \"\"\n");
    retval.append("\t\t graphics [\n");
    retval.append("\t\t\tImage [\n");
    retval.append("\t\t\t   Type \"\"\n");
    retval.append("\t\t\t   Location \"\"\n");
    retval.append("\t\t\t]\n");
    retval.append("\t\t\tcenter [\n");
    // The coordinates get a trailing .0 so they are written as decimal numbers, like the fixed
    // size values below.
    retval.append(new StringBuffer("\t\t\t   x ").append(x).append(".0\n").toString());
    retval.append(new StringBuffer("\t\t\t   y ").append(y).append(".0\n").toString());
    retval.append("\t\t\t   z 0.0\n");        
    retval.append("\t\t\t]\n");
    retval.append("\t\t\twidth 20.0\n");
    retval.append("\t\t\theight 20.0\n");
    retval.append("\t\t\tdepth 20.0\n");
    retval.append("\t\t]\n");
    retval.append("\t\tvgj [\n");
    retval.append("\t\t    labelPosition \"below\"\n");
    retval.append("\t\t\tshape \"Oval\"\n");
    retval.append("\t\t]\n");
    retval.append("     ]\n");
    return retval.toString();
  }

  public void saveFile() throws Exception{
    File gmlfile = new File(m_filename);
    // Replaces any existing file of that name with the text built so far.
    BufferedWriter gmlDataWriter = new BufferedWriter(new FileWriter(gmlfile));
    gmlDataWriter.write(m_gmlText.toString());
    gmlDataWriter.close();
  }

  public static String createEdge(int source, int target){
    StringBuffer retval = new StringBuffer();
    retval.append("\tedge [\n");
    retval.append("\t   linestyle \"solid\"\n");
    retval.append("\t   label \"\"\n");
    retval.append(new StringBuffer("\t   source ").append(source).append("\n").toString());
    retval.append(new StringBuffer("\t   target ").append(target).append("\n").toString());
    retval.append("\t]\n");
    return retval.toString();
  }
 
  public static void main(String[] args){
    if (args.length != 2){
      System.out.println("Fehlerhafter Programmaufruf, bitte versuchen Sie:");
      System.out.println("GMCreator <anzahl Knoten> <filename>");
      return;
    }
    // The first argument is the node count and the second the file name; the graph is always
    // written as undirected.
    GMLCreator creator = new GMLCreator(args[1], Integer.parseInt(args[0]), false);
    try{
      System.out.println("Starte das Erzeugen der Knoten.");
      creator.createNodes();
      System.out.println("Alle Knoten erzeugt.");
      creator.saveFile();
      System.out.println("GML-Datei gespeichert.");
    }catch(Exception e){
      System.out.println("Programm abgebrochen, folgender Fehler trat auf:");
      e.printStackTrace(System.out);
    }
  }
}
