/*
 * Static helpers that each send one server request and then load the answer into the screen that
 * asked for it. Most build a request object and send it through NetworkUtil's
 * requestASyncDialogFg. A few build the URL themselves and call xUtils' x.http().get instead. In
 * most PostAdapter callbacks, req.resp is cast to the request's own response type, the code is
 * checked against 0, fields or lists on the passed activity or fragment are written, and that
 * screen's update method is called. The paged list helpers share one pattern: page 1 clears the
 * list, a non-empty page advances the screen's counter i, and the pull-to-refresh header or footer
 * is closed on both the end and exception paths. Several helpers also write shared static state:
 * User preferences, MainActivity.instance and MainActivity.position, HomeApplication.stuQusList,
 * and ImageListActivity.alist and clist. Other screens then read what these calls leave behind.
 */
package com.example.protocol;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.example.jinwawademo.AddAlbumActivity;
import com.example.jinwawademo.AlbumListActivity;
import com.example.jinwawademo.AssignmentsAndCourseDetailsActivity;
import com.example.jinwawademo.AttendanceActivity;
import com.example.jinwawademo.ClassNoticeListActivity;
import com.example.jinwawademo.CourseListActivity;
import com.example.jinwawademo.DailyRecipesActivity;
import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.HomeworkListActivity;
import com.example.jinwawademo.ImageListActivity;
import com.example.jinwawademo.InfoDetailActivity;
import com.example.jinwawademo.JobFragment;
import com.example.jinwawademo.LoginActivity;
import com.example.jinwawademo.MainActivity;
import com.example.jinwawademo.MainFragment;
import com.example.jinwawademo.MingshiDetailActivity;
import com.example.jinwawademo.MyClassAlbumActivity;
import com.example.jinwawademo.MyClassVideoActivity;
import com.example.jinwawademo.MyFragment;
import com.example.jinwawademo.NoticeListActivity;
import com.example.jinwawademo.SelectClassActivity;
import com.example.jinwawademo.User;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.jinwawademo.bean.TeachersClassList;
import com.example.jinwawademo.bean.UserImageInfo;
import com.example.jinwawademo.fragment.InfoListActivity;
import com.example.jinwawademo.fragment.JinriActivity;
import com.example.jinwawademo.fragment.JinriFabuActivity;
import com.example.jinwawademo.fragment.MingshiActivity;
import com.example.jinwawademo.fragment.MingshiShipinListActivity;
import com.example.jinwawademo.fragment.RequestStudentListActivity;
import com.example.jinwawademo.fragment.StudentsListActivity;
import com.example.jinwawademo.fragment.VideoDetailActivity;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.xiaoshuidi.ProAddLearnToday;
import com.example.protocol.xiaoshuidi.ProBookList;
import com.example.protocol.xiaoshuidi.ProChapterList;
import com.example.protocol.xiaoshuidi.ProFindLearnToday;
import com.example.protocol.xiaoshuidi.ProGuideList;
import com.example.protocol.xiaoshuidi.ProVideoList;
import com.example.util.CalendarUtil;
import com.example.util.MD5;
import com.google.gson.Gson;
import com.lc.caipu.ProWeeklyMenu;
import com.lc.chaowenben.chaoClassInformActivity;
import com.lc.chaowenben.chaoCurriculumActivity;
import com.lc.chaowenben.chaoHomeworkCoursePublishActivity;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Has no fields and only static methods, so callers use it without creating an instance.
 */
public class ProtocolTest {

	// 老师登录
	public static void doTeacherLogin(final String username, final String pwd, final LoginActivity context) {
		// The request carries the password exactly as typed; a hash of it is made only when it is
		// stored locally on success.
		final ProTeacherLogin req = new ProTeacherLogin(username, pwd);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				int code;
				// code is read from the base response before any cast, so a failed login never
				// touches the login-specific response type.
				code = req.resp.code;
				if (code == 0) {
					// The cast to ProTeacherLoginResp happens only on code 0, when the response is
					// expected to carry userid, schoolid, teacherid and name.
					ProTeacherLogin.ProTeacherLoginResp resp = (ProTeacherLogin.ProTeacherLoginResp) req.resp;
					HomeApplication.showToast("登陆成功");
					User.setIsOnline(
							HomeApplication.getInstance().getApplicationContext(),
							true);
					// The login account is saved from the server's userid, not from the typed
					// username; appending "" turns a numeric id such as 12 into the string "12".
					User.setUserLoginAccount(
							HomeApplication.getInstance().getApplicationContext(),
							resp.userid + "");
					User.setSchoolId(HomeApplication.getInstance()
							.getApplicationContext(), resp.schoolid + "");
					User.setTeacherId(HomeApplication.getInstance()
							.getApplicationContext(), resp.teacherid + "");
					User.setUserNickName(HomeApplication.getInstance()
							.getApplicationContext(), resp.name + "");
					// The typed username is what gets stored as the phone number.
					User.setUserPhone(HomeApplication.getInstance()
							.getApplicationContext(), username);
					// The local copy of the password is the MD5 digest from MD5.getMD5, not the
					// plain text.
					User.setMiMa(HomeApplication.getInstance()
							.getApplicationContext(), MD5.getMD5(pwd));
					// success() runs only after every User value above is written, so the login
					// screen can read the stored ids as soon as it is told.
					context.success();
				} else {
					HomeApplication.showToast("登陆失败");
				}
				if (code == -1) {
					HomeApplication.showToast("登陆失败");
				}
				// The PostAdapter default runs last, after the login state has been stored.
				super.onEndWhileMainThread(req);
			}

