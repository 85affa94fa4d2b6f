package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The school server's endpoints for weekly recipes.
 */
public class RecipeApi {

	private static final String[] WEEKDAYS = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	static void register(final StubServer s) {
		// GET schoolid: the school's meal types (早点、早餐……) in their order
		s.route("/api/recipes/recipesTypes", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray types = new JsonArray();
				for (JsonElement e : s.where("recipeTypes", "schoolid", String.valueOf(req.get("schoolid")))) {
					JsonObject item = new JsonObject();
					item.addProperty("title", e.getAsJsonObject().get("title").getAsString());
					types.add(item);
				}
				JsonObject o = StubServer.ok();
				o.add("type", types);
				return o;
			}
		});
		// GET week (onweek 上周, thisweek 本周, nextweek 下周), schoolid: Monday to Sunday of that week, each day with its dishes
		s.route("/api/recipes/recipesWeekly", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String week = String.valueOf(req.get("week"));
				int offset = "onweek".equals(week) ? -1 : "thisweek".equals(week) ? 0 : "nextweek".equals(week) ? 1 : 99;
				if (offset == 99) {
					return StubServer.fail("没有这一周");
				}
				dateRows(s);
				LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(offset);
				JsonArray days = new JsonArray();
				for (int i = 0; i < 7; i++) {
					String date = monday.plusDays(i).toString();
					JsonArray gifted = new JsonArray();
					for (JsonElement e : s.where("recipes", "schoolid", String.valueOf(req.get("schoolid")))) {
						JsonObject r = e.getAsJsonObject();
						if (date.equals(r.get("date").getAsString())) {
							JsonObject dish = new JsonObject();
							dish.addProperty("id", r.get("id").getAsString());
							dish.addProperty("title", r.get("title").getAsString());
							dish.addProperty("content", r.get("content").getAsString());
							dish.addProperty("date", date);
							dish.addProperty("img", r.get("img").getAsString());
							gifted.add(dish);
						}
					}
					JsonObject day = new JsonObject();
					day.addProperty("date", date);
					day.addProperty("week", WEEKDAYS[i]);
					day.add("gifted", gifted);
					days.add(day);
				}
				JsonObject o = StubServer.ok();
				o.add("data", days);
				return o;
			}
		});
		// GET query (no picture) or POST JSON: schoolid, title (meal type), content (dish), date (y-M-d), img
		s.route("/api/recipes/recipesPublish", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String date = day(req.get("date"));
				if (StubServer.isEmpty(req.get("schoolid")) || StubServer.isEmpty(req.get("content")) || date == null) {
					return StubServer.fail("菜名和日期不能为空");
				}
				dateRows(s);
				int id = 0;
				for (JsonElement e : s.table("recipes")) {
					id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
				}
				JsonObject r = new JsonObject();
				r.addProperty("id", id + 1);
				r.addProperty("schoolid", req.get("schoolid"));
				r.addProperty("title", String.valueOf(req.get("title")));
				r.addProperty("content", req.get("content"));
				r.addProperty("date", date);
				r.addProperty("img", req.get("img") == null ? "" : req.get("img"));
				s.table("recipes").add(r);
				return StubServer.ok();
			}
		});
		// POST JSON schoolid, img, title, content, date, id: the dish changed in place
		s.route("/api/recipes/recipesUpdate", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject r = s.first("recipes", "id", String.valueOf(req.get("id")));
				String date = day(req.get("date"));
				if (r == null || StubServer.isEmpty(req.get("content")) || date == null) {
					return StubServer.fail("修改失败");
				}
				r.addProperty("img", req.get("img") == null ? "" : req.get("img"));
				r.addProperty("title", String.valueOf(req.get("title")));
				r.addProperty("content", req.get("content"));
				r.addProperty("date", date);
				return StubServer.ok();
			}
		});
		// POST JSON id: the dish removed
		s.route("/api/recipes/recipesDelete", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject r = s.first("recipes", "id", String.valueOf(req.get("id")));
				if (r == null) {
					return StubServer.fail("没有这道菜");
				}
				s.table("recipes").remove(r);
				return StubServer.ok();
			}
		});
	}

	/** Seed dishes give weeksAgo and weekday (1 Monday … 7 Sunday): dated in the week they fall in, relative to now. */
	private static void dateRows(StubServer s) {
		for (JsonElement e : s.table("recipes")) {
			JsonObject r = e.getAsJsonObject();
			if (!r.has("date")) {
				LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(r.get("weeksAgo").getAsInt());
				r.addProperty("date", monday.plusDays(r.get("weekday").getAsInt() - 1).toString());
			}
		}
	}

	/** The app sends 2024-3-5 (the date picker) or 2024-03-05; kept as yyyy-MM-dd, null when it is no date. */
	private static String day(String date) {
		try {
			return date == null ? null : LocalDate.parse(date.trim(), DateTimeFormatter.ofPattern("y-M-d")).toString();
		} catch (DateTimeParseException e) {
			return null;
		}
	}

}
