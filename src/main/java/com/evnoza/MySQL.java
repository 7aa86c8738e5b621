/*
 * Times a query on a local MySQL "test" table over JDBC: the constructor connects, selects rows
 * whose test4 is 12345, counts them while iterating the result set, then closes the connection.
 * Other methods can rebuild the table and fill it with one million rows, 50001 of them carrying
 * 12345; they all share the one connection field, so connect must run first.
 */
package com.evnoza;

import com.evnoza.util.DateUtility;
import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;
import java.util.UUID;

public class MySQL {

	private Connection con;

	public static void main(String[] args) {
		new MySQL();
	}

	public MySQL() {

		// Any failure from connect lands in the catch, so close is skipped; selectTest handles its
		// own errors, so close still runs after it.
		try {

			connect();
			selectTest();
			con.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void connect() throws Exception {

		try {

			// Register Driver
			Class.forName("com.mysql.jdbc.Driver").newInstance();

			// Get Connection
			con = (Connection) DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "YOUR_PASSWORD");

		} catch (Exception e) {
			// The constructor prints the failure and skips the query.
			throw e;
		}

	}

	private void createTable() throws SQLException {

		try {

			// Clear Test Table
			con.createStatement().execute("DROP TABLE test");

			// Create Test Table
			con.createStatement()
					.execute("CREATE TABLE test (" + "id INTEGER not NULL AUTO_INCREMENT, " + " test1 VARCHAR(255), "
							+ " test2 VARCHAR(255), " + " test3 VARCHAR(255), " + " test4 INTEGER, "
							+ " PRIMARY KEY ( id ))");

		} catch (SQLException e) {
			e.printStackTrace();
			con.close();
		}

	}

	private void insertBenchmarkVeri() {

		try {
			Statement st = (Statement) con.createStatement();
			Random generator = new Random();

			int x = 0;


			int ayniKayitLimit = 50000;
			int nrCount = 0;

			long startTime = System.currentTimeMillis();

			System.out.println("startTime for insert operation in ms: " + startTime + " sys date: "
					+ DateUtility.getToday());

			// Each row is a separate execute on one statement; with JDBC's default auto-commit,
			// every insert commits on its own.
			for (int i = 0; i < 1000000; i++) {

				// Garbage collection is requested four times: at 0, 250000, 500000 and 750000.
				if (i % 250000 == 0)
					System.gc();

				String randomString = UUID.randomUUID().toString();

				String c = randomString.substring(0, 5);
				String d = randomString.substring(5, 10);
				String e = randomString.substring(10, 15);

				// As in the MongoDB loader, nrCount reaches 50000 inclusive, so 50001 rows get
				// 12345.
				if (ayniKayitLimit >= nrCount) {

					nrCount++;

					st.execute("INSERT INTO `test` (`test1`, `test2`, `test3`, `test4`) VALUES (" + "'" + c + "', '" + d
							+ "', '" + e + "', 12345)");

				} else {

					x = generator.nextInt(9999);

					// x is 0 to 9998 and sent quoted; MySQL converts it for the INTEGER column,
					// and it never equals 12345.
					st.execute("INSERT INTO `test` (`test1`, `test2`, `test3`, `test4`) VALUES (" + "'" + c + "', '" + d
							+ "', '" + e + "', '" + x + "')");

				}

			}

			long totalTime = DateUtility.getSecondsBetween(startTime, System.currentTimeMillis());

			System.out.println("totalTime of insert operation in second: " + totalTime);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void selectTest() {

		try {

			Statement st = (Statement) con.createStatement();

			ResultSet res;

			long startTime = System.currentTimeMillis();

			res = st.executeQuery("SELECT * FROM test WHERE `test4`=12345");

			long totalTime = System.currentTimeMillis() - startTime;

			System.out.println("Select time: " + totalTime + " ms");

			startTime = System.currentTimeMillis();

			int count = 0;

			// count ends at the number of rows whose test4 is 12345.
			while (res.next()) {

				count++;
			}

			totalTime = System.currentTimeMillis() - startTime;

			System.out.println("Fetch time of select operation in ms: " + totalTime);

			System.out.println("Rows of select count: " + count);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
