package au.com.ds.ef;

/**
* The FlowLogger helps to log activities through info and error messages.
*/
public interface FlowLogger {

    /**
    * Log an information message.
    *
    * @param format the format of the log message.
    * @param args the arguments which are to be formatted.
    */
    public void info(String format, Object... args);

    /**
    * Log an error message.
    *
    * @param log the log message.
    * @param thrown a throwable.
    */
    public void error(String log, Throwable thrown);
}
