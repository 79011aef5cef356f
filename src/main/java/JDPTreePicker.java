/*
 * Keeps the rows as the leaves Vector of one root made by setRoot, and each row's branchIndex as
 * its position. setRoot must run before any call that reads treeRoot, layout included. reDraw
 * clamps topRow and sets the scrollbar, paint draws from topRow down, and handleEvent turns mouse
 * y values into row numbers through the row height. Selection is the selected flag on each branch,
 * so it moves with the row when moveItem reorders. A drag needs a drag panel passed to createTree.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Draws a tree of JDPTreeBranch rows. Only the list form is used (listOnly, as in JDPList): the
 * leaves of the root, one a row, with a blank icon place, "|"-separated columns and a vertical
 * scrollbar when the rows do not fit. A click selects a row, a double click posts an ACTION_EVENT,
 * and when the order may be changed a row is dragged onto another row of the same drop key.
 */
public class JDPTreePicker extends Panel {
  JDPUser user;
  Panel panel;
  JDPDragItem dragPanel;
  boolean listOnly;
  boolean allowMultiple;
  boolean allowChangeOrder;
  boolean dragAndDrops[];
  JDPTreeBranch treeRoot;
  /**
   * The branchIndex the next added row gets; setRoot starts it again at 0.
   */
  int nextIndex;
  Scrollbar scroll;
  int topRow;
  /**
   * The row under the last mouse press, or -1 when the press hit no row; the drag and the drop
   * both read it.
   */
  int pressedRow = -1;
  static final int ICON_WIDTH = 18;

  public JDPTreePicker() {
    // With no layout manager, layout() places the scrollbar itself.
    setLayout(null);
    setBackground(Color.white);
    scroll = new Scrollbar(Scrollbar.VERTICAL);
    add(scroll);
  }

  public void createTree(JDPUser user, Panel panel, JDPDragItem dragPanel) {
    this.user = user;
    this.panel = panel;
    this.dragPanel = dragPanel;
  }

  public void setRoot(String name, boolean expanded) {
    treeRoot = new JDPTreeBranch();
    treeRoot.name = name;
    treeRoot.expanded = expanded;
    treeRoot.leaves = new Vector();
    nextIndex = 0;
    topRow = 0;
  }

  public JDPTreeBranch addBranch(JDPTreeBranch parent, String name, int icon, String dropKey, String dropMessage) {
    JDPTreeBranch branch = new JDPTreeBranch();
    branch.name = name;
    branch.icon = icon;
    branch.dropKey = dropKey;
    branch.dropMessage = dropMessage;
    // Only rows given a drop key can be dragged.
    branch.dragAndDrop = dropKey != null;
    branch.branchIndex = nextIndex++;
    parent.leaves.addElement(branch);
    return branch;
  }

  public JDPTreeBranch getBranch(Integer row) {
    int i = row.intValue();
    // An out-of-range row gives null rather than throwing, so a pressedRow of -1 or a click below
    // the last row is safe to look up.
    if (i < 0 || i >= treeRoot.leaves.size()) {
      return null;
    }
    return (JDPTreeBranch)treeRoot.leaves.elementAt(i);
  }

  public JDPTreeBranch getBranch(String name) {
    for (int i = 0; i < treeRoot.leaves.size(); i++) {
      if (((JDPTreeBranch)treeRoot.leaves.elementAt(i)).name.equals(name)) {
        return (JDPTreeBranch)treeRoot.leaves.elementAt(i);
      }
    }
    return null;
  }

  /** The branches from the root to the row, or null when there is no such row. */
  public JDPTreeBranch[] getTreeBranch(Integer row) {
    JDPTreeBranch branch = getBranch(row);
    return branch == null ? null : new JDPTreeBranch[] {treeRoot, branch};
  }

  public void select(int row) {
    JDPTreeBranch branch = getBranch(new Integer(row));
    if (branch == null) {
      return;
    }
    // When only one row may be selected, every other row is cleared first; with allowMultiple the
    // loop does not run and the row joins the selection.
    for (int i = 0; !allowMultiple && i < treeRoot.leaves.size(); i++) {
      ((JDPTreeBranch)treeRoot.leaves.elementAt(i)).selected = false;
    }
    branch.selected = true;
    reDraw();
  }

