package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * The school server's endpoints for class albums, named albums and their photos. One table of albums serves
 * both album flows: the class albums by day (AlbumList by date, ImageList with userid) and the named albums
 * (AlbumList and ImageList by curpage). album_records holds views (type 1) and likes (type 2).
 */
public class AlbumApi {

	/** days of class albums in one AlbumList answer */
	static final int DAYS = 2;
	/** named albums, photos or comments in one page */
	static final int PAGE = 4;
	static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	static void register(final StubServer s) {
		// GET classid, date: the class's albums of DAYS days from date back, by day, and the day to ask next;
		// GET classid, curpage: the class's albums newest first, a page of them
		s.route("/api/teacher/AlbumList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				List<JsonObject> albums = newest(s.where("albums", "classid", String.valueOf(req.get("classid"))));
				JsonObject o = StubServer.ok();
				if (req.get("curpage") != null) {
					JsonArray items = new JsonArray();
					for (JsonObject a : StubServer.page(albums, req.get("curpage"), PAGE)) {
						JsonObject item = new JsonObject();
						item.addProperty("id", a.get("id").getAsInt());
						item.addProperty("name", text(a, "name").isEmpty() ? text(a, "memo") : text(a, "name"));
						item.addProperty("memo", text(a, "memo"));
						item.addProperty("picturePath", cover(s, a));
						item.addProperty("lasttime", lasttime(a));
						items.add(item);
					}
					o.add("albums", items);
					o.addProperty("totalpages", StubServer.pages(albums.size(), PAGE));
					return o;
				}
				String date = req.get("date") == null ? LocalDate.now().toString() : req.get("date");
				TreeMap<String, JsonArray> days = new TreeMap<String, JsonArray>(Collections.<String>reverseOrder());
				for (JsonObject a : albums) {
					String day = a.get("date").getAsString();
					if (day.compareTo(date) <= 0) {
						if (!days.containsKey(day)) {
							days.put(day, new JsonArray());
						}
						days.get(day).add(dated(s, a));
					}
				}
				JsonArray data = new JsonArray();
				String next = date;
				for (String day : days.keySet()) {
					if (data.size() == DAYS) {
						break;
					}
					JsonObject item = new JsonObject();
					item.addProperty("date", day);
					item.addProperty("week", WEEK[LocalDate.parse(day).getDayOfWeek().getValue() - 1]);
					item.add("albums", days.get(day));
					data.add(item);
					next = LocalDate.parse(day).minusDays(1).toString();
				}
				o.add("data", data);
				o.addProperty("nextdate", next);
				return o;
			}
		});
		// GET albumid, userid: the class album's photos and its uploader with the counts (islook: userid liked it);
		// GET albumid, curpage: a page of the named album's photos, newest first
		s.route("/api/teacher/ImageList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject a = s.first("albums", "id", String.valueOf(req.get("albumid")));
				if (a == null) {
					return StubServer.fail("没有这个相册");
				}
				List<JsonObject> images = StubServer.rows(s.where("album_images", "albumid", a.get("id").getAsString()));
				JsonObject o = StubServer.ok();
				JsonArray items = new JsonArray();
				boolean paged = req.get("curpage") != null;
				if (paged) {
					Collections.reverse(images);
				}
				for (JsonObject im : paged ? StubServer.page(images, req.get("curpage"), PAGE) : images) {
					JsonObject item = new JsonObject();
					item.addProperty("id", im.get("id").getAsInt());
					item.addProperty("lasttime", im.has("lasttime") ? im.get("lasttime").getAsLong() : lasttime(a));
					item.addProperty("memo", text(im, "memo"));
					item.addProperty("path", im.get("path").getAsString());
					items.add(item);
				}
				o.add("images", items);
				if (paged) {
					o.addProperty("totalpages", StubServer.pages(images.size(), PAGE));
					return o;
				}
				JsonObject teacher = s.first("teachers", "userid", a.get("userid").getAsString());
				JsonObject user = new JsonObject();
				user.addProperty("user_ID", a.get("userid").getAsInt());
				user.addProperty("name", teacher == null ? "" : teacher.get("name").getAsString());
				user.addProperty("logo", teacher == null ? "" : teacher.get("logo").getAsString());
				user.addProperty("time", a.get("date").getAsString());
				user.addProperty("count", images.size());
				user.addProperty("good", records(s, a, "2").size());
				user.addProperty("look", records(s, a, "1").size());
				user.addProperty("islook", record(s, a, "2", String.valueOf(req.get("userid"))) == null ? 0 : 1);
				JsonArray users = new JsonArray();
				users.add(user);
				o.add("user", users);
				return o;
			}
		});
		// POST userid, memo (URL-encoded), classid, images "a,b": a new class album of today with these photos;
		// POST userid, albumid, images [{memo, path}]: the photos added to the named album
		s.route("/api/teacher/ImagesAdd", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) throws Exception {
				if (req.get("albumid") != null) {
					JsonObject a = s.first("albums", "id", req.get("albumid"));
					if (a == null) {
						return StubServer.fail("没有这个相册");
					}
					for (JsonElement e : JsonParser.parseString(req.get("images")).getAsJsonArray()) {
						addImage(s, a, text(e.getAsJsonObject(), "path"), text(e.getAsJsonObject(), "memo"));
					}
					return StubServer.ok();
				}
				String images = req.get("images");
				if (images == null || images.isEmpty()) {
					return StubServer.fail("请选择照片");
				}
				String[] paths = images.split(",");
				JsonObject a = newAlbum(s, req, paths[0]);
				a.addProperty("memo", URLDecoder.decode(String.valueOf(req.get("memo")), "UTF-8"));
				for (String path : paths) {
					addImage(s, a, path, "");
				}
				return StubServer.ok();
			}
		});
		// POST userid, name, picturePath (the cover), memo, classid: a new named album
		s.route("/api/teacher/AlbumAdd", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				if (StubServer.isEmpty(req.get("name"))) {
					return StubServer.fail("相册名称不能为空");
				}
				JsonObject a = newAlbum(s, req, req.get("picturePath"));
				a.addProperty("name", req.get("name"));
				a.addProperty("memo", text(req.params, "memo"));
				return StubServer.ok();
			}
		});
		// POST userid, albumid: the named album and its photos removed; only its creator may (else code 1)
		s.route("/api/teacher/AlbumDelete", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				return delete(s, req.get("userid"), new String[] { String.valueOf(req.get("albumid")) });
			}
		});
		// GET userid, ids "1,2": the class albums removed; only their uploader may (else code 1, nothing removed)
		s.route("/api/teacher/AlbumsDelete", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				return delete(s, req.get("userid"), String.valueOf(req.get("ids")).split(","));
			}
		});
		// POST userid, images [{imageid}]: the photos removed
		s.route("/api/teacher/ImagesDelete", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				int removed = 0;
				for (JsonElement e : JsonParser.parseString(req.get("images")).getAsJsonArray()) {
					removed += remove(s, "album_images", "id", text(e.getAsJsonObject(), "imageid"));
				}
				return removed == 0 ? StubServer.fail("没有这些照片") : StubServer.ok();
			}
		});
		// POST userid, albumid, type: 1 records a view (once a user), 2 a like (code 1 when already liked)
		s.route("/api/teacher/AlbumLook", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject a = s.first("albums", "id", String.valueOf(req.get("albumid")));
				String type = String.valueOf(req.get("type"));
				if (a == null || !(type.equals("1") || type.equals("2"))) {
					return StubServer.fail("没有这个相册");
				}
				if (record(s, a, type, req.get("userid")) != null) {
					if (type.equals("1")) {
						return StubServer.ok();
					}
					JsonObject o = StubServer.fail("已经赞过了");
					o.addProperty("code", 1);
					return o;
				}
				JsonObject teacher = s.first("teachers", "userid", String.valueOf(req.get("userid")));
				JsonObject r = new JsonObject();
				r.addProperty("albumid", a.get("id").getAsInt());
				r.addProperty("userid", req.get("userid"));
				r.addProperty("name", teacher == null ? String.valueOf(req.get("userid")) : teacher.get("name").getAsString());
				r.addProperty("type", Integer.parseInt(type));
				s.table("album_records").add(r);
				return StubServer.ok();
			}
		});
		// POST userid, albumid: the user's like taken back
		s.route("/api/teacher/AlbumCancel", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject a = s.first("albums", "id", String.valueOf(req.get("albumid")));
				JsonObject like = a == null ? null : record(s, a, "2", req.get("userid"));
				if (like == null) {
					return StubServer.fail("还没有赞过");
				}
				s.table("album_records").remove(like);
				return StubServer.ok();
			}
		});
		// GET type, albumid: who viewed (1) or liked (2) the album
		s.route("/api/teacher/recordList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject a = s.first("albums", "id", String.valueOf(req.get("albumid")));
				if (a == null) {
					return StubServer.fail("没有这个相册");
				}
				JsonArray data = new JsonArray();
				for (JsonObject r : records(s, a, String.valueOf(req.get("type")))) {
					JsonObject item = new JsonObject();
					item.addProperty("user_ID", r.get("userid").getAsString());
					item.addProperty("name", r.get("name").getAsString());
					data.add(item);
				}
				JsonObject o = StubServer.ok();
				o.add("data", data);
				return o;
			}
		});
		// GET albumid, curpage: a page of the album's comments, newest first
		s.route("/api/teacher/AlbumCommentList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				List<JsonObject> comments = newest(s.where("album_comments", "albumid", String.valueOf(req.get("albumid"))));
				JsonArray items = new JsonArray();
				for (JsonObject c : StubServer.page(comments, req.get("curpage"), PAGE)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", c.get("id").getAsInt());
					item.addProperty("name", c.get("name").getAsString());
					item.addProperty("content", c.get("content").getAsString());
					item.addProperty("lasttime", c.get("lasttime").getAsLong());
					items.add(item);
				}
				JsonObject o = StubServer.ok();
				o.addProperty("totalpages", StubServer.pages(comments.size(), PAGE));
				o.add("comments", items);
				return o;
			}
		});
		// POST userid, albumid, content (kept as sent, URL-encoded): a comment by the user
		s.route("/api/teacher/AlbumCommentPublish", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject teacher = s.first("teachers", "userid", String.valueOf(req.get("userid")));
				if (s.first("albums", "id", String.valueOf(req.get("albumid"))) == null || teacher == null
						|| text(req.params, "content").isEmpty()) {
					return StubServer.fail("评论失败");
				}
				JsonObject c = new JsonObject();
				c.addProperty("id", s.nextId("album_comments", "id"));
				c.addProperty("albumid", Integer.parseInt(req.get("albumid")));
				c.addProperty("userid", req.get("userid"));
				c.addProperty("name", teacher.get("name").getAsString());
				c.addProperty("content", req.get("content"));
				c.addProperty("lasttime", System.currentTimeMillis());
				s.table("album_comments").add(c);
				return StubServer.ok();
			}
		});
	}

	/** A class album as AlbumList by date gives it. */
	static JsonObject dated(StubServer s, JsonObject a) {
		JsonObject item = new JsonObject();
		item.addProperty("id", a.get("id").getAsInt());
		item.addProperty("picturePath", cover(s, a));
		item.addProperty("memo", text(a, "memo"));
		item.addProperty("lasttime", lasttime(a));
		item.addProperty("count", s.where("album_images", "albumid", a.get("id").getAsString()).size());
		item.addProperty("good", records(s, a, "2").size());
		item.addProperty("look", records(s, a, "1").size());
		return item;
	}

	static JsonObject newAlbum(StubServer s, StubServer.Req req, String cover) {
		JsonObject a = new JsonObject();
		a.addProperty("id", s.nextId("albums", "id"));
		a.addProperty("classid", Integer.parseInt(req.get("classid")));
		a.addProperty("userid", Integer.parseInt(req.get("userid")));
		a.addProperty("picturePath", cover);
		a.addProperty("date", LocalDate.now().toString());
		a.addProperty("lasttime", System.currentTimeMillis());
		s.table("albums").add(a);
		return a;
	}

	static void addImage(StubServer s, JsonObject a, String path, String memo) {
		JsonObject im = new JsonObject();
		im.addProperty("id", s.nextId("album_images", "id"));
		im.addProperty("albumid", a.get("id").getAsInt());
		im.addProperty("path", path);
		im.addProperty("memo", memo);
		im.addProperty("lasttime", System.currentTimeMillis());
		s.table("album_images").add(im);
	}

	/** Removes the albums with their photos, views, likes and comments, when all of them are the user's. */
	static JsonObject delete(StubServer s, String userid, String[] ids) {
		for (String id : ids) {
			JsonObject a = s.first("albums", "id", id);
			if (a == null) {
				return StubServer.fail("没有这个相册");
			}
			if (!a.get("userid").getAsString().equals(userid)) {
				JsonObject o = StubServer.fail("只能删除自己上传的相册");
				o.addProperty("code", 1);
				return o;
			}
		}
		for (String id : ids) {
			remove(s, "albums", "id", id);
			remove(s, "album_images", "albumid", id);
			remove(s, "album_records", "albumid", id);
			remove(s, "album_comments", "albumid", id);
		}
		return StubServer.ok();
	}

	/** The album's cover: its picturePath, else its first photo. */
	static String cover(StubServer s, JsonObject a) {
		if (!text(a, "picturePath").isEmpty()) {
			return text(a, "picturePath");
		}
		JsonArray images = s.where("album_images", "albumid", a.get("id").getAsString());
		return images.size() == 0 ? "" : images.get(0).getAsJsonObject().get("path").getAsString();
	}

	static List<JsonObject> records(StubServer s, JsonObject a, String type) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : StubServer.rows(s.where("album_records", "albumid", a.get("id").getAsString()))) {
			if (r.get("type").getAsString().equals(type)) {
				out.add(r);
			}
		}
		return out;
	}

	static JsonObject record(StubServer s, JsonObject a, String type, String userid) {
		for (JsonObject r : records(s, a, type)) {
			if (r.get("userid").getAsString().equals(userid)) {
				return r;
			}
		}
		return null;
	}

	/** A seed album has only its date: it was made as that day began. */
	static long lasttime(JsonObject a) {
		if (a.has("lasttime")) {
			return a.get("lasttime").getAsLong();
		}
		return LocalDate.parse(a.get("date").getAsString()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	static String text(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
	}

	static String text(java.util.Map<String, String> params, String field) {
		return params.get(field) == null ? "" : params.get(field).trim();
	}


	static List<JsonObject> newest(JsonArray rows) {
		List<JsonObject> list = StubServer.rows(rows);
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(lasttime(b), lasttime(a));
			}
		});
		return list;
	}


	static int remove(StubServer s, String table, String field, String value) {
		JsonArray rows = s.table(table);
		int removed = 0;
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject o = rows.get(i).getAsJsonObject();
			if (o.has(field) && o.get(field).getAsString().equals(value)) {
				rows.remove(i);
				removed++;
			}
		}
		return removed;
	}
}
