/*
 * Tests the network helpers against the app backend: NetWorkPost as multipart POST, as GET, on a
 * missing path and when cancelled; NetWorkCallBack sent through NetworkUtil; NetWorkDownload
 * writing to a path; and ImageZoomTask scaling a photo. The handler keeps a copy of every message
 * in arrival order, and await waits for the n-th one. The login map with the member's phone and
 * password serves as form fields in several requests.
 */
package com.selvilia.common.thread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selvilia.AppTestBase;
import com.selvilia.model.ImageZoom;
import com.selvilia.util.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest extends AppTestBase {
	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();
	private final Context mContext = RuntimeEnvironment.getApplication();
	private final List<Message> mGot = new ArrayList<Message>();
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A copy is kept because the looper recycles the original Message after handleMessage
			// returns.
			mGot.add(Message.obtain(msg));
		}
	};

	/**
	 * count is 1-based. It waits until at least count messages have arrived and returns the
	 * count-th one in arrival order.
	 */
	private Message await(int count) throws InterruptedException {
		waitUntil(() -> mGot.size() >= count);
		return mGot.get(count - 1);
	}

	private Map<String, String> login() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", "13800000000");
		map.put("user_password", "abc123");
		return map;
	}

	/** multipart 字段与文件发到后端, 应答以 what/arg1 交给 Handler */
	@Test
	public void postReachesBackendAndHandler() throws Exception {
		File file = mTmp.newFile("a.txt");
		TaskExecutor.Execute(new NetWorkPost(mContext, "appLogin/login.htmls", mHandler, 3).setArgOne(5)
				.setMapOfData(login()).setListOfString(Collections.singletonList(file.getPath())).setSleep(10));
		Message msg = await(1);
		assertEquals(3, msg.what);
		assertEquals(5, msg.arg1);
		// The what and arg1 set on the request come back unchanged, and the reply body contains
		// the phone that was sent.
		assertTrue((String) msg.obj, ((String) msg.obj).contains("13800000000"));
	}

	/** GET; 出错 (404) 时 Handler 收到出错JSON; 取消后不回调; 公共 NetWorkCallBack 的应答与出错文字 */
	@Test
	public void methodsFailuresCancelAndPublicCallBack() throws Exception {
		// run() is called directly instead of going through TaskExecutor, and the reply still
		// reaches the handler.
		new NetWorkPost(mContext, "appClub/loadClub.htmls", mHandler, 1).setHttpMethod(HttpRequest.HttpMethod.GET).run();
		assertTrue(((String) await(1).obj).contains("飞驰跑步"));
		// setHttpPath replaces the base address, so this request hits a missing path, and the
		// handler gets JSON with code "-1".
		new NetWorkPost(mContext, "x.htmls", mHandler, 2).setHttpPath("http://app-server.example/none/").run();
		assertTrue(((String) await(2).obj).contains("\"code\":\"-1\""));
		NetWorkPost cancelled = new NetWorkPost(mContext, "appClub/loadClub.htmls", mHandler, 9);
		cancelled.run();
		// The final size check of four shows that the cancelled request never delivered a message.
		cancelled.cancel();

		RequestParams params = new RequestParams("UTF-8");
		NetworkUtil.put(params, login());
		NetworkUtil.getInstence(mContext).send(HttpRequest.HttpMethod.POST, "http://app-server.example/appLogin/login.htmls",
				params, new NetWorkCallBack(mHandler).setWhat(4).setArg1(7));
		Message msg = await(3);
		assertEquals(4, msg.what);
		assertEquals(7, msg.arg1);
		assertTrue(((String) msg.obj).contains("session_id"));
		NetworkUtil.getInstence(mContext).send(HttpRequest.HttpMethod.POST, "http://app-server.example/none.htmls",
				params, new NetWorkCallBack(mHandler));
		// On failure NetWorkCallBack passes the HTTP error text as obj.
		assertEquals("404 Not Found", await(4).obj);
		assertEquals(4, mGot.size());
	}

	/** 下载后端的图片到指定路径, 回调收到该文件 */
	@Test
	public void downloadsToPath() throws Exception {
		// Synchronized so the download callback and the waiting test code can share the list.
		final List<Object> results = Collections.synchronizedList(new ArrayList<Object>());
		RequestCallBack<File> callBack = new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> info) {
				results.add(info.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				results.add(msg);
			}
		};
		File target = new File(mTmp.getRoot(), "pic.png");
		TaskExecutor.Execute(new NetWorkDownload(mContext, "http://media-server.example/upload/competition/1.png",
				target.getPath()).setRequestCallBack(callBack));
		waitUntil(() -> results.size() == 1);
		assertEquals(target, results.get(0));
		// The saved file must match the bytes of the image at stubs/server/placeholder.png.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/placeholder.png")), Files.readAllBytes(target.toPath()));
	}

	/** 照片按 ImageZoom 等比缩小写入 file_path, 结果交给 Handler; 写不出时 file_path 为 null */
	@Test
	public void zoomsPhoto() throws Exception {
		File photo = mTmp.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// The photo is 200 by 100, so fitting it into the 50 by 50 limit divides both sides by
			// 4 and gives 50 by 25.
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageZoom zoom = zoom(photo.getPath(), "zoom.jpg");
		TaskExecutor.Execute(new ImageZoomTask(zoom, mHandler));
		assertEquals(zoom, await(1).obj);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(zoom.getFile_path(), options);
		assertEquals(Arrays.asList(50, 25), Arrays.asList(options.outWidth, options.outHeight));

		// The "none" subdirectory does not exist, so writing fails, and the ImageZoom comes back
		// with file_path null.
		new ImageZoomTask(zoom(photo.getPath(), "none/zoom.jpg"), mHandler).run();
		assertNull(((ImageZoom) await(2).obj).getFile_path());
	}

	/**
	 * Output goes under the temporary folder, and both size limits are 50.
	 */
	private ImageZoom zoom(String photo, String target) {
		ImageZoom zoom = new ImageZoom();
		zoom.setPhoto_path(photo);
		zoom.setFile_path(new File(mTmp.getRoot(), target).getPath());
		zoom.setMax_width(50);
		zoom.setMax_height(50);
		return zoom;
	}
}
