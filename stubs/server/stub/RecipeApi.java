package stub;

/**
 * The school server's endpoints for weekly recipes.
 */
public class RecipeApi {

	static void register(final StubServer s) {
	}
}
