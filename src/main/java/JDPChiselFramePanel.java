/*
 * Frames the panel with an etched rectangle and paints the title across its top edge. The
 * rectangle is a darkened line with a white line one pixel lower and to the right. The title sits
 * on a strip of background colour, and the children are laid out inside fixed insets.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel framed by an etched line with its title in the top edge.
 */
public class JDPChiselFramePanel extends Panel {
  String title;

  public JDPChiselFramePanel(JDPUser user, String title) {
    this.title = title;
    setLayout(new BorderLayout());
  }

  public Insets insets() {
    return new Insets(20, 8, 8, 8);
  }

  public void paint(Graphics g) {
    Dimension d = size();
    FontMetrics fm = g.getFontMetrics();
    // The frame's top line runs through the middle of the title's line height, so the title sits
    // across it.
    int top = fm.getHeight() / 2;
    Color bg = getBackground();
    g.setColor(new Color((int)(bg.getRed() * JDPUtils.colorFactor), (int)(bg.getGreen() * JDPUtils.colorFactor),
        (int)(bg.getBlue() * JDPUtils.colorFactor)));
    g.drawRect(2, top, d.width - 6, d.height - top - 4);
    g.setColor(Color.white);
    g.drawRect(3, top + 1, d.width - 6, d.height - top - 4);
    g.setColor(bg);
    // The strip runs 4 pixels wider than the title on each side (x 10 to 14 plus width plus 4), so
    // the lines break around the text.
    g.fillRect(10, 0, fm.stringWidth(title) + 8, fm.getHeight());
    g.setColor(getForeground());
    g.drawString(title, 14, fm.getAscent());
  }
}
