package stub;

/**
 * The school server's endpoints for class albums, named albums and their photos.
 */
public class AlbumApi {

	static void register(final StubServer s) {
	}
}