  public int getSelectedIndex() {
    int selected[] = getSelectedIndexes();
    return selected.length == 0 ? -1 : selected[0];
  }

  public int[] getSelectedIndexes() {
    // Collects the indexes into an array sized for all rows, then copies out the ones found: rows
    // 1 and 3 selected out of 5 give {1, 3}.
    int rows[] = new int[treeRoot.leaves.size()];
    int count = 0;
    for (int i = 0; i < rows.length; i++) {
      if (((JDPTreeBranch)treeRoot.leaves.elementAt(i)).selected) {
        rows[count++] = i;
      }
    }
    int selected[] = new int[count];
    System.arraycopy(rows, 0, selected, 0, count);
    return selected;
  }

  public String[] getSelectedItems() {
    int selected[] = getSelectedIndexes();
    String items[] = new String[selected.length];
    for (int i = 0; i < selected.length; i++) {
      items[i] = getBranch(new Integer(selected[i])).name;
    }
    return items;
  }

  public void makeVisible(int row) {
    // With topRow 0 and 6 visible rows, row 9 sets topRow to 4, so row 9 becomes the last row
    // drawn.
    if (row < topRow) {
      topRow = row;
    } else if (row >= topRow + visibleRows()) {
      topRow = row - visibleRows() + 1;
    }
    reDraw();
  }

  /** Moves the row at from to the position to. */
  void moveItem(int from, int to) {
    // The removal shifts later rows up, so to counts positions after it: moving 0 to 3 in
    // a,b,c,d,e gives b,c,d,a,e.
    Object branch = treeRoot.leaves.elementAt(from);
    treeRoot.leaves.removeElementAt(from);
    treeRoot.leaves.insertElementAt(branch, to);
    // Every row is renumbered so that branchIndex matches the new position.
    for (int i = 0; i < treeRoot.leaves.size(); i++) {
      ((JDPTreeBranch)treeRoot.leaves.elementAt(i)).branchIndex = i;
    }
    reDraw();
  }

  int rowHeight() {
    Font font = getFont();
    // Rows are 16 pixels high without a font, otherwise the font height plus 2.
    return font == null ? 16 : getFontMetrics(font).getHeight() + 2;
  }

  int visibleRows() {
    // Integer division gives whole rows only, at least 1: a 100-pixel panel with 16-pixel rows
    // shows 6.
    return Math.max(1, size().height / rowHeight());
  }

  public void reDraw() {
    int rows = treeRoot.leaves.size();
    // With 10 rows and 6 visible, a topRow of 7 becomes 4. With fewer rows than fit, it becomes 0.
    topRow = Math.max(0, Math.min(topRow, rows - visibleRows()));
    // The thumb spans the visible rows out of all rows, so the scrollbar's value is the top row.
    scroll.setValues(topRow, visibleRows(), 0, rows);
    // a scrollbar hidden before it is displayed may still be drawn, so it is hidden only once displayed
    if (isDisplayable()) {
      scroll.show(rows > visibleRows());
    }
    repaint();
  }

  public void layout() {
    Dimension d = size();
    scroll.reshape(d.width - 16, 0, 16, d.height);
    reDraw();
  }

  public Dimension preferredSize() {
    // 160 pixels wide and six rows high.
    return new Dimension(160, 6 * rowHeight());
  }

