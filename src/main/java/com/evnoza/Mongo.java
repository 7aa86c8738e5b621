/*
 * Times a query on a local MongoDB "test" collection: the constructor connects, finds documents
 * whose test4 is the integer 12345, counts them and closes the client. The db and collection
 * fields carry state between methods, so connect must run before any other method, and a loader
 * can fill the collection with one million documents.
 */
package com.evnoza;

import com.evnoza.util.DateUtility;
import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.MongoClient;

import java.util.Random;
import java.util.UUID;

public class Mongo {

	private DB db;
	private DBCollection collection;
	MongoClient mongoClient;

	public static void main(String[] args) {
		new Mongo();
	}

	public Mongo() {

		// connect sets mongoClient and db, which selectTest and the close call below depend on.
		connect();
		selectTest();
		mongoClient.close();

	}

	private void connect() {

		try {
			mongoClient = new MongoClient("localhost", 27017);
			db = mongoClient.getDB("test");
			System.out.println("Connected to database successfully");
		} catch (Exception e) {
			// A failure ends the run here, before the query.
			throw e;
		}

	}

	private void createTable() {

		try {

			// The collection is dropped and a fresh handle taken; MongoDB recreates it on the
			// first insert.
			db.getCollection("test").drop();
			collection = db.getCollection("test");
			System.out.println("Collection created successfully");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void insertBenchmarkVeri() {

		int x = 0;
		Random generator = new Random();

		int ayniKayitLimit = 50000;
		int nrCount = 0;

		try {
			long startTime = System.currentTimeMillis();

			System.out.println("startTime for insert operation in ms: " + startTime + " sys date: "
					+ DateUtility.getToday());

			for (int i = 0; i < 1000000; i++) {

				if (i % 10000 == 0)
					System.gc();

				String randomString = UUID.randomUUID().toString();

				// Three 5-character slices of the UUID text; d and e each include one of its
				// hyphens, at indexes 8 and 13.
				String c = randomString.substring(0, 5);
				String d = randomString.substring(5, 10);
				String e = randomString.substring(10, 15);

				// nrCount runs from 0 to 50000 inclusive before this test fails, so the first
				// 50001 documents get the integer 12345.
				if (ayniKayitLimit >= nrCount) {

					nrCount++;

					BasicDBObject document = new BasicDBObject();
					document.put("test1", c);
					document.put("test2", d);
					document.put("test3", e);
					document.put("test4", 12345);

					collection.insert(document);

				} else {

					// nextInt(9999) gives 0 to 9998, stored as a string, so these documents never
					// match the integer query.
					x = generator.nextInt(9999);

					BasicDBObject document = new BasicDBObject();
					document.put("test1", c);
					document.put("test2", d);
					document.put("test3", e);
					document.put("test4", String.valueOf(x));

					collection.insert(document);

				}

			}

			long totalTime = DateUtility.getSecondsBetween(startTime, System.currentTimeMillis());

			System.out.println("totalTime of insert operation in second: " + totalTime);
		} catch (Exception exc) {
			exc.printStackTrace();
		}

	}

	private void selectTest() {

		try {

			collection = db.getCollection("test");

			BasicDBObject query = new BasicDBObject();
			query.put("test4", 12345);

			long startTime = System.currentTimeMillis();

			// find returns a lazy cursor, so this time covers building it; the query itself runs
			// on the first hasNext below.
			DBCursor cursor = collection.find(query);

			long totalTime = System.currentTimeMillis() - startTime;
			System.out.println("Select time: " + totalTime + " ms");

			// count the documents matched by the query

			startTime = System.currentTimeMillis();
			int count = 0;
			while (cursor.hasNext()) {
				count++;
				cursor.next();
			}

			totalTime = System.currentTimeMillis() - startTime;

			System.out.println("Fetch time of select operation in ms: " + totalTime);

			System.out.println("Rows of select count: " + count);

		} catch (Exception exc) {
			exc.printStackTrace();
		}

	}

}
