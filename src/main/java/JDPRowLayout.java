import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Arrays;

/**
 * The layout of a JDPScrollPanel: rows top to bottom, each with a component on the left ("Left"
 * starts a row) and one on the right ("Right"), shifted by the panel's offsets. "scrollEast" and
 * "scrollSouth" are the panel's scrollbars, shown while the rows do not fit.
 */
public class JDPRowLayout implements LayoutManager {
  int hgap;
  int vgap;
  /**
   * When false, neither scrollbar is ever shown.
   */
  boolean scrollable = true;
  // One slot a row.
  Component leftc[] = new Component[0];
  Component rightc[] = new Component[0];
  Component scrollEast;
  Component scrollSouth;
  boolean redrawing;
  // whether the layout shows the scrollbars
  boolean showEast;
  boolean showSouth;

  public JDPRowLayout(int hgap, int vgap) {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  public JDPRowLayout(int hgap, int vgap, boolean scrollable) {
    this(hgap, vgap);
    this.scrollable = scrollable;
  }

  public void addLayoutComponent(String name, Component comp) {
    if (name.equals("scrollEast")) {
      scrollEast = comp;
    } else if (name.equals("scrollSouth")) {
      scrollSouth = comp;
    } else {
      // A "Left" component, or the first component of any other name, starts a new row. Otherwise
      // the component takes the right slot of the last row, replacing any component already there.
      if (name.equals("Left") || leftc.length == 0) {
        leftc = Arrays.copyOf(leftc, leftc.length + 1);
        rightc = Arrays.copyOf(rightc, rightc.length + 1);
      }
      if (name.equals("Left")) {
        leftc[leftc.length - 1] = comp;
      } else {
        rightc[rightc.length - 1] = comp;
      }
    }
  }

  public void removeLayoutComponent(Component comp) {
    // Only empties the slot. The row stays and still takes its vgap.
    for (int i = 0; i < leftc.length; i++) {
      if (leftc[i] == comp) {
        leftc[i] = null;
      }
      if (rightc[i] == comp) {
        rightc[i] = null;
      }
    }
  }

  static Dimension size(Component comp) {
    // An empty slot counts as zero size.
    return comp == null ? new Dimension(0, 0) : comp.preferredSize();
  }

  /** The width of the left column. */
  int leftWidth() {
    int width = 0;
    for (int i = 0; i < leftc.length; i++) {
      width = Math.max(width, size(leftc[i]).width);
    }
    return width;
  }

  /** The size the rows need, insets included. */
  Dimension rowsSize(Container parent) {
    Insets in = parent.insets();
    int right = 0;
    int height = 0;
    for (int i = 0; i < leftc.length; i++) {
      right = Math.max(right, size(rightc[i]).width);
      // vgap is added only between rows, not above the first.
      height += Math.max(size(leftc[i]).height, size(rightc[i]).height) + (i > 0 ? vgap : 0);
    }
    // hgap counts only when some right component has a width: insets 0, left 100, hgap 5, right 50
    // give a width of 155.
    return new Dimension(in.left + leftWidth() + (right > 0 ? hgap + right : 0) + in.right, in.top + height + in.bottom);
  }

  public Dimension preferredLayoutSize(Container parent) {
    // room for the scrollbars that are shown, so that the last row and column can be scrolled into view
    Dimension p = rowsSize(parent);
    p.width += showEast ? size(scrollEast).width : 0;
    p.height += showSouth ? size(scrollSouth).height : 0;
    return p;
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    JDPScrollPanel panel = (JDPScrollPanel)parent;
    // The outer call has reDrawPanel do the work. The nested layout it causes, seen with redrawing
    // set, does the actual placing, and the flag stops the recursion.
    if (!redrawing) {
      // reDrawPanel clamps the offsets to the new size, sets the scrollbars and lays out again
      redrawing = true;
      panel.reDrawPanel();
      redrawing = false;
      return;
    }
    Insets in = parent.insets();
    Dimension d = parent.size();
    Dimension p = rowsSize(parent);
    // A missing scrollbar takes no room.
    int east = scrollEast == null ? 0 : size(scrollEast).width;
    int south = scrollSouth == null ? 0 : size(scrollSouth).height;
    // Each bar takes room from the other, so east is tried alone, then south given east, then east
    // again given south.
    showEast = scrollable && p.height > d.height;
    showSouth = scrollable && p.width > d.width - (showEast ? east : 0);
    // For example, rows 200x300 in a 200x290 panel with 16-pixel bars: east shows, then south
    // shows because 200 > 184.
    showEast = scrollable && p.height > d.height - (showSouth ? south : 0);
    if (scrollEast != null) {
      // Shortened by the south bar's height when it shows, so the two bars do not overlap.
      scrollEast.reshape(d.width - east, 0, east, d.height - (showSouth ? south : 0));
      scrollEast.show(showEast);
    }
    if (scrollSouth != null) {
      scrollSouth.reshape(0, d.height - south, d.width - (showEast ? east : 0), south);
      scrollSouth.show(showSouth);
    }
    int left = leftWidth();
    // Rows move up by yOffset and left by xOffset as the panel scrolls.
    int y = in.top - panel.yOffset;
    for (int i = 0; i < leftc.length; i++) {
      Dimension l = size(leftc[i]);
      Dimension r = size(rightc[i]);
      if (leftc[i] != null) {
        leftc[i].reshape(in.left - panel.xOffset, y, l.width, l.height);
      }
      if (rightc[i] != null) {
        // The right column starts after the widest left component plus hgap.
        rightc[i].reshape(in.left + left + hgap - panel.xOffset, y, r.width, r.height);
      }
      y += Math.max(l.height, r.height) + vgap;
    }
  }
}
