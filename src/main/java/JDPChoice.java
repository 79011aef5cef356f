/*
 * Wraps an AWT Choice in a panel whose border layout stretches it to fill; adding, reading and
 * selecting items pass straight to the Choice.
 */
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Panel;

/**
 * A choice component: one of its items is selected.
 */
public class JDPChoice extends Panel {
  Choice choice = new Choice();

  public JDPChoice() {
    setLayout(new BorderLayout());
    add("Center", choice);
  }

  public void addItem(String item) {
    choice.addItem(item);
  }

  public String getSelectedItem() {
    return choice.getSelectedItem();
  }

  public void select(String item) {
    choice.select(item);
  }
}
