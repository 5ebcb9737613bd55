/*
 * Part of the stand-in for the app's servers (stubs/server): the measuring-device SOAP service
 * WLWInterface.asmx: meters found by SN, members bound to a meter's key slots, and the blood-pressure
 * (XY) and blood-sugar (XT) readings uploaded and listed per member, all kept in the Store.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeviceSoap {
	private static final String[] XY = { "CYID", "SBID", "CJSJ", "XYPID", "JCSJ", "SSY", "SZY", "XYDJID", "ML", "YXBZ", "LRBZ", "XGSJ" };
	private static final String[] XT = { "CYID", "SBID", "CJSJ", "XTPID", "JCSJ", "XTZ", "JGTS", "XTZLX", "YXBZ", "LRBZ", "XGSJ" };
	private final Store store;

	DeviceSoap(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		Soap s = req.soap;
		String inner;
		synchronized (store) {
			inner = answer(s);
		}
		return inner == null ? null : Reply.xml(Soap.reply(s.op, inner));
	}

	private String answer(Soap s) {
		switch (s.op) {
		case "GetBDAJBySN": {
			Map<String, Object> meter = store.meters.get(s.get("SN"));
			if (meter == null || !meter.get("CPID").equals(s.get("CPID"))) return status(1, "设备不存在，请核对SN", "");
			StringBuilder taken = new StringBuilder();
			for (String slot : slots(meter).keySet()) taken.append(Soap.el("string", slot));
			return status(0, "", "") + taken;
		}
		case "GetHY_BindList": {
			StringBuilder sb = new StringBuilder("<Status>" + status(0, "", "") + "</Status>");
			for (Map<String, Object> meter : store.meters.values()) {
				for (Map<String, Object> b : slots(meter).values()) {
					if (b.get("HYBH").equals(s.get("HYBH"))) sb.append("<HYBDSBRetInfo>").append(fields(b, b.keySet().toArray(new String[0]))).append("</HYBDSBRetInfo>");
				}
			}
			return sb.toString();
		}
		case "HY_BindSn": {
			Map<String, Object> meter = store.meters.get(s.get("SN"));
			User u = store.user(s.get("HYBH"));
			if (meter == null) return status(1, "设备不存在，请核对SN", "");
			if (u == null) return status(1, "会员不存在", "");
			String slot = s.get("AJBM").isEmpty() ? "1" : s.get("AJBM");
			Map<String, Object> taken = slots(meter).get(slot);
			if (taken != null && !taken.get("CYBH").equals(s.get("CYBH"))) return status(1, "该按键已被占用", "");
			Map<String, Object> member = member(u, s.get("CYBH"));
			if (member == null) return status(1, "成员不存在", "");
			slots(meter).put(slot, Store.row("BDXM", member.get("name"), "HYBH", u.memberId, "HYXM", u.name, "CPMC", meter.get("CPMC"),
					"CPID", meter.get("CPID"), "TXXY", "", "AJBH", slot, "CYBH", s.get("CYBH"), "CYTX", member.get("photoUrl"),
					"SHJ", s.get("SHJ"), "SN", meter.get("SN"), "GYSBH", meter.get("GYSBH"), "CYID", s.get("CYGX"), "ZHSYSJ", Store.now()));
			return status(0, "绑定成功", "");
		}
		case "HY_UnBindSn": {
			Map<String, Object> meter = store.meters.get(s.get("SN"));
			boolean found = meter != null && slots(meter).values().removeIf(b -> b.get("HYBH").equals(s.get("HYBH"))
					&& b.get("CYBH").equals(s.get("CYBH")) && (s.get("AJBM").isEmpty() || b.get("AJBH").equals(s.get("AJBM"))));
			return found ? status(0, "解绑成功", "") : status(1, "未绑定该设备", "");
		}
		case "XY_AddOrUpdate":
			return save("XY", "XYPID", s);
		case "XT_AddOrUpdate":
			return save("XT", "XTPID", s);
		case "XY_GetList":
			return list("XY", XY, s);
		case "XT_GetList":
			return list("XT", XT, s);
		default:
			return null;
		}
	}

	/** Adds the readings of the list, or replaces those whose id the member already has. */
	private String save(String kind, String idField, Soap s) {
		Map<String, Object> hy = s.leaves("HY");
		if (store.user(String.valueOf(hy.get("HYBH"))) == null) return status(1, "会员不存在", "");
		StringBuilder ids = new StringBuilder(); // the saved readings' ids, in the order sent
		for (Map<String, Object> r : s.rows("LS")) {
			Map<String, Object> old = null;
			for (Map<String, Object> x : store.readings) {
				if (mine(x, kind, hy) && !"0".equals(r.get(idField)) && x.get(idField).equals(r.get(idField))) old = x;
			}
			if (old == null) {
				old = Store.row("kind", kind, "HYBH", hy.get("HYBH"), "CYBH", hy.get("CYBH"));
				store.readings.add(old);
				r.put(idField, String.valueOf(store.readings.size()));
			}
			old.putAll(r);
			ids.append(ids.length() == 0 ? "" : ",").append(old.get(idField));
		}
		return status(0, "保存成功", ids);
	}

	/** The member's readings measured between sd and ed, newest first, one page. */
	private String list(String kind, String[] names, Soap s) {
		Map<String, Object> hy = s.leaves("HY");
		String from = s.get("sd").replace('T', ' '), to = s.get("ed").replace('T', ' ');
		List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> x : store.readings) {
			String at = String.valueOf(x.get("JCSJ")).replace('T', ' ');
			if (mine(x, kind, hy) && at.compareTo(from) >= 0 && at.compareTo(to) <= 0) hits.add(x);
		}
		hits.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("JCSJ")).replace('T', ' ')).reversed());
		StringBuilder sb = new StringBuilder("<Status>" + status(0, "", hits.size()) + "</Status><LS>");
		int size = Math.max(1, parse(s.get("Size"), 10));
		for (Map<String, Object> x : Store.page(hits, Math.max(1, parse(s.get("Index"), 1)), size)) {
			sb.append("<WLW_SBCL_").append(kind).append('>').append(fields(x, names)).append("</WLW_SBCL_").append(kind).append('>');
		}
		return sb.append("</LS>").toString();
	}

	private static boolean mine(Map<String, Object> x, String kind, Map<String, Object> hy) {
		return x.get("kind").equals(kind) && x.get("HYBH").equals(hy.get("HYBH")) && x.get("CYBH").equals(hy.get("CYBH"));
	}

	private Map<String, Object> member(User u, String id) {
		for (Map<String, Object> m : store.family(u)) {
			if (m.get("id").equals(id) || m.get("personCode").equals(id)) return m;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Map<String, Object>> slots(Map<String, Object> meter) {
		return (Map<String, Map<String, Object>>) meter.get("slots");
	}

	private static String fields(Map<String, Object> row, String[] names) {
		Map<String, Object> ordered = new LinkedHashMap<String, Object>();
		for (String n : names) ordered.put(n, row.get(n) == null ? "" : row.get(n));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : ordered.entrySet()) sb.append(Soap.el(e.getKey(), e.getValue()));
		return sb.toString();
	}

	private static String status(int code, String message, Object value) {
		return Soap.el("ReturnSuccess", code) + Soap.el("ReturnMsg", message) + Soap.el("ReturnValue", value);
	}

	private static int parse(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
