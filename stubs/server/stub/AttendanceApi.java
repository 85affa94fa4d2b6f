package stub;

/**
 * The school server's endpoints for attendance and the class roster.
 */
public class AttendanceApi {

	static void register(final StubServer s) {
	}
}