			@Override
			public void onExceptionWhileMainThread(BaseProtocol req) {
				int code;
				// 网络或服务器出错时resp仍是BaseResponse，不能强转
				code = req.resp.code;
				if (code == -1) {
					HomeApplication.showToast("登陆失败");
				}
			}
		});
	}
	
	// 消息页
	public static void doProNewMessage(String schoolid, final MainFragment context) {
		ProNewMessage req = new ProNewMessage(schoolid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				// The cast happens before the code check, so the end path expects resp to already
				// be a ProNewMessageResp.
				ProNewMessage.ProNewMessageResp resc = (ProNewMessage.ProNewMessageResp) req.resp;
				if (resc.code == 0) {
					// Both lists replace the fragment's references outright rather than being
					// appended, and updateData then redraws from them.
					context.noticeList = resc.notice;
					context.infoList = resc.news;
					context.updateData();
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	/**
	 * Fetches the teacher's classes into MainActivity.instance.classes and reselects the saved
	 * class. It reads MainActivity.instance directly, so that activity must exist when the answer
	 * arrives.
	 */
	public static void doProTeacherMapClassList(String teacherId) {
		ProTeacherMapClassList req = new ProTeacherMapClassList(teacherId);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProTeacherMapClassList.ProTeacherMapClassListResp resc = (ProTeacherMapClassList.ProTeacherMapClassListResp) req.resp;
				if (resc.code == 0) {
					MainActivity.instance.classes = resc.classes;
					// The reselection runs only when the main fragment exists and is loaded and at
					// least one class came back.
					if (MainActivity.instance.mainFragment != null && MainActivity.instance.mainFragment.isLoad && MainActivity.instance.classes.size() > 0) {
						// p defaults to 0, so the first class is chosen when the saved class id
						// matches none of the returned classes.
						int p = 0;
						String cid = User.getClassId(MainActivity.instance);
						// The scan compares each classid as a string against the id saved in User.
						// For example, with saved id "7" and classes with ids 5, 7 and 9, p
						// becomes 1; if an id repeats, the last match wins.
						for (int i = 0; i < MainActivity.instance.classes.size(); i++) {
							ProTeacherMapClassList.ClassItem c = MainActivity.instance.classes.get(i);
							if (("" + c.classid).equals(cid)) {
								p = i;
							}
						}
						// position is static on MainActivity, and the job fragment block below
						// reads it too.
						MainActivity.position = p;
						// updateChangClass runs after position is set, so it sees the matched
						// class.
						MainActivity.instance.updateChangClass();
					}


					// This block runs even when the reselection above was skipped, in which case
					// it uses whatever position MainActivity already held.
					if (MainActivity.instance.jobFragment != null && MainActivity.instance.jobFragment.isLoad) {
						// The size check keeps get() from running on an empty class list.
						if (MainActivity.instance.classes.size() > 0)
							MainActivity.instance.jobFragment.classnameTv.setText(MainActivity.instance.classes.get(MainActivity.position).classname);
					}
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 通知详情
	public static void doProNoticeDetail(String noticeId, final InfoDetailActivity context) {
		ProNoticeDetail req = new ProNoticeDetail(noticeId);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProNoticeDetail.ProNoticeDetailResp resc = (ProNoticeDetail.ProNoticeDetailResp) req.resp;
				if (resc.code == 0) {
					// With a null base URL, the HTML string from the server is rendered directly
					// in the web view as UTF-8 text.
					context.show_wv.loadDataWithBaseURL(null, resc.detail, "text/html", "utf-8", null);
				}
				super.onEndWhileMainThread(req);
			}
		});		
	}

	// 新闻详情
	public static void doProInfoDetail(String infoid, final InfoDetailActivity context) {
		ProInfoDetail req = new ProInfoDetail(infoid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProInfoDetail.ProInfoDetailResp resc = (ProInfoDetail.ProInfoDetailResp) req.resp;
				if (resc.code == 0) {
					// News detail uses the same rendering as notice detail, only with a different
					// request.
					context.show_wv.loadDataWithBaseURL(null, resc.detail, "text/html", "utf-8", null);
				}
				super.onEndWhileMainThread(req);
			}
		});
	}

	// 通知列表
	public static void doProNoticeList(String type, String typeid, String teacherflag, final String curpage, final NoticeListActivity context) {
		// curpage arrives as a string and is parsed with Integer.valueOf below, so a non-numeric
		// value throws NumberFormatException inside the callback.
		ProNoticeList req = new ProNoticeList(type, typeid, teacherflag, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProNoticeList.NoticeListResp resc = (ProNoticeList.NoticeListResp) req.resp;
				if (resc.code == 0) {
					// Page 1 means a fresh pull-down, so old notices are dropped and the list
					// holds only the new page.
					if(Integer.valueOf(curpage) == 1){
						context.list.clear();
					}
					// i advances only when the page held items. For example, a page with 10
					// notices bumps i once, while an empty page leaves i unchanged.
					if(resc.notices.size()>0){
						context.i++;
					}
					// Later pages are appended to what is already shown, and updateData redraws
					// the whole list.
					context.list.addAll(resc.notices);
					context.updateData();
				}
				// The refresh view is closed whether or not code was 0, so the spinner also stops
				// on a server-side error code.
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onException(req);
			}
		});
	}
	
	// 班级通知
	public static void doProNoticeListClass(String type, String typeid, String teacherflag, final String curpage, final ClassNoticeListActivity context) {
		// Sends the same ProNoticeList request as doProNoticeList, but fills
		// ClassNoticeListActivity with the same clear, advance and close steps.
		ProNoticeList req = new ProNoticeList(type, typeid, teacherflag, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProNoticeList.NoticeListResp resc = (ProNoticeList.NoticeListResp) req.resp;
				if (resc.code == 0) {
					if(Integer.valueOf(curpage) == 1){
						context.list.clear();
					}
					if(resc.notices.size()>0){
						context.i++;
					}
					context.list.addAll(resc.notices);
					context.updateData();
				}
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onException(req);
			}
		});
	}
	
	// 今日资讯
	public static void doProInfoListToday(final String curpage, String teacherid, final InfoListActivity context) {
		// Paged news for the info screen; the rules are the same as the notice list, with
		// resc.news as the page.
		ProInfoList req = new ProInfoList(curpage, teacherid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProInfoList.ProInfoListResp resc  = (ProInfoList.ProInfoListResp) req.resp;
				if (resc.code == 0) {
					if(Integer.valueOf(curpage) == 1){
						context.list.clear();
					}
					if(resc.news.size()>0){
						context.i++;
					}
					context.list.addAll(resc.news);
					context.updateData();
				}
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onException(req);
			}
		});
	}
	
	// 作业列表
	public static void doProHomeworkList(String classid, final String curpage, final HomeworkListActivity context) {
		// Paged homework for one class; page 1 replaces the list and later pages are appended.
		ProHomeworkList req = new ProHomeworkList(classid, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProHomeworkList.ProHomeworkListResp resc  = (ProHomeworkList.ProHomeworkListResp) req.resp;
				if (resc.code == 0) {
					if(Integer.valueOf(curpage) == 1){
						context.list.clear();
					}
					if(resc.homeworks.size()>0){
						context.i++;
					}
					context.list.addAll(resc.homeworks);
					context.updateData();
				}
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onException(req);
			}
		});
	}
	
	// 课程表
	public static void doProCoursekList(String classid, final String curpage, final CourseListActivity context) {
		// Paged course entries for one class, with the same page-1 clear and header or footer
		// close as the other list helpers.
		ProCoursekList req = new ProCoursekList(classid, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProCoursekList.ProCoursekListResp resc  = (ProCoursekList.ProCoursekListResp) req.resp;
				if (resc.code == 0) {
					if(Integer.valueOf(curpage) == 1){
						context.list.clear();
					}
					if(resc.courses.size()>0){
						context.i++;
					}
					context.list.addAll(resc.courses);
					context.updateData();
				}
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onException(req);
			}
		});
	}
	
	// 班级相册
	public static void doProAlbumList(String classid, final String curpage, final AlbumListActivity context) {
		// Paged albums for one class, handled like the other paged lists.
		ProAlbumList req = new ProAlbumList(classid, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProAlbumList.ProAlbumListResp resc  = (ProAlbumList.ProAlbumListResp) req.resp;
				if (resc.code == 0) {
					if(Integer.valueOf(curpage) == 1){
						context.list.clear();
					}
					if(resc.albums.size()>0){
						context.i++;
					}
					context.list.addAll(resc.albums);
					context.updateData();
				}
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onException(req);
			}
		});
	}
	
	// 新建相册
	public static void doProAlbumAdd(String userid, String name, String picturePath, String memo, String classid, final AddAlbumActivity context) {
		// picturePath is handed to the request unchanged; the request object decides how the
		// picture is sent.
		ProAlbumAdd req = new ProAlbumAdd(userid, name, picturePath, memo, classid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProAlbumAdd.ProAlbumAddResp resc  = (ProAlbumAdd.ProAlbumAddResp) req.resp;
				if (resc.code == 0) {
					// The activity is finished before the toast, and the toast goes through
					// HomeApplication rather than the closing activity.
					context.finish();
					HomeApplication.showToast("添加相册成功");
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	/**
	 * Loads the book list for MingshiActivity with no paging parameters.
	 */
	public static void doProBookList(final MingshiActivity context) {
		ProBookList req = new ProBookList();
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProBookList.ProBookListResp resc = (ProBookList.ProBookListResp)req.resp;
				if (resc.code == 0) {
					// parseData runs before displayPage(0), so the first page shown comes from the
					// newly parsed response.
					context.parseData(resc);
					context.displayPage(0);
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 名师故事列表页
	public static void doProChapterList(String bookId, String pnum, String page, final MingshiDetailActivity context) {
		// pnum and page are passed through as strings to ProChapterList.
		ProChapterList req = new ProChapterList(bookId, pnum, page);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProChapterList.ProChapterListResp resc = (ProChapterList.ProChapterListResp)req.resp;
				if (resc.code == 0) {
					// The chapter list replaces the screen's list reference instead of being
					// appended.
					context.list = resc.caselist;
					context.updateData();
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 今日学习列表页
	public static void doProFindLearnToday(String type, String classid, String creator, final String curpage, final JinriActivity context) {
		// Paged learning entries; the page rules are the same as the notice list, with resc.data
		// as the page.
		ProFindLearnToday req = new ProFindLearnToday(type, classid, creator, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProFindLearnToday.ProFindLearnTodayResp resc = (ProFindLearnToday.ProFindLearnTodayResp)req.resp;
				if (resc.code == 0) {
					if(Integer.valueOf(curpage) == 1){
						context.list.clear();
					}
					if(resc.data.size()>0){
						context.i++;
					}
					context.list.addAll(resc.data);
					context.updateData();
				}
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				if(Integer.valueOf(curpage) == 1){
					context.refresh.onHeaderRefreshComplete();
				}else{
					context.refresh.onFooterRefreshComplete();
				}
				super.onException(req);
			}
		});
	}
	
	// 今日学习,添加指南
	public static void doProAddLearnToday(String type, String classid, String creator, String Id, String cover, String link, String brief, String title){
		ProAddLearnToday req = new ProAddLearnToday(type, classid, creator, Id, cover, link, brief, title);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProAddLearnToday.ProAddLearnTodayResp resc = (ProAddLearnToday.ProAddLearnTodayResp)req.resp;
				// This response is judged by resultCode equal to "1" rather than by code. Any
				// other value, including a failure, shows the second toast, and a missing
				// resultCode would make equals throw.
				if(resc.resultCode.equals("1")){
					HomeApplication.showToast("添加成功");
				}else{
					HomeApplication.showToast("您已添加过了哦");
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 发布今日学习
	public static void doProBookListToday(final JinriFabuActivity context) {
		// Sends the same ProBookList request as doProBookList, but parses and shows it in
		// JinriFabuActivity.
		ProBookList req = new ProBookList();
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProBookList.ProBookListResp resc = (ProBookList.ProBookListResp)req.resp;
				if (resc.code == 0) {
					context.parseData(resc);
					context.displayPage(0);
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 今日学习的指南列表
	public static void doProGuideList(String bookId, int type, final JinriFabuActivity context) {
		// Only bookId goes into the request.
		ProGuideList req = new ProGuideList(bookId);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProGuideList.ProGuideListResp resc = (ProGuideList.ProGuideListResp)req.resp;
				if (resc.code == 0) {
					// The list is cleared and refilled in place rather than reassigned, so an
					// adapter holding this same list object sees the new guides when
					// notifyDataSetChanged is called.
					context.allGuideList.clear();
					context.allGuideList.addAll(resc.guidList);
					context.adapter.notifyDataSetChanged();
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	public static void doProVideoList(String pnum, String page, final MingshiShipinListActivity context) {
		ProVideoList req = new ProVideoList(pnum, page);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProVideoList.ProVideoListResp resc = (ProVideoList.ProVideoListResp)req.resp;
				// No code check is made here: whatever dataList the response holds replaces the
				// screen's list.
				context.list = resc.dataList;
				context.updateData();
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 发布通知
	public static void doProNoticePublish(String userid, String title, String picturepath,
			String detail, String type, String id,String innerflag,final chaoClassInformActivity chaowenbenActivityc) {
		// innerflag and id are passed through unchanged to ProNoticePublish.
		ProNoticePublish req = new ProNoticePublish(userid,title,picturepath,detail,type,id,innerflag);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProNoticePublish.ProNoticePublishResp resc = (ProNoticePublish.ProNoticePublishResp)req.resp;
				if(resc.code == 0){
					HomeApplication.showToast("发布成功");
					// The null check lets callers publish with no screen to close.
					if (chaowenbenActivityc != null) {
						chaowenbenActivityc.finish();
					}
				}else{
					HomeApplication.showToast("发布失败");
				}
			}
		});
	}
	
	// 发布作业
	public static void doProHomeworkCoursePublishActivity(String userid, String title, String detail,
			String classid, final chaoHomeworkCoursePublishActivity  homeworkCoursePublishActivity) {
		ProHomeworkPublish req = new ProHomeworkPublish(userid,title,detail,classid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				// Success closes the publishing screen when one was passed.
				ProHomeworkPublish.ProHomeworkPublishResp resc = (ProHomeworkPublish.ProHomeworkPublishResp)req.resp;
				if(resc.code == 0){
					HomeApplication.showToast("发布成功");
					if(homeworkCoursePublishActivity != null){
						homeworkCoursePublishActivity.finish();
					}
				}
				// Only -1 shows the failure toast; any other nonzero code ends silently.
				if(resc.code == -1){
					HomeApplication.showToast("发布失败");
				}

			}
		});
	}

	// 发布课程表
	public static void doProCurriculumActivity(String userid, String title,
			String detail, String classid, final chaoCurriculumActivity curriculumActivity) {
		// Course publishing uses the same success and failure handling as notice publishing, with
		// ProCoursePublish.
		ProCoursePublish req = new ProCoursePublish(userid,title,detail,classid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProCoursePublish.ProCoursePublishResp resc = (ProCoursePublish.ProCoursePublishResp)req.resp;
				if(resc.code == 0){
					HomeApplication.showToast("发布成功");
					if (curriculumActivity != null) {
						curriculumActivity.finish();
					}
				}else{
					HomeApplication.showToast("发布失败");
				}
			}
		});
	}
	
	// 学生晨检
	public static void doProStudentsAttendance(String classid, final AttendanceActivity context) {
		// Loads attendance for one class into AttendanceActivity.
		ProStudentsAttendance req = new ProStudentsAttendance(classid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProStudentsAttendance.ProStudentsAttendanceResp resp = (ProStudentsAttendance.ProStudentsAttendanceResp) req.resp;
				if (resp.code == 0) {
					// Both lists replace the activity's references before updateData runs.
					context.weidaoList = resp.unsigninStudents;
					context.qingjiaList = resp.happyStudents;
					context.updateData();
					String date = resp.date;
					String classname = resp.classname;
					int total = resp.total;
					// The two counts come from the sizes of the returned lists, while total is
					// taken as the server sent it. For example, total 30 with 2 and 3 list entries
					// gives studentsAttendance(date, classname, 30, 2, 3).
					int happyStudents = resp.happyStudents.size();
					int unsigninStudents = resp.unsigninStudents.size();
					context.studentsAttendance(date,classname,total,happyStudents,unsigninStudents);
				}
				super.onEndWhileMainThread(req);
			}
		});

	}

	//主页调用学生晨检接口，更改主页数据
	public static void doProHomepageStudents(String classid, final MainFragment context) {
		// Sends the same attendance request, but hands the main fragment only the three counts.
		ProStudentsAttendance req = new ProStudentsAttendance(classid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProStudentsAttendance.ProStudentsAttendanceResp resp = (ProStudentsAttendance.ProStudentsAttendanceResp) req.resp;
				if (resp.code == 0) {

					int total = resp.total;
					int happyStudents = resp.happyStudents.size();
					int unsigninStudents = resp.unsigninStudents.size();
					context.homepageStudents(total,happyStudents,unsigninStudents);
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	//班级视频
	public static void doProNewClassVideo(final int flag, final int curpage, final int type, String classId, String userId,
			final MyClassVideoActivity activity) {
		// flag is not sent to the server; it only selects which handler message follows a
		// successful load.
		ProNewClassVideo newClassVideo = new ProNewClassVideo(curpage, type, classId, userId);
		NetworkUtil.getInstance().requestASyncDialogFg(newClassVideo, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProNewClassVideo.ProVideoListResp resp = (ProNewClassVideo.ProVideoListResp) req.resp;
				if (resp.code == 0) {
					// pageCount is overwritten on every successful response.
					activity.pageCount = resp.totalpages;
					// Page 1 clears the list only when it holds items, so a first load onto an
					// empty list just appends.
					if (curpage == 1 && activity.list.size() != 0) {
						activity.list.clear();
					}
					activity.list.addAll(resp.mvlist);
					activity.updateData();
					// The PostAdapter default runs here only on code 0; a nonzero code skips both
					// it and the handler message.
					super.onEndWhileMainThread(req);
					// Flags 2 and 3 are forwarded as the message what; any other flag sends no
					// message.
					switch (flag) {
					case 2:
						activity.handler.sendEmptyMessage(2);
						break;
					case 3:
						activity.handler.sendEmptyMessage(3);
						break;

					default:
						break;
					}

				}
			}
			@Override
			public void onException(BaseProtocol req) {
				super.onException(req);
			}
			@Override
			public void onExceptionWhileMainThread(BaseProtocol req) {
				// On failure the pull-to-refresh list is closed so it does not keep spinning.
				activity.pull_refresh_list.onRefreshComplete();
				super.onExceptionWhileMainThread(req);
			}
		});
	}
	//视频评论
	public static void doProNewClassVideoPinLun(final int flag, final VideoDetailActivity activity, final int curpage, int mvid) {
		// The request object is built inline from the page number and the video id.
		NetworkUtil.getInstance().requestASyncDialogFg(new ProIssueList(curpage, mvid), new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol pro) {
				// Here the PostAdapter default runs before the response is read, unlike most
				// helpers in this class.
				super.onEndWhileMainThread(pro);
				ProIssueList.ProIssueListResp resp = (ProIssueList.ProIssueListResp) pro.resp;
				if(resp.code == 0){
					activity.totalpages = resp.totalpages;
					// The list is cleared on page 1 when it has items. On any page, flag 1 also
					// clears it. For example, page 3 with flag 1 replaces the list instead of
					// appending to it.
					if(curpage == 1 && activity.recyclerBeans.size() != 0){
						activity.recyclerBeans.clear();
					}else if(flag == 1){
						activity.recyclerBeans.clear();
					}
					activity.recyclerBeans.addAll(resp.comments);
					// flag doubles as the handler message what, and it is sent only on code 0.
					activity.handler.sendEmptyMessage(flag);

				}
			}

			@Override
			public void onException(BaseProtocol pro) {
				super.onException(pro);
			}
			@Override
			public void onExceptionWhileMainThread(BaseProtocol pro) {
				activity.pull_refresh_list.onRefreshComplete();
				super.onExceptionWhileMainThread(pro);
			}
		});

	}

	/**
	 * All four doProNewStuQueList overloads send the same GET, with teacherid appended to the
	 * query string. Each parses the answer with Gson into TeachersClassList and refills
	 * HomeApplication.stuQusList; the overloads differ only in who is told afterwards.
	 */
	public static void doProNewStuQueList(String teacherid) {
		String path = BaseProtocol.HOST_BASE + "/teacher/TeacherMapClassList";
		RequestParams entity = new RequestParams(path + "?teacherid=" + teacherid);
		x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failed request is only printed, and stuQusList keeps its previous contents.
				ex.printStackTrace();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				TeachersClassList list = new Gson().fromJson(result, TeachersClassList.class);
				if (list.getCode() == 0) {
					// The shared static list is cleared and refilled in place, so code holding the
					// same list object sees the new classes.
					HomeApplication.stuQusList.clear();
					HomeApplication.stuQusList.addAll(list.getClasses());
				}
			}

		});
	}
	/**
	 * Sends the same request and refills the list in the same way as the one-argument overload.
	 */
	public static void doProNewStuQueList(String teacherid, HomeApplication application) {
		String path = BaseProtocol.HOST_BASE + "/teacher/TeacherMapClassList";
		RequestParams entity = new RequestParams(path + "?teacherid=" + teacherid);
		x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ex.printStackTrace();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				TeachersClassList list = new Gson().fromJson(result, TeachersClassList.class);
				if (list.getCode() == 0) {
					HomeApplication.stuQusList.clear();
					HomeApplication.stuQusList.addAll(list.getClasses());
				}
			}

		});
	}
	/**
	 * Same request as the other overloads, but with a follow-up step that depends on the
	 * fragment's type.
	 */
	public static void doProNewStuQueList(String teacherid, final Fragment fragment) {
		String path = BaseProtocol.HOST_BASE + "/teacher/TeacherMapClassList";
		RequestParams entity = new RequestParams(path + "?teacherid=" + teacherid);
		x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ex.printStackTrace();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				TeachersClassList list = new Gson().fromJson(result, TeachersClassList.class);
				if (list.getCode() == 0) {
					HomeApplication.stuQusList.clear();
					HomeApplication.stuQusList.addAll(list.getClasses());
					// The CHANGE_CLASS event is posted only when the caller is a JobFragment;
					// other fragments just get the refilled list.
					if (fragment instanceof JobFragment) {
						EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANGE_CLASS));
					}
				}
			}

		});
	}

	/**
	 * Same request as the other overloads, with a follow-up step that depends on the activity's
	 * type.
	 */
	public static void doProNewStuQueList(String teacherid, final Activity activity) {
		String path = BaseProtocol.HOST_BASE + "/teacher/TeacherMapClassList";
		RequestParams entity = new RequestParams(path + "?teacherid=" + teacherid);
		x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ex.printStackTrace();
			}
			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				TeachersClassList list = new Gson().fromJson(result, TeachersClassList.class);
				if (list.getCode() == 0) {
					HomeApplication.stuQusList.clear();
					HomeApplication.stuQusList.addAll(list.getClasses());
					// The branches are checked in order and at most one runs. Each branch tells
					// its screen in a different way: an EventBus message, updateData, or
					// setRedPoint.
					if(activity instanceof RequestStudentListActivity){
						EventBus.getDefault().post(new MessageEvent("approvalOk"));
					}else if(activity instanceof SelectClassActivity){
						SelectClassActivity sa = (SelectClassActivity) activity;
						sa.updateData();
					}else if(activity instanceof StudentsListActivity){
						StudentsListActivity sa = (StudentsListActivity) activity;
						sa.setRedPoint();
					}
				}
			}
		});
	}

	/**
	 * date picks both which day's photos are requested and, through the today check below, whether
	 * the list is replaced or extended.
	 */
	public static void doProNewXiangCe(final String date, String classid, final MyClassAlbumActivity context) {
		ProNewClassAlbum req = new ProNewClassAlbum(date, classid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProNewClassAlbum.ProNewClassAlbumResp resp = (ProNewClassAlbum.ProNewClassAlbumResp) req.resp;
				if (resp.code == 0) {
					// When date is today, formatted with convertDateToString4, the load counts as
					// a refresh and the list is cleared. Any other date appends its photos to the
					// list.
					if (CalendarUtil.convertDateToString4(new Date(System.currentTimeMillis())).equals(date)) {
						context.list.clear();
					}
					context.list.addAll(resp.data);
					String nextDate = resp.nextdate;
					// nextdate from the server is handed to the screen with the update.
					context.updateData(nextDate);
					// For today's date, message 1 is sent except on the first load. Any other date
					// always sends message 2.
					if (CalendarUtil.convertDateToString4(new Date(System.currentTimeMillis())).equals(date)) {

						if (context.isFirstIn) { // 如果是第一次，则不发送消息
							context.isFirstIn = false;
						} else {

							context.handler.sendEmptyMessage(1);
						}
					} else
						context.handler.sendEmptyMessage(2);
				}
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onException(BaseProtocol req) {
				// The exception path applies the same today check, so the handler gets message 1
				// or 2 just as on success; new Date() holds the same current time as the
				// Date(System.currentTimeMillis()) used above.
				if (CalendarUtil.convertDateToString4(new Date()).equals(date)) {
					context.handler.sendEmptyMessage(1);
				} else {
					context.handler.sendEmptyMessage(2);

				}
				super.onException(req);
			}

		});
	}

	/**
	 * Loads one album's images and uploader data for ImageListActivity.
	 */
	public static void doProNewClassXiangCe(String albumid, String userid, final ImageListActivity context) {
		ProClassSpecificAlbum req = new ProClassSpecificAlbum(albumid, userid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProClassSpecificAlbum.ProClassSpecificAlbumResp resp = (ProClassSpecificAlbum.ProClassSpecificAlbumResp) req.resp;
				// The results go into static fields on ImageListActivity, not onto the passed
				// instance, and no code check comes first.
				ImageListActivity.alist = resp.images;
				ImageListActivity.clist = resp.user;
				// 没有上传者信息时按未点赞、0个赞显示
				int islook = resp.user.isEmpty() ? 0 : resp.user.get(0).islook;
				int isgood = resp.user.isEmpty() ? 0 : resp.user.get(0).good;
				// updateDatac receives the viewed and like values taken from the first user entry.
				context.updateDatac(islook, isgood);
				super.onEndWhileMainThread(req);
			}

		});
	}

	public static void doProNewpinglun(final int flag, String albumid, String curpage, final ImageListActivity context) {
		ProGetComments req = new ProGetComments(albumid, curpage);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProGetComments.ProGetCommentsResp resp = (ProGetComments.ProGetCommentsResp) req.resp;
				if (resp.code == 0) {

					context.totalpages = resp.totalpages;
					// Flags 0 and 4 start over with a cleared list; other flags append the page.
					if (flag == 0 || flag == 4) {
						context.blist.clear();
					}
					context.blist.addAll(resp.comments);
					context.updateData();
				}
				// The handler message is sent even when code is nonzero, so the screen hears back
				// after every completed request.
				context.handler.sendEmptyMessage(flag);
				super.onEndWhileMainThread(req);
			}
			@Override
			public void onExceptionWhileMainThread(BaseProtocol req) {
				// On failure the pull-to-refresh list is closed, and no handler message is sent.
				context.pull_refresh_list.onRefreshComplete();
				super.onExceptionWhileMainThread(req);
			}

		});
	}

	/**
	 * params.toString() serves as the cache key for this user's profile data in both the memory
	 * cache and the file cache.
	 */
	public static void doProNewpingluntouxiang(String userid, final MyFragment context) {

		String path = BaseProtocol.HOST_BASE + "/parent/UserLogo";
		final RequestParams params = new RequestParams(path);
		params.addParameter("userid", userid);

		// The cached JSON is used only while MyFragment.isShangchuanImgSuccess is false; a true
		// flag forces the network path even when a cached copy exists.
		if (!MyFragment.isShangchuanImgSuccess && HomeApplication.lruCacheUtil.showCacheJson(params.toString()) != null) {
			// The cache is read a second time here to get the same JSON that the check above
			// found.
			String jsonData = HomeApplication.lruCacheUtil.showCacheJson(params.toString());
			UserImageInfo info = new Gson().fromJson(jsonData, UserImageInfo.class);
			if (info.getCode() == 0) {
				String uid = info.getUserid() + "";
				String logo = info.getLogo();
				String name = info.getName();
				context.showPersonInfo(uid, logo, name);
			}
		} else {

			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
				}
				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String result) {
					UserImageInfo info = new Gson().fromJson(result, UserImageInfo.class);
					if (info.getCode() == 0) {
						String uid = info.getUserid() + "";
						String logo = info.getLogo();
						String name = info.getName();
						context.showPersonInfo(uid, logo, name);
						// The raw JSON is stored under the same key in memory and on file, so the
						// next call can take the cached branch.
						HomeApplication.lruCacheUtil.addJsonToMemoryCache(params.toString(), result);
						HomeApplication.fileUtils.savaJson(params.toString(), result);
						// The flag is reset only after a successful load, so later calls go back
						// to using the cache.
						MyFragment.isShangchuanImgSuccess = false;

					}
				}

			});
		}
	}
	
	// 作业
	public static void doProJobDetails(String noticeId, final AssignmentsAndCourseDetailsActivity context) {
		ProJobDetails req = new ProJobDetails(noticeId);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProJobDetails.ProJobDetailsResp resc = (ProJobDetails.ProJobDetailsResp) req.resp;
				if (resc.code == 0) {
					// Homework detail HTML is rendered into the same web view field that course
					// detail uses.
					context.show_wv.loadDataWithBaseURL(null, resc.detail, "text/html", "utf-8", null);
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 课程
	public static void doProCourseDetails(String noticeId, final AssignmentsAndCourseDetailsActivity context) {
		ProCourseDetails req = new ProCourseDetails(noticeId);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProCourseDetails.ProCourseDetailsResp resc = (ProCourseDetails.ProCourseDetailsResp) req.resp;
				if (resc.code == 0) {
					// Course detail uses the same web view rendering as homework detail, with
					// ProCourseDetails.
					context.show_wv.loadDataWithBaseURL(null, resc.detail, "text/html", "utf-8", null);
				}
				super.onEndWhileMainThread(req);
			}
		});
	}
	
	// 每日食谱
	public static void doProWeeklyMenu(String week, String schoolid, final DailyRecipesActivity context){
		ProWeeklyMenu req = new ProWeeklyMenu(week, schoolid);
		NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				ProWeeklyMenu.ProWeeklyMenuResp resc = (ProWeeklyMenu.ProWeeklyMenuResp) req.resp;
				if (resc.code == 0) {
					// The menu list is cleared and refilled for each week requested; there is no
					// paging.
					context.list.clear();
					context.list.addAll(resc.data);
					context.updateData();
				}
				super.onEndWhileMainThread(req);
			}
		});
	}

}
