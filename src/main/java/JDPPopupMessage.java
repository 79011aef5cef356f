import java.awt.Component;
import java.awt.Event;
import java.awt.Panel;

/**
 * The pop-up message helper that a screen adds to itself and hands its mouse moves, enters and
 * exits. No screen of this program gives it a message to show, so it stays hidden and takes
 * those events.
 */
public class JDPPopupMessage extends Panel {
  public JDPPopupMessage(JDPUser user, Component owner) {
    hide();
  }

  public boolean handleEvent(Event evt) {
    // Reports every event as handled, so none goes on to the container.
    return true;
  }
}
