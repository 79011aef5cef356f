import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

/**
 * The panel that holds the loaded screen. A screen is added while the window is showing, so the
 * panel lays it out at once.
 */
public class JDPPanelLoader extends Panel {
  public JDPPanelLoader() {
    setLayout(new BorderLayout());
  }

  public Component add(String name, Component comp) {
    super.add(name, comp);
    // Lays out the newly added screen at once rather than at the next layout.
    validate();
    return comp;
  }
}