  public void paint(Graphics g) {
    FontMetrics fm = g.getFontMetrics();
    int height = rowHeight();
    // the x of each column: after the widest text of the column before
    int columnX[] = new int[1];
    for (int i = 0; i < treeRoot.leaves.size(); i++) {
      StringTokenizer columns = new StringTokenizer(((JDPTreeBranch)treeRoot.leaves.elementAt(i)).name, "|");
      // Each token's width plus 8 is stored one slot to its right. The array grows when a row has
      // more columns than any row before it.
      for (int c = 1; columns.hasMoreTokens(); c++) {
        if (c >= columnX.length) {
          int grown[] = new int[c + 1];
          System.arraycopy(columnX, 0, grown, 0, columnX.length);
          columnX = grown;
        }
        columnX[c] = Math.max(columnX[c], fm.stringWidth(columns.nextToken()) + 8);
      }
    }
    columnX[0] = ICON_WIDTH;
    // Running sums turn the widths into x positions. The first column starts at 18; if its widest
    // text is 40 pixels, the second starts at 18 + 48 = 66.
    for (int c = 1; c < columnX.length; c++) {
      columnX[c] += columnX[c - 1];
    }
    g.setColor(getBackground());
    g.fillRect(0, 0, size().width, size().height);
    // Rows above topRow are skipped. Rows past the bottom are still drawn but fall outside the
    // panel.
    for (int row = topRow; row < treeRoot.leaves.size(); row++) {
      JDPTreeBranch branch = (JDPTreeBranch)treeRoot.leaves.elementAt(row);
      int y = (row - topRow) * height;
      if (branch.selected) {
        g.setColor(JDPUtils.textHighlight);
        // The highlight starts 2 pixels before the text, leaving the icon place unmarked.
        g.fillRect(ICON_WIDTH - 2, y, size().width, height);
      }
      g.setColor(branch.selected ? JDPUtils.textHighlightText : getForeground());
      StringTokenizer columns = new StringTokenizer(branch.name, "|");
      for (int c = 0; columns.hasMoreTokens(); c++) {
        g.drawString(columns.nextToken(), columnX[c], y + fm.getAscent() + 1);
      }
    }
  }

  public boolean handleEvent(Event evt) {
    if (evt.target == scroll) {
      topRow = scroll.getValue();
      repaint();
      return true;
    }
    // Events for any other target are passed on unhandled.
    if (evt.target != this) {
      return false;
    }
    // floorDiv keeps a y above the panel (possible while dragging) below topRow: y of -5 with
    // 16-pixel rows gives topRow - 1.
    int row = topRow + Math.floorDiv(evt.y, rowHeight());
    JDPTreeBranch branch = getBranch(new Integer(row));
    switch (evt.id) {
    case Event.MOUSE_DOWN:
      pressedRow = branch == null ? -1 : row;
      if (branch == null) {
        return true;
      }
      // A double click posts an ACTION_EVENT carrying the row's text; the selection stays as the
      // first click left it.
      if (evt.clickCount == 2) {
        postEvent(new Event(this, Event.ACTION_EVENT, branch.name));
      } else if (allowMultiple && branch.selected) {
        branch.selected = false;
        reDraw();
        postEvent(new Event(this, Event.LIST_DESELECT, new Integer(row)));
      } else {
        select(row);
        postEvent(new Event(this, Event.LIST_SELECT, new Integer(row)));
      }
      return true;
    case Event.MOUSE_DRAG:
      JDPTreeBranch dragged = getBranch(new Integer(pressedRow));
      // A drag is ignored unless reordering is allowed, a drag panel exists, the press was on a
      // row and that row has a drop key.
      if (!allowChangeOrder || dragPanel == null || dragged == null || !dragged.dragAndDrop) {
        return true;
      }
      // On the first drag event, the panel takes the row's text and the row's drop message goes to
      // the status bar.
      if (!dragPanel.isVisible()) {
        dragPanel.setText(dragged.name);
        dragPanel.show();
        if (user.mainmsg != null && dragged.dropMessage != null) {
          user.mainmsg.setStatusMsg(dragged.dropMessage, 0);
        }
      }
      // The mouse point is moved from this panel's coordinates into those of the drag panel's
      // parent, 8 pixels down and right of the pointer.
      Point list = getLocationOnScreen();
      Point under = dragPanel.getParent().getLocationOnScreen();
      dragPanel.move(evt.x + list.x - under.x + 8, evt.y + list.y - under.y + 8);
      return true;
    case Event.MOUSE_UP:
      if (dragPanel != null && dragPanel.isVisible()) {
        dragPanel.hide();
        if (user.mainmsg != null) {
          user.mainmsg.clearStatusMsg();
        }
        dragged = getBranch(new Integer(pressedRow));
        // Only a release on a different row with the same drop key moves the row. A release
        // elsewhere just ends the drag.
        if (branch != null && row != pressedRow && dragged.dropKey.equals(branch.dropKey)) {
          moveItem(pressedRow, row);
        }
      }
      // The press ends here, so a later drag without a new press does nothing.
      pressedRow = -1;
      return true;
    }
    return false;
  }
}
