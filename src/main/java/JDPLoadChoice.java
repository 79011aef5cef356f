import java.util.Vector;

/**
 * Fills a list from a database table: one row a record, showing the valueNames columns, with the
 * indexNames column as its key in keys. whereString, when given, is the query's search conditions.
 */
public class JDPLoadChoice {
  public JDPLoadChoice(JDPUser user, JDPJagg jagg, JDPList list, String tableName, String indexNames,
      String valueNames, String whereString, Vector keys) {
    // The index column comes first, so record[0] is the key and the rest are the shown values.
    String sql = "SELECT " + indexNames + "," + valueNames + " FROM " + tableName;
    // A null or empty whereString adds no WHERE clause.
    if (whereString != null && whereString.length() > 0) {
      sql += " WHERE " + whereString;
    }
    user.mainmsg.setStatusMsg("Accessing database...", 0);
    Vector records;
    try {
      records = jagg.query(sql);
    } catch (Exception e) {
      // On failure, list and keys are left unchanged.
      user.mainmsg.setStatusMsg(e.getMessage(), 0);
      return;
    }
    if (records.size() == 0) {
      user.mainmsg.setStatusMsg("No records found that match the selected criteria", 10);
      return;
    }
    for (int i = 0; i < records.size(); i++) {
      String record[] = (String[])records.elementAt(i);
      // The shown values are the record without its key column.
      String values[] = new String[record.length - 1];
      System.arraycopy(record, 1, values, 0, values.length);
      // A single value column is added as one string, several as an array.
      if (values.length == 1) {
        list.addItem(values[0]);
      } else {
        list.addItem(values);
      }
      // Keys are appended in the same order as the rows added to list.
      keys.addElement(record[0]);
    }
    user.mainmsg.clearStatusMsg();
  }
}
