import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;

/**
 * A bar of buttons, in a row or in a column. A click reaches the bar's container as an
 * ACTION_EVENT whose target is the button in button[].
 */
public class JDPButtons extends Panel {
  static final int HORIZONTAL = 0;
  static final int VERTICAL = 1;

  public JDPButton button[];

  public JDPButtons(JDPUser user, String names[], int icons[], int alignment) {
    if (alignment == VERTICAL) {
      // One column of names.length rows, with 2 pixels between buttons.
      setLayout(new GridLayout(names.length, 1, 0, 2));
    } else {
      // A left-aligned row with 2 pixels between buttons.
      setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    }
    // button[i] holds the label names[i], so a click's target maps back to its index.
    button = new JDPButton[names.length];
    for (int i = 0; i < names.length; i++) {
      button[i] = new JDPButton(names[i]);
      add(button[i]);
    }
  }

  public static int getAlignmentValue(String alignment) {
    // Any text but exactly "Vertical", whatever its case, gives HORIZONTAL.
    return alignment.equals("Vertical") ? VERTICAL : HORIZONTAL;
  }
}
