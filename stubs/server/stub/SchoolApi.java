package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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
					notices.add(listItem(n, "picturepath"));
				}
				JsonArray news = new JsonArray();
				for (JsonObject n : newest(s.where("news", "schoolid", school), 3)) {
					news.add(listItem(n, "picturePath"));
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
		// POST multipart, file part "file": keeps the picture and answers its name under /kindergarten/uploads/
		s.route("/api/parent/ImageUpload", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				StubServer.Upload file = req.files.get("file");
				if (file == null) {
					return StubServer.fail("没有上传文件");
				}
				JsonObject o = StubServer.ok();
				o.addProperty("url", s.store("/kindergarten/uploads/", file.filename, file.data));
				return o;
			}
		});
		// POST {userid, newlogo}: the user's avatar becomes the uploaded picture
		s.route("/api/parent/UserLogoUpdate", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject t = s.first("teachers", "userid", String.valueOf(req.get("userid")));
				if (t == null || req.get("newlogo") == null) {
					return StubServer.fail("没有这个用户");
				}
				t.addProperty("logo", req.get("newlogo"));
				JsonObject o = StubServer.ok();
				o.addProperty("userid", t.get("userid").getAsInt());
				o.addProperty("logo", req.get("newlogo"));
				return o;
			}
		});
		// POST {userid, oldpassword, newpassword} (MD5): changes the password when the old one matches
		s.route("/api/parent/PhoneValidate", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject t = s.first("teachers", "userid", String.valueOf(req.get("userid")));
				if (t == null || !t.get("password").getAsString().equalsIgnoreCase(String.valueOf(req.get("oldpassword")))
						|| req.get("newpassword") == null) {
					return StubServer.fail("原密码错误");
				}
				t.addProperty("password", req.get("newpassword"));
				return StubServer.ok();
			}
		});
		// GET type, id, token: keeps the device's push token for the user
		s.route("/api/public/DeviceToken", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				if (req.get("id") == null || req.get("token") == null) {
					return StubServer.fail("缺少参数");
				}
				removeTokens(s, req.get("type"), req.get("id"), req.get("token"));
				JsonObject row = new JsonObject();
				row.addProperty("type", req.get("type"));
				row.addProperty("id", req.get("id"));
				row.addProperty("token", req.get("token"));
				s.table("devicetokens").add(row);
				return StubServer.ok();
			}
		});
		// GET type, id, token: forgets the device's push token (all the user's tokens when none is given)
		s.route("/api/public/cancelToken", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				removeTokens(s, req.get("type"), req.get("id"), req.get("token"));
				return StubServer.ok();
			}
		});
		// GET apptype: the newest version of that app, with its notes and download address
		s.route("/api/public/VertionUpdate", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject v = null;
				for (JsonElement e : s.where("versions", "apptype", String.valueOf(req.get("apptype")))) {
					if (v == null || e.getAsJsonObject().get("vertion").getAsInt() > v.get("vertion").getAsInt()) {
						v = e.getAsJsonObject();
					}
				}
				if (v == null) {
					return StubServer.fail("没有这个应用");
				}
				JsonObject o = StubServer.ok();
				o.addProperty("vertion", v.get("vertion").getAsInt());
				o.addProperty("content", v.get("content").getAsString());
				o.addProperty("path", s.base + v.get("path").getAsString());
				return o;
			}
		});
	}

	/** Drops the push tokens of a user (of one token, when given). */
	static void removeTokens(StubServer s, String type, String id, String token) {
		JsonArray rows = s.table("devicetokens");
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject r = rows.get(i).getAsJsonObject();
			if (r.get("type").getAsString().equals(String.valueOf(type)) && r.get("id").getAsString().equals(String.valueOf(id))
					&& (token == null || r.get("token").getAsString().equals(token))) {
				rows.remove(i);
			}
		}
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

	/** A notice or news row as the lists give it: id, title, its picture field, lasttime. */
	static JsonObject listItem(JsonObject n, String picture) {
		JsonObject item = new JsonObject();
		item.addProperty("id", n.get("id").getAsInt());
		item.addProperty("title", n.get("title").getAsString());
		item.addProperty(picture, n.get(picture).getAsString());
		item.addProperty("lasttime", n.get("lasttime").getAsLong());
		return item;
	}

	/** The rows newest first (by lasttime), at most max of them. */
	static List<JsonObject> newest(JsonArray rows, int max) {
		List<JsonObject> list = StubServer.rows(rows);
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
