package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The school server's endpoints for notices, news, homework and course tables.
 */
public class NoticeApi {

	/** rows a list page holds */
	static final int PAGE = 5;

	static void register(final StubServer s) {
		// GET type (5 class notices, id a classid; 6 school notices, id a schoolid), id, teacherflag, curpage
		s.route("/api/teacher/NoticeList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String type = String.valueOf(req.get("type"));
				JsonArray rows;
				if ("5".equals(type)) {
					if (s.first("classes", "classid", String.valueOf(req.get("id"))) == null) {
						return StubServer.fail("没有这个班级");
					}
					rows = s.where("notices", "classid", String.valueOf(req.get("id")));
				} else if ("6".equals(type)) {
					rows = SchoolApi.schoolNotices(s, String.valueOf(req.get("id")));
				} else {
					return StubServer.fail("没有这种通知");
				}
				JsonArray notices = new JsonArray();
				List<JsonObject> all = SchoolApi.newest(rows, rows.size());
				for (JsonObject n : StubServer.page(all, req.get("curpage"), PAGE)) {
					notices.add(SchoolApi.listItem(n, "picturepath"));
				}
				JsonObject o = StubServer.ok();
				o.add("notices", notices);
				o.addProperty("totalpages", StubServer.pages(all.size(), PAGE));
				return o;
			}
		});
		// GET noticeid: the notice with its text as html
		s.route("/api/teacher/NoticeDetail", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject n = s.first("notices", "id", String.valueOf(req.get("noticeid")));
				if (n == null) {
					return StubServer.fail("没有这条通知");
				}
				JsonObject o = detail(n, "content");
				o.addProperty("picturepath", n.get("picturepath").getAsString());
				o.addProperty("username", name(s, n));
				return o;
			}
		});
		// POST {userid, title, picturepath, detail, type, id, innerflag}: a new class (5) or school (6) notice
		s.route("/api/teacher/NoticePublish", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject t = s.first("teachers", "userid", String.valueOf(req.get("userid")));
				if (t == null || StubServer.isEmpty(req.get("title"))) {
					return StubServer.fail("发布失败");
				}
				JsonObject n = new JsonObject();
				if ("5".equals(req.get("type"))) {
					JsonObject c = s.first("classes", "classid", String.valueOf(req.get("id")));
					if (c == null) {
						return StubServer.fail("没有这个班级");
					}
					n.addProperty("schoolid", c.get("schoolid").getAsInt());
					n.addProperty("classid", c.get("classid").getAsInt());
				} else {
					n.addProperty("schoolid", t.get("schoolid").getAsInt());
					n.addProperty("classid", 0);
				}
				n.addProperty("id", s.nextId("notices", "id"));
				n.addProperty("userid", t.get("userid").getAsInt());
				n.addProperty("title", req.get("title"));
				n.addProperty("content", String.valueOf(req.get("detail")));
				n.addProperty("picturepath", req.get("picturepath") == null ? "" : req.get("picturepath"));
				n.addProperty("innerflag", String.valueOf(req.get("innerflag")));
				n.addProperty("lasttime", System.currentTimeMillis());
				s.table("notices").add(n);
				return StubServer.ok();
			}
		});
		// POST {userid, noticeid}: removes a notice the user published
		s.route("/api/teacher/NoticeDelete", own(s, "notices", "noticeid", "只能删除自己发布的通知"));
		// GET type, curpage, teacherid: the news of the teacher's school, newest first
		s.route("/api/teacher/InfosList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject t = s.first("teachers", "teacherid", String.valueOf(req.get("teacherid")));
				if (t == null) {
					return StubServer.fail("没有这个老师");
				}
				JsonArray rows = s.where("news", "schoolid", t.get("schoolid").getAsString());
				List<JsonObject> all = SchoolApi.newest(rows, rows.size());
				JsonArray news = new JsonArray();
				for (JsonObject n : StubServer.page(all, req.get("curpage"), PAGE)) {
					news.add(SchoolApi.listItem(n, "picturePath"));
				}
				JsonObject o = StubServer.ok();
				o.add("news", news);
				o.addProperty("totalpages", StubServer.pages(all.size(), PAGE));
				return o;
			}
		});
		// GET infoid: a news item with its text as html (the app asks under /api/api/parent/, as ProInfoDetail builds it)
		s.route("/api/api/parent/InfoDetail", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject n = s.first("news", "id", String.valueOf(req.get("infoid")));
				if (n == null) {
					return StubServer.fail("没有这条资讯");
				}
				JsonObject o = detail(n, "content");
				o.addProperty("picturepath", n.get("picturePath").getAsString());
				return o;
			}
		});
		// 作业 (the app asks its detail with homworkid) and 课程表
		classItems(s, "homeworks", "/api/teacher/HomeworkList", "/api/teacher/HomeworkDetail", "homworkid",
				"/api/teacher/HomeworkPublish", "/api/teacher/HomeworkDelete", "homeworkid", "只能删除自己发布的作业");
		classItems(s, "courses", "/api/teacher/CoursekList", "/api/teacher/CoursekDetial", "courseid",
				"/api/teacher/CoursePublish", "/api/teacher/CourseDelete", "courseid", "只能删除自己发布的课程");
	}

	/** A class's homework or course tables: list by page, detail, publish, delete. */
	static void classItems(final StubServer s, final String table, String list, String detail,
			final String detailParam, String publish, String delete, String deleteParam, String refusal) {
		// GET classid, curpage: the class's items, newest first
		s.route(list, new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String classid = String.valueOf(req.get("classid"));
				if (s.first("classes", "classid", classid) == null) {
					return StubServer.fail("没有这个班级");
				}
				JsonArray rows = s.where(table, "classid", classid);
				List<JsonObject> all = SchoolApi.newest(rows, rows.size());
				JsonArray items = new JsonArray();
				for (JsonObject n : StubServer.page(all, req.get("curpage"), PAGE)) {
					JsonObject item = detail(n, "detail");
					item.remove("code");
					item.addProperty("username", n.get("username").getAsString());
					items.add(item);
				}
				JsonObject o = StubServer.ok();
				o.add(table, items);
				o.addProperty("totalpages", StubServer.pages(all.size(), PAGE));
				return o;
			}
		});
		// GET the item's id: the item, its detail html and its time as text
		s.route(detail, new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject n = s.first(table, "id", String.valueOf(req.get(detailParam)));
				if (n == null) {
					return StubServer.fail("没有这一条");
				}
				JsonObject o = detail(n, "detail");
				o.addProperty("username", n.get("username").getAsString());
				o.addProperty("lasttime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(n.get("lasttime").getAsLong())));
				return o;
			}
		});
		// POST {userid, title, detail, classid}: a new item for the class
		s.route(publish, new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject t = s.first("teachers", "userid", String.valueOf(req.get("userid")));
				JsonObject c = s.first("classes", "classid", String.valueOf(req.get("classid")));
				if (t == null || c == null || StubServer.isEmpty(req.get("title"))) {
					return StubServer.fail("发布失败");
				}
				JsonObject n = new JsonObject();
				n.addProperty("id", s.nextId(table, "id"));
				n.addProperty("classid", c.get("classid").getAsInt());
				n.addProperty("userid", t.get("userid").getAsInt());
				n.addProperty("username", t.get("name").getAsString());
				n.addProperty("title", req.get("title"));
				n.addProperty("detail", String.valueOf(req.get("detail")));
				n.addProperty("lasttime", System.currentTimeMillis());
				s.table(table).add(n);
				return StubServer.ok();
			}
		});
		// userid and the item's id: removes an item the user published
		s.route(delete, own(s, table, deleteParam, refusal));
	}


	/** The name of the teacher who published the row. */
	static String name(StubServer s, JsonObject row) {
		JsonObject t = row.has("userid") ? s.first("teachers", "userid", row.get("userid").getAsString()) : null;
		return t == null ? "" : t.get("name").getAsString();
	}

	/** A detail reply: id, title, lasttime and the row's text field as detail. */
	static JsonObject detail(JsonObject row, String text) {
		JsonObject o = StubServer.ok();
		o.addProperty("id", row.get("id").getAsInt());
		o.addProperty("title", row.get("title").getAsString());
		o.addProperty("detail", row.get(text).getAsString());
		o.addProperty("lasttime", row.get("lasttime").getAsLong());
		return o;
	}

	/** Deletes the row whose id is the given parameter, only for the user who published it. */
	static StubServer.Route own(final StubServer s, final String table, final String idParam, final String refusal) {
		return new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject row = s.first(table, "id", String.valueOf(req.get(idParam)));
				if (row == null || !row.has("userid") || !row.get("userid").getAsString().equals(req.get("userid"))) {
					return StubServer.fail(refusal);
				}
				s.table(table).remove(row);
				return StubServer.ok();
			}
		};
	}
}
