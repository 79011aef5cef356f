import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.InputStream;

/**
 * Stand-in for the HTML browser panel: an HTML renderer is not rebuilt here. It shows the text
 * of a document from the class path, with the markup left out, in a read-only text area.
 */
public class JDPBrowser extends JDPClassLayout {
  JDPUser user;
  TextArea text;

  public void InitClass(JDPUser user, Panel targetPanel, String moduleParameter) {
    this.user = user;
    this.targetPanel = targetPanel;
    setLayout(new BorderLayout());
    text = new TextArea("", 10, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
    text.setEditable(false);
    add("Center", text);
  }

  public void setDocname(String name) {
    // A missing resource gives a null stream, so readAllBytes throws and the catch below reports
    // the document as not found.
    try (InputStream in = JDPBrowser.class.getClassLoader().getResourceAsStream(name)) {
      String html = new String(in.readAllBytes(), "UTF-8");
      // Drops every tag, then turns each run of blank or whitespace-only lines into one blank
      // line: "a\n  \n\t\nb" becomes "a\n\nb".
      text.setText(html.replaceAll("<[^>]*>", "").replaceAll("\n[ \t]*(\n[ \t]*)+", "\n\n").trim());
    } catch (Exception e) {
      user.mainmsg.setStatusMsg("Document " + name + " could not be found.", 10);
    }
  }
}
