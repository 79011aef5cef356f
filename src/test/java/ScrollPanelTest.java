/*
 * Checks JDPScrollPanel twice: on the EmailMyFriend form, whose rows fit, and on a panel of 20
 * labels in a small frame, where the vertical bar scrollEast appears. The second test posts scroll
 * events to scrollEast and checks the panel's yOffset, the bar's value and where the rows land. It
 * covers the limits at 0 and at the preferred height minus the shown height.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import org.junit.jupiter.api.Test;

class ScrollPanelTest {
  @Test
  void theFormShowsItsRowsInAddOrderEachLabelAboveItsField() {
    TestProgram.user();
    EmailMyFriend form = TestProgram.find(EmailMyFriend.class);
    JDPScrollPanel rows = form.ScrollPanel2;
    // The form holds 14 left rows, indexes 0 to 13, so index 14 gives null; each row must sit
    // lower than the one before it.
    assertEquals(14, rows.getLineCount());
    assertSame(form.Label9, rows.getLeftComp(3));
    assertSame(form.fromAddress, rows.getLeftComp(4));
    assertSame(form.JDPButtons1, rows.getLeftComp(11));
    assertSame(form.mailServer, rows.getLeftComp(13));
    assertEquals(null, rows.getLeftComp(14));
    for (int i = 1; i < 14; i++) {
      assertTrue(rows.getLeftComp(i).location().y > rows.getLeftComp(i - 1).location().y);
    }
    assertFalse(rows.scrollEast.isVisible());
  }

  @Test
  void scrollEventsMoveTheRowsWithinTheirRange() throws Exception {
    TestProgram.user();
    Frame frame = new Frame();
    JDPScrollPanel panel = new JDPScrollPanel();
    Label rows[] = new Label[20];
    for (int i = 0; i < 20; i++) {
      rows[i] = new Label("Row " + i);
      panel.add("Left", rows[i]);
    }
    TextField right = new TextField("right", 10);
    panel.add("Right", right);
    frame.add("Center", panel);
    frame.setSize(300, 200);
    frame.show();
    TestProgram.waitFor(() -> panel.isShowing() && panel.scrollEast.isVisible());
    // A component added on the Right pairs with the last Left row added so far, row 19, and shares
    // its y.
    assertSame(right, panel.getRightComp(19));
    assertEquals(right.location().y, rows[19].location().y);
    int top = rows[0].location().y;
    // The farthest the rows can move: the preferred height minus the shown height.
    int max = panel.preferredSize().height - panel.size().height;
    assertFalse(panel.scrollSouth.isVisible());

    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_LINE_DOWN, null));
    assertEquals(20, panel.yOffset);
    assertEquals(top - 20, rows[0].location().y);
    // the step's own value is kept: the SCROLL_ABSOLUTE that follows it is dropped once
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_ABSOLUTE, null));
    assertEquals(20, panel.yOffset);
    // Two page steps would go past the end, so the offset stops at max, and the bar's value
    // matches it.
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_PAGE_DOWN, null));
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_PAGE_DOWN, null));
    assertEquals(max, panel.yOffset);
    assertEquals(max, panel.scrollEast.getValue());
    assertTrue(rows[19].location().y + rows[19].size().height <= panel.size().height);
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_PAGE_UP, null));
    assertEquals(max - panel.size().height, panel.yOffset);
    panel.scrollEast.setValue(10);
    // Two are posted because, by the rule noted above, the first SCROLL_ABSOLUTE after the page
    // step is dropped; the second applies the value 10.
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_ABSOLUTE, null));
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_ABSOLUTE, null));
    assertEquals(10, panel.yOffset);
    // A line step of 20 from 10 stops at 0 rather than -10, which puts row 0 back where it
    // started.
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_LINE_UP, null));
    assertEquals(0, panel.yOffset);
    assertEquals(top, rows[0].location().y);
    // scrolling down does not shift the rows sideways when they fit across
    panel.scrollEast.postEvent(new Event(panel.scrollEast, Event.SCROLL_LINE_DOWN, null));
    assertEquals(0, panel.xOffset);
    frame.dispose();
  }
}
