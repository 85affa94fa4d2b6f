package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;

/**
 * The school server's endpoints for attendance and the class roster.
 */
public class AttendanceApi {

	static void register(final StubServer s) {
		// GET date, userid (the teacher), reason, studentid: the student is on leave that day; code 2 when already on leave
		s.route("/api/kaoqin/StudentHappy", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String studentid = req.get("studentid");
				String date = req.get("date");
				if (s.first("students", "studentid", String.valueOf(studentid)) == null || date == null) {
					return StubServer.fail("没有这个学生");
				}
				if (SchoolApi.todays(s, "leaves", studentid, date) != null) {
					JsonObject o = StubServer.fail("已经请过假");
					o.addProperty("code", 2);
					return o;
				}
				JsonArray leaves = s.table("leaves");
				int id = 0;
				for (JsonElement e : leaves) {
					id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
				}
				JsonObject leave = new JsonObject();
				leave.addProperty("id", id + 1);
				leave.addProperty("studentid", Integer.parseInt(studentid));
				leave.addProperty("date", date);
				leave.addProperty("time", LocalTime.now().withSecond(0).withNano(0).toString());
				leave.addProperty("reason", String.valueOf(req.get("reason")));
				leave.addProperty("userid", String.valueOf(req.get("userid")));
				leaves.add(leave);
				return StubServer.ok();
			}
		});
		// GET studentid: today's leave of the student is taken back
		s.route("/api/kaoqin/CancelQinjia", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject leave = SchoolApi.todays(s, "leaves", String.valueOf(req.get("studentid")), LocalDate.now().toString());
				if (leave == null) {
					return StubServer.fail("今天没有请假");
				}
				s.table("leaves").remove(leave);
				return StubServer.ok();
			}
		});
		// GET classid: the class's admitted students (state 1)
		s.route("/api/teacher/stuList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray data = new JsonArray();
				for (JsonElement e : s.where("students", "classid", String.valueOf(req.get("classid")))) {
					JsonObject st = e.getAsJsonObject();
					if (st.get("state").getAsInt() == 1) {
						JsonObject item = guardian(st);
						item.addProperty("logo", st.get("logo").getAsString());
						item.addProperty("address", st.get("address").getAsString());
						data.add(item);
					}
				}
				JsonObject o = StubServer.ok();
				o.add("data", data);
				return o;
			}
		});
		// GET classid: the students waiting for approval (state 0); logo is a full URL
		s.route("/api/teacher/stuAudit", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray data = new JsonArray();
				for (JsonElement e : s.where("students", "classid", String.valueOf(req.get("classid")))) {
					JsonObject st = e.getAsJsonObject();
					if (st.get("state").getAsInt() == 0) {
						JsonObject item = guardian(st);
						item.addProperty("id", st.get("studentid").getAsInt());
						String logo = st.get("logo").getAsString();
						item.addProperty("logo", logo.isEmpty() ? "" : s.base + "/kindergarten/uploads/" + logo);
						data.add(item);
					}
				}
				JsonObject o = StubServer.ok();
				o.add("data", data);
				return o;
			}
		});
		// POST classid, studentid, teacherid (query), type=2 to refuse: a pending student is admitted (state 1) or refused (state 2)
		s.route("/api/teacher/Audit", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject st = s.first("students", "studentid", String.valueOf(req.get("studentid")));
				JsonObject c = s.first("classes", "classid", String.valueOf(req.get("classid")));
				if (st == null || c == null || st.get("state").getAsInt() != 0 || !st.get("classid").getAsString().equals(req.get("classid"))
						|| !c.get("teacherid").getAsString().equals(req.get("teacherid"))) {
					return StubServer.fail("没有这个待审学生");
				}
				st.addProperty("state", "2".equals(req.get("type")) ? 2 : 1);
				return StubServer.ok();
			}
		});
	}

	static JsonObject guardian(JsonObject st) {
		JsonObject item = new JsonObject();
		item.addProperty("name", st.get("name").getAsString());
		item.addProperty("guardian", st.get("guardian").getAsString());
		item.addProperty("guardianContact", st.get("phone").getAsString());
		return item;
	}
}
