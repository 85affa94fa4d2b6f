package stub;

/**
 * The school server's endpoints for notices, news, homework and course tables.
 */
public class NoticeApi {

	static void register(final StubServer s) {
	}
}
