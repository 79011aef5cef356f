/*
 * Wraps an AWT TextField in a panel whose border layout stretches it to fill; getText and setText
 * pass straight to the field.
 */
import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextField;

/**
 * An editable text box component.
 */
public class JDPComboBox extends Panel {
  TextField text = new TextField();

  public JDPComboBox() {
    setLayout(new BorderLayout());
    add("Center", text);
  }

  public String getText() {
    return text.getText();
  }

  public void setText(String value) {
    text.setText(value);
  }
}
