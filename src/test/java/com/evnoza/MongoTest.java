/*
 * Starts an in-memory MongoDB server on localhost:27017 and inserts four documents into test.test,
 * two of them with the integer 12345. It then runs Mongo.main with System.out captured and expects
 * the output to report a count of 2.
 */
package com.evnoza;

import static org.junit.Assert.assertTrue;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MongoTest {

	@Test
	public void countsOnlyIntegerMatches() {

		MongoServer server = new MongoServer(new MemoryBackend());
		// The client below connects to this same host and port.
		server.bind("localhost", 27017);
		PrintStream stdout = System.out;
		try (MongoClient client = new MongoClient("localhost", 27017)) {

			DBCollection collection = client.getDB("test").getCollection("test");
			collection.insert(new BasicDBObject("test4", 12345));
			collection.insert(new BasicDBObject("test4", 12345));
			// text and other numbers must not match the integer query
			collection.insert(new BasicDBObject("test4", "12345"));
			collection.insert(new BasicDBObject("test4", 54321));

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Autoflush makes each println reach the buffer before the assertion reads it.
			System.setOut(new PrintStream(out, true));
			Mongo.main(new String[0]);

			assertTrue(out.toString(), out.toString().contains("Rows of select count: 2"));

		} finally {
			// This runs even when the assertion fails, so later tests print to the real console
			// and find the port free.
			System.setOut(stdout);
			server.shutdownNow();
		}

	}

}
