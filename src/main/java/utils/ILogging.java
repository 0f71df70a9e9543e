package utils;

import java.io.File;

/**
 * ILogging describes a standard interface of the class responsible
 * for logging messages.
 */
public interface ILogging {

    /**
     * write a log message
     * @param message _String_
     */
    public void log(String message);

    /**
     * set the whole path and name of the logfile
     */
    public void setLogFilePath(String logFilePath);

    /**
     * return the name of the logFile
     * @return String
     */
    public String getLogFilePath();

    /**
     * return the referenced logFile
     * @return File
     */
    public File getLogFile();

}
