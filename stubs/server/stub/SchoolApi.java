package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The school server's teacher endpoints: login and the teacher's own data.
 */
public class SchoolApi {

	static void register(final StubServer s) {
		// POST {phone, password: MD5}: the teacher whose phone and stored MD5 password match
		s.route("/api/teacher/TeacherLogin", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject t = s.first("teachers", "phone", String.valueOf(req.get("phone")));
				if (t == null || !t.get("password").getAsString().equalsIgnoreCase(String.valueOf(req.get("password")))) {
					return StubServer.fail("手机号或密码错误");
				}
				JsonObject o = StubServer.ok();
				o.addProperty("name", t.get("name").getAsString());
				o.addProperty("userid", t.get("userid").getAsInt());
				o.addProperty("teacherid", t.get("teacherid").getAsInt());
				o.addProperty("schoolid", t.get("schoolid").getAsInt());
				o.addProperty("forceflag", false);
				return o;
			}
		});
	}
}
