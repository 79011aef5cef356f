/*
 * Loads a JDPList through JDPJagg from an in-memory H2 table, with the id column as keys and the
 * chosen columns as row names. The tests check the rows, keys and status message for a query that
 * matches, one that finds nothing and one that fails.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadListTest {
  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes, so the table
   * made in fruit() outlives that method's connection.
   */
  static final String URL = "jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1";
  JDPUser user = TestProgram.user();
  JDPList list = new JDPList(user, null);

  @BeforeAll
  static void fruit() throws Exception {
    try (Connection c = DriverManager.getConnection(URL); Statement s = c.createStatement()) {
      s.execute("CREATE TABLE fruit (id INT PRIMARY KEY, name VARCHAR(20), price INT)");
      s.execute("INSERT INTO fruit VALUES (1, 'pear', 3), (2, 'apple', 1), (5, 'plum', 2)");
    }
  }

  @Test
  void loadListShowsTheMatchingRecordsWithTheirKeys() {
    // Loading replaces this row: only pear (price 3) and plum (price 2) pass "price > 1", with
    // keys 1 and 5.
    list.addItem("old", "old");
    list.loadList(user, new JDPJagg(URL), "fruit", "id", "name", "price > 1");
    assertEquals(2, list.getItemCount());
    assertEquals("pear", list.getItem(0));
    assertEquals("1", list.getItemKey(0));
    assertEquals("plum", list.getItem(1));
    assertEquals("5", list.getItemKey(1));
    assertEquals("", user.mainmsg.getStatusMsg());
    list.loadList(user, new JDPJagg(URL), "fruit", "id", "name,price", "");
    // Two display columns are joined with a bar after each value, so apple with price 1 gives
    // "apple|1|".
    assertEquals("apple|1|", list.getItem(1));
    assertEquals(1, list.getKeyItem("2"));
  }

  @Test
  void noMatchOrAFailingQueryLeavesTheListEmptyAndSaysWhy() {
    list.loadList(user, new JDPJagg(URL), "fruit", "id", "name", "price > 9");
    assertEquals(0, list.getItemCount());
    assertEquals("No records found that match the selected criteria", user.mainmsg.getStatusMsg());
    list.loadList(user, new JDPJagg(URL), "vegetable", "id", "name", "");
    assertEquals(0, list.getItemCount());
    assertTrue(user.mainmsg.getStatusMsg().startsWith("Table \"VEGETABLE\" not found"), user.mainmsg.getStatusMsg());
    // Clears the error message this test left in the status bar.
    user.mainmsg.clearStatusMsg();
  }
}
