package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The school server's endpoints for class videos.
 */
public class VideoApi {

	/** rows per page of the video list and of a video's comments */
	static final int PAGE = 5;

	static void register(final StubServer s) {
		// GET curpage, type, typeid, userid: the videos of one class (type 1, typeid the class), newest first,
		// each with its like and comment counts and whether this user liked it
		s.route("/api/mv/MvList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonArray mine = new JsonArray();
				for (JsonElement e : s.where("videos", "typeid", String.valueOf(req.get("typeid")))) {
					if (e.getAsJsonObject().get("type").getAsString().equals(req.get("type"))) {
						mine.add(e);
					}
				}
				List<JsonObject> all = SchoolApi.newest(mine, mine.size());
				JsonArray out = new JsonArray();
				for (JsonObject v : StubServer.page(all, req.get("curpage"), PAGE)) {
					String mvid = v.get("mvid").getAsString();
					JsonObject item = new JsonObject();
					for (String f : new String[] { "mvid", "title", "detail", "lasttime", "mv_url", "img_url", "name", "logo" }) {
						item.add(f, v.get(f));
					}
					item.addProperty("count", s.where("mvlikes", "mvid", mvid).size());
					item.addProperty("commentNum", s.where("mvcomments", "mvid", mvid).size());
					item.addProperty("iscount", liked(s, mvid, req.get("userid")) != null ? 1 : 0);
					out.add(item);
				}
				JsonObject o = StubServer.ok();
				o.addProperty("totalpages", StubServer.pages(all.size(), PAGE));
				o.add("mvlist", out);
				return o;
			}
		});
		// GET mvid, userid: like a video once
		s.route("/api/mv/MvLook", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				if (s.first("videos", "mvid", req.get("mvid")) == null) {
					return StubServer.fail("没有这个视频");
				}
				if (liked(s, req.get("mvid"), req.get("userid")) != null) {
					return StubServer.fail("已经赞过了");
				}
				JsonObject like = new JsonObject();
				like.addProperty("mvid", Integer.parseInt(req.get("mvid")));
				like.addProperty("userid", Integer.parseInt(req.get("userid")));
				s.table("mvlikes").add(like);
				return StubServer.ok();
			}
		});
		// GET mvid, userid: take the like back
		s.route("/api/mv/MvCancel", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				JsonObject like = liked(s, req.get("mvid"), req.get("userid"));
				if (like == null) {
					return StubServer.fail("还没有赞过");
				}
				s.table("mvlikes").remove(like);
				return StubServer.ok();
			}
		});
		// GET curpage, mvid: a video's comments, newest first
		s.route("/api/mv/MvCommentList", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				List<JsonObject> all = SchoolApi.newest(s.where("mvcomments", "mvid", req.get("mvid")), Integer.MAX_VALUE);
				JsonArray out = new JsonArray();
				for (JsonObject c : StubServer.page(all, req.get("curpage"), PAGE)) {
					out.add(c);
				}
				JsonObject o = StubServer.ok();
				o.addProperty("totalpages", StubServer.pages(all.size(), PAGE));
				o.add("comments", out);
				return o;
			}
		});
		// POST JSON {userid, mvid, content (URL-encoded by the app)}: adds a comment in the user's name
		s.route("/api/mv/MvCommentPublish", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				String content = req.get("content");
				if (s.first("videos", "mvid", req.get("mvid")) == null || content == null || content.isEmpty()) {
					return StubServer.fail("评论失败");
				}
				JsonObject c = new JsonObject();
				c.addProperty("id", s.nextId("mvcomments", "id"));
				c.addProperty("mvid", Integer.parseInt(req.get("mvid")));
				c.addProperty("content", content);
				c.addProperty("lasttime", System.currentTimeMillis());
				author(s, req.get("userid"), c);
				s.table("mvcomments").add(c);
				return StubServer.ok();
			}
		});
		// multipart "file": keeps the video under /api/resource/mv/ and a thumbnail under /api/resource/mvimg/
		// (the stub can't take a frame out of the video, so the thumbnail is the seed's placeholder picture)
		s.route("/api/mv/MvUpload", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) throws Exception {
				StubServer.Upload file = req.files.get("file");
				if (file == null || file.data.length == 0) {
					return StubServer.fail("没有收到视频");
				}
				byte[] thumb = Files.readAllBytes(new File(System.getProperty("jinwawa.files", "stubs/server/files"),
						"api/resource/mvimg/seed/video.png").toPath());
				JsonObject o = StubServer.ok();
				o.addProperty("mv_url", s.store("/api/resource/mv/", file.filename, file.data));
				o.addProperty("img_url", s.store("/api/resource/mvimg/", "thumb.png", thumb));
				return o;
			}
		});
		// GET userid, title, detail, mv_url, img_url, type, typeid: publishes an uploaded video
		s.route("/api/mv/MvPublish", new StubServer.Route() {
			@Override
			public JsonElement handle(StubServer.Req req) {
				if (req.get("mv_url") == null || req.get("mv_url").isEmpty() || req.get("typeid") == null) {
					return StubServer.fail("发布失败");
				}
				JsonObject v = new JsonObject();
				v.addProperty("mvid", s.nextId("videos", "mvid"));
				v.addProperty("type", Integer.parseInt(req.get("type")));
				v.addProperty("typeid", Integer.parseInt(req.get("typeid")));
				for (String f : new String[] { "title", "detail", "mv_url", "img_url" }) {
					v.addProperty(f, req.get(f) == null ? "" : req.get(f));
				}
				v.addProperty("lasttime", System.currentTimeMillis());
				author(s, req.get("userid"), v);
				s.table("videos").add(v);
				return StubServer.ok();
			}
		});
	}



	static JsonObject liked(StubServer s, String mvid, String userid) {
		for (JsonElement e : s.where("mvlikes", "mvid", mvid)) {
			if (e.getAsJsonObject().get("userid").getAsString().equals(userid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}


	/** Puts the user's id, name and avatar on a new row. */
	static void author(StubServer s, String userid, JsonObject row) {
		JsonObject t = s.first("teachers", "userid", String.valueOf(userid));
		row.addProperty("userid", userid);
		row.addProperty("name", t == null ? null : t.get("name").getAsString());
		row.addProperty("logo", t == null ? "" : t.get("logo").getAsString());
	}
}
