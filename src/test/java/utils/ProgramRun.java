package utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a program's main as a user would and gives back what it printed; reads the files it wrote
 * into the working directory, which the build sets under target/.
 */
public class ProgramRun {

  public interface Main {
    void run() throws Exception;
  }

  public static String output(Main main) throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, "UTF-8"));
    try {
      main.run();
    } finally {
      System.setOut(old);
    }
    return buffer.toString("UTF-8");
  }

  /** The data rows of an ARFF file, the lines after @data. */
  public static List<String> dataRows(String file) throws Exception {
    List<String> rows = new ArrayList<String>();
    boolean data = false;
    for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
      if (data && line.length() > 0) {
        rows.add(line);
      }
      data |= line.equals("@data");
    }
    return rows;
  }

  public static void write(String file, String content) throws Exception {
    Files.write(Paths.get(file), content.getBytes(StandardCharsets.UTF_8));
  }
}
