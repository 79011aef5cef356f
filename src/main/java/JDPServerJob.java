import java.io.PrintStream;

/**
 * A job that the server runs by name (JDPLoaderProcessThread): it writes its messages to out,
 * for instance through new JDPStatusMessage(null, out, jobName).
 */
public interface JDPServerJob {
  /**
   * The job writes its messages to out; jobName is the name it was started by.
   */
  void InitClass(String jobName, String parameter, PrintStream out);
}
