/*
 * Checks the program's starting state. The welcome screen must sit directly in the panel loader,
 * which is also the user's menu panel, and must show the welcome document and the EmailMyFriend
 * form, with the status bar empty. A preload of a screen name that has no class, run on the
 * calling thread, must leave panelNames null.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProgramTest {
  @Test
  void startShowsTheWelcomeScreenWithItsDocumentAndTheForm() {
    JDPUser user = TestProgram.user();
    JDPPanelLoader loader = TestProgram.find(JDPPanelLoader.class);
    JDPWelcome welcome = TestProgram.find(JDPWelcome.class);
    assertSame(loader, welcome.getParent());
    assertSame(loader, user.jdpMenuPanel);
    assertTrue(welcome.HTMLPanel1.text.getText().startsWith("Welcome"));
    assertTrue(welcome.HTMLPanel1.text.getText().contains("tell a friend about the program"));
    assertTrue(welcome.EmailMyFriend1.isShowing());
    assertTrue(welcome.HTMLPanel1.size().width > 0);
    assertEquals("", user.mainmsg.getStatusMsg());
    JDPLoaderProcessThread preload = new JDPLoaderProcessThread(new String[] {"NoSuchScreen"});
    preload.run();
    assertNull(preload.panelNames);
  }
}
