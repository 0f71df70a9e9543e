/*
 * Builds WEKA training and test files for boolean concepts given on the command line. main parses
 * the sizes and hands them to createTestData, which has TermCreator enumerate every term of the
 * given length and sort each into positive or negative against the concept expressions. Pairs of
 * one positive and one negative term are then drawn at random into the training set, and then into
 * the test set. Both sets are written as arff text under fixed file names through PlaceGenerator.
 */
package creatorutils;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;
import java.util.Vector;

/**
 * <p>Title: clauda</p>
 * <p>Description: Erzeugt einen Testdatensatz mit Trainings und Testdaten. </p>
 */

public class TestDataCreator
{
    /**
     * Erzeugt das Header einer arff Datei, die für WEKA benötigt wird.
     * @param length Die Länge der Terme.
     * @return String Der Header im zurück.
     */
    public static String createHeader(int length)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("@relation attributes");
        buffer.append("\n");
        buffer.append("\n");
        // The loop runs from 1 to length+1, so it declares one attribute more than the term
        // length; length 3 gives attribute1 to attribute4.
        for (int i = 1; i < length+2; i++)
        {
            buffer.append("@attribute attribute"+i+" {FALSE, TRUE}");
            buffer.append("\n");
       }
        buffer.append("\n");
        buffer.append("@data");
        buffer.append("\n");
        return buffer.toString();
    }

    public static void saveAsFile(String fileNameAndPath, String content)
    {
        // A failure prints a message and is thrown on to the caller; the file is closed either way.
        try (FileWriter fileWriter = new FileWriter(new File(fileNameAndPath)))
        {
            fileWriter.write(content);
        }
        catch (Exception e)
        {
            System.out.println("Das Speichern der Attribute-Datei hat nicht geklappt.");
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args)
    {
        // The first three arguments must parse as integers, or parseInt throws
        // NumberFormatException; any further arguments become the concept expressions, which
        // TermCreator combines with OR.
        if (args.length >= 3)
        {
            Vector strings = new Vector();
            for (int i = 3; i < args.length; i++)
            {
                strings.addElement(args[i]);
            }
            createTestData( Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                            Integer.parseInt(args[2]), strings);
        }
        else
        {
            System.out.println("Fehlerhafter Befehlsaufruf. Versuchen sie:");
            System.out.println("java PlaceGenerator <attributanzahl> <Anzahl Trainingsbeispiele> <Anzahl Testbeispiele> <Konzept>");
        }
    }

    /**
     * Erzeugt einen Testdaten bestehend aus Test und Trainingsdaten.
     */
    private static void createTestData(int length, int numTRElements, int numTSElements, Vector strings)
    {
        TermCreator creator = new TermCreator(length);
        creator.create();
        for (int i = 0; i < strings.size(); i++)
        {
            creator.addExpression(((String)strings.get(i)));
        }
        creator.decideTerms();
        // These vectors are the creator's own fields, so the removals below also shrink the
        // creator's positive and negative lists.
        Vector trueTerms = creator.getTermVector(TermCreator.ALL_POSITVE_TERMS);
        for (int i = 0; i < trueTerms.size(); i++)
        {
            System.out.println(trueTerms.get(i).toString());
        }
        Vector falseTerms = creator.getTermVector(TermCreator.ALL_NEGATIVE_TERMS);
        // The two sizes are added as ints before the string is joined, so 3 positives and 5
        // negatives print as "8 Beispiele".
        System.out.println(trueTerms.size()+falseTerms.size()+" Beispiele erzeugt, aufgeteilt in: ");
        System.out.println(String.valueOf(trueTerms.size())+" positive Beispiele");
        System.out.println(String.valueOf(falseTerms.size())+" negative Beispiele");

        Vector trainingTerms = new Vector();
        Vector testTerms = new Vector();

        // The fixed seed makes every run draw the same indices. Each pass takes one positive and
        // one negative term, so N training pairs yield 2N rows; nextInt throws if either list has
        // already run empty.
        Random rd = new Random(2003);
        while (true)
        {
            if (numTRElements <= 0) break;
            int trueTermNum = Math.abs(rd.nextInt(trueTerms.size()));
            int falseTermNum = Math.abs(rd.nextInt(falseTerms.size()));

            trainingTerms.addElement(trueTerms.get(trueTermNum));
            trainingTerms.addElement(falseTerms.get(falseTermNum));

            trueTerms.remove(trueTermNum);
            falseTerms.remove(falseTermNum);
            numTRElements--;
        }
        // Terms drawn for training have been removed, so the test draws cannot repeat them, even
        // though the same seed restarts the index sequence.
        rd = new Random(2003);
        while (true)
        {
            if (numTSElements <= 0) break;
            int trueTermNum = Math.abs(rd.nextInt(trueTerms.size()));
            int falseTermNum = Math.abs(rd.nextInt(falseTerms.size()));

            testTerms.addElement(trueTerms.get(trueTermNum));
            testTerms.addElement(falseTerms.get(falseTermNum));

            trueTerms.remove(trueTermNum);
            falseTerms.remove(falseTermNum);
            numTSElements--;
        }

        String header = PlaceGenerator.createHeader(length);
        StringBuffer testBuffer = new StringBuffer(header);
        StringBuffer trainingBuffer = new StringBuffer(header);

        testBuffer.append(TermCreator.asBooleanString(testTerms));
        trainingBuffer.append(TermCreator.asBooleanString(trainingTerms));

        PlaceGenerator.saveAsFile("trainingExamples.arff", trainingBuffer.toString());
        PlaceGenerator.saveAsFile("testExamples.arff", testBuffer.toString());
    }
}
