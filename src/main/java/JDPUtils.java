import java.awt.Color;
import java.awt.Component;
import java.awt.List;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Tools the screens share: colours by name, focus, text replacement, list selection and files.
 * The static colours are the defaults until JDPSystemColor.loadColors() reads the system's.
 */
public class JDPUtils {
  static Color textHighlightText = Color.white;
  static Color textHighlight = new Color(0, 0, 128);
  static Color controlColor = Color.lightGray;
  static int numColors = 8;
  // How much darker a shadow is than the colour it falls on.
  static double colorFactor = 0.7;

  /**
   * No range check: at 0.7, a channel of 200 gives a shadow of 140.
   */
  public static void setColorFactor(double factor) {
    colorFactor = factor;
  }

  /**
   * Gives the colour of a name such as "Black" or "LightGray" (a java.awt.Color constant), or of
   * the "red,green,blue" text that _cvtbcolor writes; null for anything else.
   */
  public Color _cvtcolor(String name) {
    try {
      // Lowers the first letter to find the field, e.g. "LightGray" becomes lightGray. A missing,
      // non-Color or empty name falls through to the rgb form.
      return (Color)Color.class.getField(name.substring(0, 1).toLowerCase() + name.substring(1)).get(null);
    } catch (Exception e) {
    }
    // "192,192,192" gives that colour. A non-number part throws NumberFormatException, and a value
    // outside 0 to 255 throws IllegalArgumentException.
    String rgb[] = name.split(",");
    if (rgb.length != 3) {
      return null;
    }
    return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
  }

  public static String _cvtbcolor(Color c) {
    // The form read by the second case of _cvtcolor; alpha is not kept.
    return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
  }

  /** Puts the cursor into the component. */
  public void cursor(Component comp) {
    comp.requestFocus();
  }

  /** Replaces every occurrence of oldText in text with newText. */
  public String replace(String text, String oldText, String newText) {
    // Replaces literally, with no regular expression.
    return text.replace(oldText, newText);
  }

  /** Selects the first row of the list whose text equals item. */
  public void listSelect(List list, String item) {
    // Only the first match is selected; no match leaves the selection as it was.
    for (int i = 0; i < list.countItems(); i++) {
      if (list.getItem(i).equals(item)) {
        list.select(i);
        return;
      }
    }
  }

  /** Returns the file's text, or null when it cannot be read. */
  public String readFromFile(String file) {
    try {
      // Bytes are decoded with the platform's default charset.
      return new String(Files.readAllBytes(Paths.get(file)));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** Writes data to the file: mode "w+" replaces the file, "a" adds to its end. True once written. */
  public boolean writeToFile(String file, String data, String mode) {
    // Any mode starting with "a" appends; every other mode replaces the file.
    try (FileOutputStream out = new FileOutputStream(file, mode.startsWith("a"))) {
      // Encoded with the platform's default charset, as readFromFile decodes.
      out.write(data.getBytes());
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}
