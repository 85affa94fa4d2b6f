package stub;

/**
 * The school server's endpoints for class videos.
 */
public class VideoApi {

	static void register(final StubServer s) {
	}
}
