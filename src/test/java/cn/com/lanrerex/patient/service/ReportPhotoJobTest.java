/*
 * Drives the report photo service through a chunked transfer in both directions and through a
 * resumed upload, watching which message codes the service sends back. Each test builds the
 * service with Robolectric and registers a reply Messenger through listen, so every code the
 * service sends lands in a set. It then starts commands whose intent carries a flag and a
 * parcelable list of TJ_TJBG_LR_PZ records, and waits until a given code appears in that set.
 * Registration is done before the first startCommand so that codes from the first command can be
 * heard.
 */
package cn.com.lanrerex.patient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.entity.FileSliceInfo;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.PhotoUploadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The report photo service uploads a photo in chunks and downloads a report image. */
public class ReportPhotoJobTest extends PatientJobTest {

	@Test
	public void uploadsAPhotoInChunksAndDownloadsAReportImage() throws Exception {
		// create() runs onCreate only; each command is started later with its own intent and start
		// id, 1 and then 2.
		ServiceController<DownAndUpLoadService> controller = Robolectric.buildService(DownAndUpLoadService.class).create();
		Set<Integer> heard = listen(controller);

		TJ_TJBG_LR_PZ photo = new TJ_TJBG_LR_PZ();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.jpg");
		// 300 KiB is 307200 bytes; with the 256 KiB chunk size the second test passes to
		// buildChunkList, that splits into 262144 and 45056 bytes.
		byte[] bytes = new byte[300 * 1024]; // two chunks
		// A varying byte pattern rather than a uniform buffer, so the MD5 taken later depends on
		// real content.
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		// The service reads the photo from this path, so the file is fully written and closed by
		// the try-with-resources before the command starts.
		photo.filePath = file.getPath();
		photo.fileName = "report-photo-0000000000000000001"; // 32 characters
		photo.patientId = "DA1001";
		photo.checkBatchNo = "BG1001";
		photo.hospitalId = "H001";
		ArrayList<TJ_TJBG_LR_PZ> upload = new ArrayList<TJ_TJBG_LR_PZ>();
		upload.add(photo);
		// putParcelableArrayListExtra requires TJ_TJBG_LR_PZ to be Parcelable; this is start id 1.
		controller.withIntent(new Intent().putExtra(DownAndUpLoadService.EXTRA_DO_FLAG, DownAndUpLoadService.DO_FLAG_DOWNLOAD)
				.putParcelableArrayListExtra(DownAndUpLoadService.EXTRA_DATA, upload)).startCommand(0, 1);
		waitFor(() -> heard.contains(DownAndUpLoadService.MSG_DOWNLOAD_SAVED)); // the last chunk was saved

		TJ_TJBG_LR_PZ image = new TJ_TJBG_LR_PZ();
		// The same bytes are first put on the server through ApiClient, Base64-encoded, and the
		// returned value becomes the image address that the second command fetches.
		image.imageUrl = ApiClient.getInstance().uploadPhoto(org.codec.base64.Base64Encoder.encode(bytes), "1", "HY1001", "jpg").value;
		image.fileMd5 = cn.com.lanrerex.kkzx.base.util.HashUtil.getFileMd5(file); // the report lists each image's MD5
		ArrayList<TJ_TJBG_LR_PZ> download = new ArrayList<TJ_TJBG_LR_PZ>();
		download.add(image);
		controller.withIntent(new Intent().putExtra(DownAndUpLoadService.EXTRA_DO_FLAG, DownAndUpLoadService.DO_FLAG_UPLOAD)
				.putExtra("TJPH", "batch-1").putParcelableArrayListExtra(DownAndUpLoadService.EXTRA_DATA, download)).startCommand(0, 2);
		waitFor(() -> heard.contains(DownAndUpLoadService.MSG_UPLOAD_OK)); // the image was saved with its MD5 checked
		// The saved image is named by its MD5 plus ".jpg", and its length must equal the 307200
		// bytes written above.
		assertEquals(bytes.length, StorageUtil.createFileWithParents(image.fileMd5 + ".jpg").length());
	}

	@Test
	public void aResumedPhotoIsSavedWhenItsLastChunkWentInTheLastTry() throws Exception {
		ServiceController<DownAndUpLoadService> controller = Robolectric.buildService(DownAndUpLoadService.class).create();
		Set<Integer> heard = listen(controller);

		TJ_TJBG_LR_PZ photo = new TJ_TJBG_LR_PZ();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resumed.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[300 * 1024]); // two chunks
		}
		photo.filePath = file.getPath();
		photo.fileName = "report-photo-0000000000000000002";
		// The record carries the file's MD5 before any chunk is sent.
		photo.md5 = cn.com.lanrerex.kkzx.base.util.HashUtil.fileMd5(file);
		ArrayList<TJ_TJBG_LR_PZ> upload = new ArrayList<TJ_TJBG_LR_PZ>();
		upload.add(photo);
		// the last try sent the last chunk only (the first one failed): its state is kept
		List<FileSliceInfo> chunks = FileUtils.buildChunkList((int) file.length(), 256 * 1024);
		// Calls the upload helper directly on a main-looper handler, with the chunk list and the
		// same record list, so the service run below starts from the chunk state this call leaves.
		PhotoUploadUtil.uploadChunk(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), 0, 1, 1, file, 2, chunks, photo, ".jpg", 0, upload, null);
		// Runs whatever the helper posted to the main looper before the service is started.
		shadowOf(Looper.getMainLooper()).idle();

		controller.withIntent(new Intent().putExtra(DownAndUpLoadService.EXTRA_DO_FLAG, DownAndUpLoadService.DO_FLAG_DOWNLOAD)
				.putParcelableArrayListExtra(DownAndUpLoadService.EXTRA_DATA, upload)).startCommand(0, 1);
		waitFor(() -> heard.contains(DownAndUpLoadService.MSG_DOWNLOAD_DONE));
		// DONE alone does not prove a save, so SAVED must also have been heard by the time DONE
		// arrives.
		assertTrue(heard.contains(DownAndUpLoadService.MSG_DOWNLOAD_SAVED)); // the first chunk completed it
	}

	/** Registers as the service's client; the returned set fills with the message codes it sends. */
	private static Set<Integer> listen(ServiceController<DownAndUpLoadService> controller) throws Exception {
		// Written only by the handler below on the main thread and read by the waitFor conditions.
		Set<Integer> heard = new HashSet<Integer>();
		Message register = Message.obtain(null, DownAndUpLoadService.MSG_REGISTER_CLIENT, "test");
		// replyTo is where the service sends its codes; because the handler runs on the main
		// looper, codes reach the set only when that looper runs.
		register.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				heard.add(msg.what);
			}
		});
		// The IBinder from onBind is wrapped in a Messenger, and the registration goes out with
		// the string "test" as its message object.
		new Messenger(controller.get().onBind(new Intent())).send(register);
		return heard;
	}
}
