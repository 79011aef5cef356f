import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * The database gateway. Its path is a JDBC URL (for instance
 * jdbc:mariadb://localhost/test?user=root); it connects when it first runs SQL.
 */
public class JDPJagg {
  String jaggPath;
  Connection connection;

  public JDPJagg(String jaggPath) {
    this.jaggPath = jaggPath;
  }

  /** Runs the query and returns its records, a String[] of the column values each. */
  public Vector query(String sql) throws Exception {
    if (connection == null) {
      // Connects on the first query and keeps the connection for later ones. A failed connect
      // throws and leaves it null, so the next query tries again.
      connection = DriverManager.getConnection(jaggPath);
    }
    Vector records = new Vector();
    // The statement and result set are closed after each query; the connection stays open.
    try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
      int columns = rs.getMetaData().getColumnCount();
      while (rs.next()) {
        String record[] = new String[columns];
        for (int i = 0; i < columns; i++) {
          // JDBC columns count from 1; an SQL NULL gives a null element.
          record[i] = rs.getString(i + 1);
        }
        records.addElement(record);
      }
    }
    return records;
  }
}
