/*
 * Integration tests that run MySQL.main against a live local database named test and check its
 * captured stdout and stderr. setUp drops the table test before every test. One test rebuilds the
 * table from the /test.sql resource and inserts three rows, two with test4 = 12345. The other test
 * leaves the table absent.
 */
package com.evnoza;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Needs the MariaDB/MySQL server set up as the README says.
 */
public class MySQLTest {

	private Connection con;
	/**
	 * These are read when the instance is built, before runProgram redirects the streams. tearDown
	 * puts them back after each test.
	 */
	private final PrintStream stdout = System.out;
	private final PrintStream stderr = System.err;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();

	@Before
	public void setUp() throws SQLException {
		con = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "YOUR_PASSWORD");
		// This clears rows left by an earlier run, so the count depends only on this test's
		// inserts.
		con.createStatement().execute("DROP TABLE IF EXISTS test");
	}

	@After
	public void tearDown() throws SQLException {
		System.setOut(stdout);
		System.setErr(stderr);
		con.close();
	}

	private void runProgram() {
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		MySQL.main(new String[0]);
	}

	@Test
	public void countsMatchingRowsOfSchemaTable() throws Exception {

		// The whole resource is passed to a single execute call.
		String schema = new String(getClass().getResourceAsStream("/test.sql").readAllBytes(), StandardCharsets.UTF_8);
		con.createStatement().execute(schema);
		PreparedStatement insert = con.prepareStatement("INSERT INTO test (test1, test4) VALUES (?, ?)");
		// Two of the three values are 12345, so the expected count is 2.
		for (int value : new int[] { 12345, 12345, 54321 }) {
			insert.setString(1, "row");
			insert.setInt(2, value);
			insert.execute();
		}

		runProgram();

		assertTrue(out.toString(), out.toString().contains("Rows of select count: 2"));

	}

	@Test
	public void missingTablePrintsErrorAndNoCount() {

		runProgram();

		// The missing-table error has to go to stderr, and no count line may appear on stdout.
		assertTrue(err.toString(), err.toString().contains("doesn't exist"));
		assertFalse(out.toString(), out.toString().contains("Rows of select count"));

	}

}
