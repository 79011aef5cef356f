import java.awt.Button;

/**
 * A button of a JDPButtons bar. No icon images ship with the program, so a button shows its label.
 */
public class JDPButton extends Button {
  /**
   * An icon's value is its index here, so "Email" is 0.
   */
  static String iconNames[] = {"Email"};

  public JDPButton(String label) {
    super(label);
  }

  /** The number of the named icon, -1 for an unknown name. */
  public static int getIconValue(String name) {
    // A null or unknown name matches nothing and gives -1.
    for (int i = 0; i < iconNames.length; i++) {
      if (iconNames[i].equals(name)) {
        return i;
      }
    }
    return -1;
  }
}
