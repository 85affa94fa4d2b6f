package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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
		// GET teacherid: the teacher's classes, each with the count of students waiting for approval (state 0)
		s.route("/api/teacher/TeacherMapClassList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray classes = new JsonArray();
				for (JsonElement e : s.where("classes", "teacherid", String.valueOf(req.get("teacherid")))) {
					JsonObject c = e.getAsJsonObject();
					JsonObject item = new JsonObject();
					item.addProperty("classid", c.get("classid").getAsInt());
					item.addProperty("classname", c.get("classname").getAsString());
					item.addProperty("topteacherflag", true);
					int pending = 0;
					for (JsonElement st : s.where("students", "classid", c.get("classid").getAsString())) {
						if (st.getAsJsonObject().get("state").getAsInt() == 0) {
							pending++;
						}
					}
					item.addProperty("count", pending);
					classes.add(item);
				}
				JsonObject o = StubServer.ok();
				o.add("classes", classes);
				o.addProperty("totalpages", 1);
				return o;
			}
		});
		// GET schoolid: the school's three newest notices and news
		s.route("/api/teacher/NewMessage", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String school = String.valueOf(req.get("schoolid"));
				JsonArray notices = new JsonArray();
				for (JsonObject n : newest(schoolNotices(s, school), 3)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", n.get("id").getAsInt());
					item.addProperty("title", n.get("title").getAsString());
					item.addProperty("picturepath", n.get("picturepath").getAsString());
					item.addProperty("lasttime", n.get("lasttime").getAsLong());
					notices.add(item);
				}
				JsonArray news = new JsonArray();
				for (JsonObject n : newest(s.where("news", "schoolid", school), 3)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", n.get("id").getAsInt());
					item.addProperty("title", n.get("title").getAsString());
					item.addProperty("picturePath", n.get("picturePath").getAsString());
					item.addProperty("lasttime", n.get("lasttime").getAsLong());
					news.add(item);
				}
				JsonObject o = StubServer.ok();
				o.add("notice", notices);
				o.add("news", news);
				return o;
			}
		});
		// GET classid: today's attendance: the class's students, those on leave today, those not signed in
		s.route("/api/kaoqin/ClassStatus", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String classid = req.get("classid");
				JsonObject c = s.first("classes", "classid", String.valueOf(classid));
				if (c == null) {
					return StubServer.fail("没有这个班级");
				}
				String today = LocalDate.now().toString();
				JsonArray happy = new JsonArray();
				JsonArray unsignin = new JsonArray();
				int total = 0;
				for (JsonElement e : s.where("students", "classid", classid)) {
					JsonObject st = e.getAsJsonObject();
					if (st.get("state").getAsInt() != 1) {
						continue;
					}
					total++;
					String id = st.get("studentid").getAsString();
					JsonObject leave = todays(s, "leaves", id, today);
					if (leave != null) {
						JsonObject item = student(st);
						item.addProperty("reason", leave.get("reason").getAsString());
						item.addProperty("date", today);
						// the app reads the time of the leave as epoch milliseconds in text
						item.addProperty("time", String.valueOf(LocalDate.now().atTime(java.time.LocalTime.parse(leave.get("time").getAsString()))
								.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
						happy.add(item);
					} else if (todays(s, "signins", id, today) == null) {
						unsignin.add(student(st));
					}
				}
				JsonObject o = StubServer.ok();
				o.addProperty("total", total);
				o.addProperty("date", today);
				o.addProperty("classname", c.get("classname").getAsString());
				o.add("happyStudents", happy);
				o.add("unsigninStudents", unsignin);
				return o;
			}
		});
		// GET userid: the user's name and avatar
		s.route("/api/parent/UserLogo", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject t = s.first("teachers", "userid", String.valueOf(req.get("userid")));
				if (t == null) {
					return StubServer.fail("没有这个用户");
				}
				JsonObject o = StubServer.ok();
				o.addProperty("userid", t.get("userid").getAsInt());
				o.addProperty("logo", t.get("logo").getAsString());
				o.addProperty("name", t.get("name").getAsString());
				return o;
			}
		});
	}

	/** The school's own notices (those of no class). */
	static JsonArray schoolNotices(StubServer s, String schoolid) {
		JsonArray out = new JsonArray();
		for (JsonElement e : s.where("notices", "schoolid", schoolid)) {
			if (e.getAsJsonObject().get("classid").getAsInt() == 0) {
				out.add(e);
			}
		}
		return out;
	}

	/** The rows newest first (by lasttime), at most max of them. */
	static List<JsonObject> newest(JsonArray rows, int max) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : rows) {
			list.add(e.getAsJsonObject());
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get("lasttime").getAsLong(), a.get("lasttime").getAsLong());
			}
		});
		return list.subList(0, Math.min(max, list.size()));
	}

	/** A student's row of a day table (leaves, signins) for the given date, or null. */
	static JsonObject todays(StubServer s, String table, String studentid, String date) {
		for (JsonElement e : s.where(table, "studentid", studentid)) {
			if (date.equals(e.getAsJsonObject().get("date").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject student(JsonObject st) {
		JsonObject item = new JsonObject();
		item.addProperty("studentid", st.get("studentid").getAsString());
		item.addProperty("studentname", st.get("name").getAsString());
		item.addProperty("tel", st.get("phone").getAsString());
		return item;
	}
}
