/*
 * Checks JDPList on its own, shown in a frame inside a panel that records every event the list
 * passes up. list() fills it with five rows, each with a name, a key, an icon and optional sort
 * keys. mouse() posts a synthetic mouse event at a row, and rows() reads each row back as
 * name=key. The tests check that keys stay with their rows through selection, sorting, removal and
 * drag reordering.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ListTest {
  JDPUser user = TestProgram.user();
  /**
   * Events the list passes to its parent; the holder returns true, so they stop there.
   */
  Vector<Event> posted = new Vector<>();
  Frame frame = new Frame();
  JDPList list = new JDPList(user);

  /** A shown list of five rows: name, key "k"+row, icon 1 for even rows, and the given sort keys. */
  JDPList list(Object... sortKeys) {
    Panel holder = new Panel() {
      public boolean handleEvent(Event evt) {
        posted.add(evt);
        return true;
      }
    };
    holder.setLayout(new java.awt.BorderLayout());
    holder.add("Center", list);
    frame.add("Center", holder);
    frame.setSize(200, 200);
    frame.show();
    TestProgram.waitFor(() -> list.isShowing() && list.getFont() != null);
    String names[] = {"pear", "Apple", "fig", "kiwi", "date"};
    for (int i = 0; i < 5; i++) {
      // Even rows 0, 2 and 4 get icon 1 and odd rows icon 2; each row gets a one-element sort key
      // array, or null when no keys are given.
      list.addItem(names[i], "k" + i, i % 2 == 0 ? 1 : 2, sortKeys.length == 0 ? null : new Object[] {sortKeys[i]});
    }
    return list;
  }

  @AfterEach
  void close() {
    frame.dispose();
  }

  Event mouse(int id, int row, int clicks) {
    // The point is at x 30 and 3 pixels below the top of the row: for example, row 3 with 15-pixel
    // rows gives y 48.
    Event evt = new Event(list, System.currentTimeMillis(), id, 30, row * list.rowHeight() + 3, 0, 0);
    evt.clickCount = clicks;
    list.postEvent(evt);
    return posted.isEmpty() ? null : posted.lastElement();
  }

  String[] rows() {
    String rows[] = new String[list.countItems()];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = list.getItem(i) + "=" + list.getItemKey(i);
    }
    return rows;
  }

  @Test
  void clicksSelectOneRowOrToggleRowsInMultipleMode() {
    list();
    assertEquals(Event.LIST_SELECT, mouse(Event.MOUSE_DOWN, 1, 1).id);
    assertEquals(1, posted.lastElement().arg);
    mouse(Event.MOUSE_DOWN, 3, 1);
    assertArrayEquals(new int[] {3}, list.getSelectedIndexes());
    assertEquals("k3", list.getSelectedKey());
    // A clickCount of 2 posts ACTION_EVENT with the row's text, where a single click posted
    // LIST_SELECT with the index.
    Event action = mouse(Event.MOUSE_DOWN, 3, 2);
    assertEquals(Event.ACTION_EVENT, action.id);
    assertEquals("kiwi", action.arg);

    list.allowMultipleSelections(true);
    mouse(Event.MOUSE_DOWN, 0, 1);
    mouse(Event.MOUSE_DOWN, 4, 1);
    assertArrayEquals(new String[] {"k0", "k3", "k4"}, list.getSelectedKeys());
    // In multiple mode clicks toggle: row 3, selected earlier, is deselected, and the click on row
    // 9, past the five rows, changes nothing.
    assertEquals(Event.LIST_DESELECT, mouse(Event.MOUSE_DOWN, 3, 1).id);
    assertArrayEquals(new String[] {"pear", "date"}, list.getSelectedItems());
    mouse(Event.MOUSE_DOWN, 9, 1);
    assertEquals(2, list.getSelectedIndexes().length);
  }

  @Test
  void keysAndIconsAnswerForTheRowsShown() {
    list();
    assertEquals(null, list.getSelectedKey());
    assertArrayEquals(new String[] {null}, list.getSelectedKeyValue());
    list.select("fig");
    assertEquals("k2", list.getSelectedKey());
    assertEquals(4, list.getKeyItem("k4"));
    assertEquals(-1, list.getKeyItem("pear"));
    // Icon 1 went to rows 0, 2 and 4; no row has icon 7, which yields an empty array.
    assertArrayEquals(new String[] {"pear", "fig", "date"}, list.getItems(1));
    assertArrayEquals(new String[] {"k1", "k3"}, list.getItemKeys(2));
    assertEquals(0, list.getItems(7).length);
    list.setIcon(1, 1);
    assertArrayEquals(new String[] {"k0", "k1", "k2", "k4"}, list.getItemKeys(1));
  }

  @Test
  void sortingByStringKeysThenTheSortEventReversesIt() {
    list("pear", "Apple", "fig", "kiwi", "date");
    list.sortList();
    assertArrayEquals(new String[] {"Apple=k1", "date=k4", "fig=k2", "kiwi=k3", "pear=k0"}, rows());
    // The sort event, id 10003 with argument 0, reverses the order; lookup by name follows the
    // move, so Apple is now at row 4.
    list.postEvent(new Event(list, 10003, Integer.valueOf(0)));
    assertArrayEquals(new String[] {"pear=k0", "kiwi=k3", "fig=k2", "date=k4", "Apple=k1"}, rows());
    assertEquals(4, list.getItem("Apple"));
  }

  @Test
  void sortingByIntegerAndLongKeys() {
    list(30, 10, 50, 20, 40);
    list.sortList(0);
    assertArrayEquals(new String[] {"Apple=k1", "kiwi=k3", "pear=k0", "date=k4", "fig=k2"}, rows());
    list.clear();
    // 5000000000 is beyond the int range. The order -3, 7, 5000000000 shows that Long keys compare
    // by value, where text order would put "5000000000" before "7".
    list.addItem("b", "kb", 0, new Object[] {Long.valueOf(5000000000L)});
    list.addItem("a", "ka", 0, new Object[] {Long.valueOf(7L)});
    list.addItem("c", "kc", 0, new Object[] {Long.valueOf(-3L)});
    list.sortList();
    assertArrayEquals(new String[] {"c=kc", "a=ka", "b=kb"}, rows());
  }

  @Test
  void sortingByNameWithoutSortKeys() {
    list();
    list.sortList();
    assertArrayEquals(new String[] {"Apple=k1", "date=k4", "fig=k2", "kiwi=k3", "pear=k0"}, rows());
    list.postEvent(new Event(list, 10003, Integer.valueOf(0)));
    assertArrayEquals(new String[] {"pear=k0", "kiwi=k3", "fig=k2", "date=k4", "Apple=k1"}, rows());
  }

  @Test
  void removingARowTakesItsKeyAndKeepsThePositions() {
    list("pear", "Apple", "fig", "kiwi", "date");
    list.remove("unknown");
    assertEquals(5, list.countItems());
    // Removing row 2 drops fig and k2 together and moves kiwi up to row 2.
    list.remove(2);
    assertArrayEquals(new String[] {"pear=k0", "Apple=k1", "kiwi=k3", "date=k4"}, rows());
    assertEquals(2, list.getItem("kiwi"));
    list.remove("pear");
    list.sortList();
    assertArrayEquals(new String[] {"Apple=k1", "date=k4", "kiwi=k3"}, rows());
    list.removeAll();
    assertEquals(0, list.countItems());
  }

  @Test
  void draggingARowOntoAnotherMovesItWithItsKey() {
    list.setDragKey("rows");
    list.setAllowChangeOrder(false);
    assertEquals("rows", list.getDragKey());
    list.setAllowChangeOrder(true);
    list(5, 4, 3, 2, 1);
    mouse(Event.MOUSE_DOWN, 0, 1);
    mouse(Event.MOUSE_DRAG, 2, 0);
    assertEquals(true, list.dragPanel.isVisible());
    assertEquals("Drop here to change the position of this item", user.mainmsg.getStatusMsg());
    // Pressing on row 0 and releasing on row 3 moves pear to row 3. Its sort key 5 moves with it,
    // so the next sort by keys 1 to 5 gives date, kiwi, fig, Apple, pear.
    mouse(Event.MOUSE_UP, 3, 0);
    assertEquals(false, list.dragPanel.isVisible());
    assertArrayEquals(new String[] {"Apple=k1", "fig=k2", "kiwi=k3", "pear=k0", "date=k4"}, rows());
    assertEquals(3, list.getItem("pear"));
    list.sortList();
    assertArrayEquals(new String[] {"date=k4", "kiwi=k3", "fig=k2", "Apple=k1", "pear=k0"}, rows());
  }
}
