/*
 * Checks SharedUtil's storage of model objects in named SharedPreferences files. setValueNull and
 * setValueNotNull write an object's fields, getValue reads one key or fills a fresh object, and
 * clearSession and clearUser empty the session id and user id.
 */
package com.selvilia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.selvilia.model.ImageZoom;
import com.selvilia.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	/** 存对象的字段 (键首字母大写), 再读回对象; 单键读写; 清除会话与用户 */
	@Test
	public void storesAndReadsUser() {
		UserInfo user = new UserInfo();
		user.setUser_id("7");
		user.setSession_id("s1");
		user.setPhone("13800000000");
		SharedUtil.setValueNull(mContext, user, "USERINFO");
		assertEquals("7", SharedUtil.getValue(mContext, "USERINFO", "user_id"));
		// Stored keys capitalise the field's first letter, as this raw read of Session_id shows;
		// getValue finds the key whether given as session_id or Session_id.
		assertEquals("s1", mContext.getSharedPreferences("USERINFO", 0).getString("Session_id", null));

		UserInfo read = (UserInfo) SharedUtil.getValue(mContext, new UserInfo(), "USERINFO");
		assertEquals("13800000000", read.getPhone());
		// A field never set reads back as an empty string, not null.
		assertEquals("", read.getUser_name());

		SharedUtil.clearSession(mContext);
		assertEquals("", SharedUtil.getValue(mContext, "USERINFO", "session_id"));
		assertEquals("7", SharedUtil.getValue(mContext, "USERINFO", "user_id"));
		SharedUtil.setValue(mContext, "USERINFO", "session_id", "s2");
		assertEquals("s2", SharedUtil.getValue(mContext, "USERINFO", "Session_id"));
		SharedUtil.clearUser(mContext);
		assertEquals("", SharedUtil.getValue(mContext, "USERINFO", "user_id"));
	}

	/** setValueNull 把空字段存为 "", setValueNotNull 保留原值; 字段无 String setter 时读回 null */
	@Test
	public void nullFieldsAndNonStringSetters() {
		UserInfo user = new UserInfo();
		user.setUser_name("张伟");
		SharedUtil.setValueNull(mContext, user, "U");
		user.setUser_name(null);
		SharedUtil.setValueNotNull(mContext, user, "U");
		assertEquals("张伟", SharedUtil.getValue(mContext, "U", "user_name"));
		SharedUtil.setValueNull(mContext, user, "U");
		assertEquals("", SharedUtil.getValue(mContext, "U", "user_name"));

		ImageZoom zoom = new ImageZoom();
		zoom.setMax_width(80);
		SharedUtil.setValueNull(mContext, zoom, "Z");
		assertEquals("80", SharedUtil.getValue(mContext, "Z", "max_width"));
		// The stored text "80" cannot go back into the int field, so the whole-object read returns
		// null rather than a partly filled ImageZoom.
		assertNull(SharedUtil.getValue(mContext, new ImageZoom(), "Z"));
	}
}
