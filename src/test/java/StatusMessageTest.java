import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatusMessageTest {
  JDPStatusMessage status = TestProgram.user().mainmsg;

  @Test
  void aTimedMessageClearsItselfAndANewerOneStays() throws Exception {
    status.setStatusMsg("Saving", 1);
    assertEquals("Saving", status.getStatusMsg());
    TestProgram.waitFor(() -> status.getStatusMsg().equals(""));
    status.setStatusMsg("first", 1);
    status.setStatusMsg("second", 0);
    Thread.sleep(1500);
    assertEquals("second", status.getStatusMsg());
    status.clearStatusMsg();
  }

  @Test
  void anInfoMessageShowsAndClearsItself() {
    status.setInfoMsg("A hint", 300);
    TestProgram.waitFor(() -> status.getStatusMsg().equals("A hint"));
    assertEquals(status.infoFont, status.message.getFont());
    TestProgram.waitFor(() -> status.getStatusMsg().equals(""));
  }

  @Test
  void standardMessagesAreTranslatedOnlyWhileALanguageIsLoaded(@TempDir Path dir) throws Exception {
    status.setStatusMsg("Record successfully added.", 0);
    assertEquals("Record successfully added.", status.getStatusMsg());
    JDPLang.load(dir.resolve("missing.properties").toString());
    assertNull(JDPLang.p);
    Path file = dir.resolve("de.properties");
    Files.writeString(file, "Message4=Datensatz hinzugef\\u00fcgt.\nMessage10=Nichts gefunden\n");
    JDPLang.load(file.toString());
    try {
      status.setStatusMsg("Record successfully added.", 0);
      assertEquals("Datensatz hinzugef\u00fcgt.", status.getStatusMsg());
      status.setStatusMsg("No records found that match the selected criteria", 0);
      assertEquals("Nichts gefunden", status.getStatusMsg());
      status.setStatusMsg("Saving", 0);
      assertEquals("Saving", status.getStatusMsg());
    } finally {
      JDPLang.p = null;
      status.clearStatusMsg();
    }
  }

  @Test
  void theServerFormWritesTheMessageToItsStream() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new JDPStatusMessage(null, new PrintStream(out), "nightly").setStatusMsg("done", 5);
    assertEquals("5\u0003nightly: done\u0002", out.toString());
  }
}
