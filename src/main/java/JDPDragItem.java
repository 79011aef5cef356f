import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The small panel that shows the text of a dragged row and follows the mouse; hidden while
 * nothing is dragged.
 */
public class JDPDragItem extends Panel {
  String text = "";

  public JDPDragItem(JDPUser user, Component owner) {
    // Hidden until JDPTreePicker shows it on the first drag, and hidden again on mouse up.
    hide();
  }

  void setText(String text) {
    this.text = text;
    FontMetrics fm = getFontMetrics(getFont());
    // Pads 4 pixels on each side and 2 above and below, to match the offsets used in paint.
    resize(fm.stringWidth(text) + 8, fm.getHeight() + 4);
    repaint();
  }

  public void paint(Graphics g) {
    Dimension d = size();
    // Width-1 and height-1 keep the right and bottom edges inside the panel.
    g.drawRect(0, 0, d.width - 1, d.height - 1);
    g.drawString(text, 4, g.getFontMetrics().getAscent() + 2);
  }
}
