/*
 * Part of the stand-in for the app's servers (stubs/server): the report photo upload
 * (/ImageReport/UpLoad.ashx). Each POST is one chunk of a photo: a 175-byte header (tag, chunk
 * count, chunk number, photo size, chunk size, photo MD5, nominal chunk size, patient, report and
 * hospital ids, file suffix, image name; numbers in hex) and the chunk's bytes. It answers "ACK" for a
 * chunk and "SAV" once the photo is whole, which it then keeps (served under /photo/).
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ReportImageHandler {
	private static final int HEADER = 175;
	private final Store store;
	/** Photos being received, by MD5: their bytes and the chunk numbers that have arrived. */
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	private final Map<String, Set<Integer>> arrived = new HashMap<String, Set<Integer>>();

	ReportImageHandler(Store store) {
		this.store = store;
	}

	synchronized Reply upload(Req req) {
		byte[] in = req.raw;
		if (in == null || in.length < HEADER) {
			return Reply.text(400, "text/plain; charset=utf-8", "ERR header");
		}
		String h = new String(in, 0, HEADER, StandardCharsets.ISO_8859_1);
		int count = Integer.parseInt(h.substring(3, 7), 16);
		int index = Integer.parseInt(h.substring(7, 11), 16);
		int total = Integer.parseInt(h.substring(11, 19), 16);
		int size = Integer.parseInt(h.substring(19, 25), 16);
		String md5 = h.substring(25, 57);
		int nominal = Integer.parseInt(h.substring(57, 63), 16);
		String suffix = h.substring(123, 143).trim();
		if (index >= count || (long) index * nominal + size > total || HEADER + size > in.length) {
			return Reply.text(400, "text/plain; charset=utf-8", "ERR chunk");
		}
		byte[] photo = photos.computeIfAbsent(md5, k -> new byte[total]);
		System.arraycopy(in, HEADER, photo, index * nominal, size);
		Set<Integer> got = arrived.computeIfAbsent(md5, k -> new HashSet<Integer>());
		got.add(index);
		if (got.size() < count) {
			return Reply.text(200, "text/plain; charset=utf-8", "ACK");
		}
		photos.remove(md5);
		arrived.remove(md5);
		String name = store.savePhoto(photo, suffix.startsWith(".") ? suffix.substring(1) : suffix);
		store.photoSent(md5, req.base + "/photo/" + name);
		return Reply.text(200, "text/plain; charset=utf-8", "SAV " + req.base + "/photo/" + name);
	}
}
