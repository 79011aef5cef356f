import java.io.FileInputStream;
import java.util.Properties;

/**
 * The strings of the loaded language (a properties file with the keys Message0 .. Message10);
 * p is null while no language is loaded and the messages stay as written.
 */
public class JDPLang {
  static Properties p;

  public static String get(String key) {
    // Call only after a successful load: while p is null, this throws. A key missing from the file
    // gives null.
    return p.getProperty(key);
  }

  /** Loads the language file; a file that cannot be read leaves the messages as written. */
  static void load(String file) {
    Properties lang = new Properties();
    try (FileInputStream in = new FileInputStream(file)) {
      lang.load(in);
      // p changes only once the whole file has loaded, so a failed read keeps any language loaded
      // before.
      p = lang;
    } catch (Exception e) {
      System.out.println("Language file " + file + " could not be read (" + e + "): messages stay as written.");
    }
  }
}
