import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stands in for a MongoDB server: an in-memory server (mongo-java-server) bound to
 * localhost:27017 that runs until the process is stopped. Its collections start empty.
 */
public class MongoStandIn {

	public static void main(String[] args) {
		// Unlike a real MongoDB server, this one loses its data on exit.
		new MongoServer(new MemoryBackend()).bind("localhost", 27017);
		System.out.println("MongoDB stand-in listening on localhost:27017");
	}

}
