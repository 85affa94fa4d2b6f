package com.example.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.jinwawademo.MainLooper;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProTeacherLoginTest {

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	private final BaseProtocol[] ended = new BaseProtocol[1];
	private final BaseProtocol[] failed = new BaseProtocol[1];

	private void login(String phone, String password) {
		NetworkUtil.getInstance().requestASyncDialogFg(new ProTeacherLogin(phone, password), new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol pro) {
				ended[0] = pro;
			}

			@Override
			public void onExceptionWhileMainThread(BaseProtocol pro) {
				failed[0] = pro;
			}
		});
		MainLooper.idleUntil("the login reply", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return ended[0] != null || failed[0] != null;
			}
		});
	}

	@Test
	public void rightPasswordEndsWithTheTeachersIds() {
		login("13800000001", "123456");
		assertNull(failed[0]);
		ProTeacherLogin.ProTeacherLoginResp resp = (ProTeacherLogin.ProTeacherLoginResp) ended[0].resp;
		assertEquals(0, resp.code);
		assertEquals(21, resp.userid);
		assertEquals(7, resp.teacherid);
		assertEquals(1, resp.schoolid);
		assertEquals("王丽", resp.name);
	}

	@Test
	public void wrongPasswordFails() {
		login("13800000001", "654321");
		assertNull(ended[0]);
		assertEquals(-1, failed[0].resp.code);
	}
}
