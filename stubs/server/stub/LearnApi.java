package stub;

/**
 * The school server's endpoints for today's learning, and the partner content host's stories and guides.
 */
public class LearnApi {

	static void register(final StubServer s) {
	}
}
