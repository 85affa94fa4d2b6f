package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The school server's endpoints for today's learning, and the partner content host's stories and guides.
 */
public class LearnApi {

	/** today's learning items a page (FindLearnToday) */
	static final int PAGE = 10;

	static void register(final StubServer s) {
		// partner, GET: every book, ordered by grade and ordernum, with each book's grade name; the grades
		s.route("/case/books", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				List<JsonObject> books = StubServer.rows(s.table("books"));
				Collections.sort(books, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						int g = Integer.compare(a.get("gradeid").getAsInt(), b.get("gradeid").getAsInt());
						return g != 0 ? g : Integer.compare(a.get("ordernum").getAsInt(), b.get("ordernum").getAsInt());
					}
				});
				JsonArray booklist = new JsonArray();
				for (JsonObject b : books) {
					JsonObject item = withUrls(s, b, "cover");
					JsonObject grade = s.first("grades", "id", b.get("gradeid").getAsString());
					item.addProperty("gradename", grade == null ? "" : grade.get("name").getAsString());
					booklist.add(item);
				}
				JsonObject o = new JsonObject();
				o.add("booklist", booklist);
				o.add("gradelist", s.table("grades").deepCopy());
				o.addProperty("tag", "books");
				return o;
			}
		});
		// partner, GET bookId, pnum, page: one page of the book's chapters (stories)
		s.route("/case/partner/list", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray all = s.where("chapters", "bookId", String.valueOf(req.get("bookId")));
				JsonObject o = new JsonObject();
				o.add("caselist", page(s, all, req.get("pnum"), req.get("page"), "cover", "link"));
				o.addProperty("bookId", req.get("bookId"));
				o.addProperty("page", number(req.get("page"), 1));
				o.addProperty("totalCount", all.size());
				return o;
			}
		});
		// partner, GET bookId: the book's guides, as a bare JSON array
		s.route("/guide/partner/list", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray out = new JsonArray();
				for (JsonElement e : s.where("guides", "bookId", String.valueOf(req.get("bookId")))) {
					out.add(withUrls(s, e.getAsJsonObject(), "cover", "link"));
				}
				return out;
			}
		});
		// partner, GET pnum, page: one page of the model lessons
		s.route("/article/partner/list", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray all = s.table("lessons");
				JsonObject o = new JsonObject();
				o.add("dataList", page(s, all, req.get("pnum"), req.get("page"), "cover", "link"));
				o.addProperty("page", number(req.get("page"), 1));
				o.addProperty("pnum", number(req.get("pnum"), PAGE));
				o.addProperty("totalCount", all.size());
				return o;
			}
		});
		// GET type, classid, creator, curpage: the class's items of that type, newest first, PAGE a page
		s.route("/api/learntoday/FindLearnToday", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				if (req.get("classid") == null || s.first("classes", "classid", req.get("classid")) == null) {
					return StubServer.fail("没有这个班级");
				}
				List<JsonObject> items = new ArrayList<JsonObject>();
				for (JsonElement e : s.where("learntoday", "class_id", req.get("classid"))) {
					if (e.getAsJsonObject().get("type").getAsString().equals(req.get("type"))) {
						items.add(e.getAsJsonObject());
					}
				}
				Collections.sort(items, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Long.compare(b.get("create_date").getAsLong(), a.get("create_date").getAsLong());
					}
				});
				JsonArray sorted = new JsonArray();
				for (JsonObject item : items) {
					sorted.add(item);
				}
				JsonObject o = StubServer.ok();
				o.add("data", page(s, sorted, String.valueOf(PAGE), req.get("curpage"), "cover", "link"));
				o.addProperty("resultCode", 1);
				o.addProperty("resultMsg", "成功");
				o.addProperty("totalPage", StubServer.pages(items.size(), PAGE));
				return o;
			}
		});
		// POST {type, class_id, creator, id: the guide's id, cover, link, brief, title}: adds the guide to the
		// class's items; a guide the class has already gets resultCode "0"
		s.route("/api/learntoday/AddLearnToday", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				if (req.get("class_id") == null || s.first("classes", "classid", req.get("class_id")) == null) {
					return StubServer.fail("没有这个班级");
				}
				int max = 0;
				for (JsonElement e : s.table("learntoday")) {
					JsonObject row = e.getAsJsonObject();
					max = Math.max(max, row.get("id").getAsInt());
					if (row.get("class_id").getAsString().equals(req.get("class_id"))
							&& row.get("type").getAsString().equals(req.get("type"))
							&& row.get("learn_id").getAsString().equals(req.get("id"))) {
						JsonObject o = StubServer.ok();
						o.addProperty("resultCode", "0");
						o.addProperty("resultMsg", "已添加过");
						return o;
					}
				}
				JsonObject row = new JsonObject();
				row.addProperty("id", max + 1);
				row.addProperty("learn_id", number(req.get("id"), 0));
				row.addProperty("type", number(req.get("type"), 1));
				row.addProperty("class_id", req.get("class_id"));
				row.addProperty("creator", req.get("creator"));
				row.addProperty("title", req.get("title"));
				row.addProperty("brief", req.get("brief"));
				row.addProperty("cover", req.get("cover"));
				row.addProperty("link", req.get("link"));
				row.addProperty("create_date", System.currentTimeMillis());
				s.table("learntoday").add(row);
				JsonObject o = StubServer.ok();
				o.addProperty("resultCode", "1");
				o.addProperty("resultMsg", "添加成功");
				return o;
			}
		});
		// POST {class_id, creator, id}: removes the class's item
		s.route("/api/learntoday/DelLearnToday", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray table = s.table("learntoday");
				for (int i = 0; i < table.size(); i++) {
					JsonObject row = table.get(i).getAsJsonObject();
					if (row.get("id").getAsString().equals(req.get("id"))
							&& row.get("class_id").getAsString().equals(req.get("class_id"))) {
						table.remove(i);
						return StubServer.ok();
					}
				}
				return StubServer.fail("没有这条今日学习");
			}
		});
	}


	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** Rows (page-1)*size .. page*size-1 of all, each with its urls made whole. */
	static JsonArray page(StubServer s, JsonArray all, String size, String page, String... urls) {
		int n = Math.max(1, number(size, PAGE));
		int from = (Math.max(1, number(page, 1)) - 1) * n;
		JsonArray out = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + n); i++) {
			out.add(withUrls(s, all.get(i).getAsJsonObject(), urls));
		}
		return out;
	}

	/** A copy of the row whose fields naming a path on this server ("/partner/...") become whole URLs. */
	static JsonObject withUrls(StubServer s, JsonObject row, String... fields) {
		JsonObject o = row.deepCopy();
		for (String f : fields) {
			if (o.has(f) && o.get(f).getAsString().startsWith("/")) {
				o.addProperty(f, s.base + o.get(f).getAsString());
			}
		}
		return o;
	}
}
