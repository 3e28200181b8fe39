/*
 * Stand-in for a MongoDB server, for trying the service where none can be installed: it runs the
 * in-memory backend of mongo-java-server on localhost:27017 (or the port given as the first argument)
 * until it is stopped. Nothing is kept after it stops.
 */
package stubs.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoServerStandIn {

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("localhost", port);
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
		System.out.println("MongoDB stand-in listening on localhost:" + port);
		Thread.currentThread().join();
	}
}
