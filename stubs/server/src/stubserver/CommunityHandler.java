/*
 * Part of the stand-in for the app's servers (stubs/server): the community API, GET
 * /community/<Name>?<request fields> answering {"result", "message", "data"}: the community user
 * of a patient member, the banner, my and recommended circles, joining, posts and publishing.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommunityHandler {
	private final Store store;

	CommunityHandler(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		String name = req.path.substring("/community/".length());
		try {
			Object data = answer(name, req);
			if (data == NOT_FOUND) {
				return null;
			}
			if (data instanceof String) {
				return Reply.json(Store.row("result", data, "message", data));
			}
			Object list = data instanceof Map ? ((Map<?, ?>) data).get("posts") : data;
			if (list instanceof List && ((List<?>) list).isEmpty()) {
				// GetCirclePost's screen compares the lower-case text, the others "No more data".
				String none = name.equals("getcirclepost") ? "no more data" : "No more data";
				return Reply.json(Store.row("result", none, "message", none, "data", data));
			}
			return Reply.json(Store.row("result", "success", "message", "", "data", data));
		} catch (Refused e) {
			return Reply.json(Store.row("result", e.getMessage(), "message", e.getMessage()));
		}
	}

	private static final Object NOT_FOUND = new Object();

	private Object answer(String name, Req req) {
		int userId = req.intParam("userId", 0);
		int circleId = req.intParam("cricleId", 0);
		int pageNo = req.intParam("pageNo", 1);
		int pageSize = req.intParam("pageSize", 10);
		switch (name) {
		case "getuuid": {
			// uuid = the patient member id (HYBH); empty for guests.
			String uuid = req.param("uuid");
			Store.User u = store.user(uuid);
			if (u == null) {
				throw new Refused(uuid.isEmpty() ? "未登录" : "用户不存在");
			}
			Map<String, Object> info = store.communityUserInfo(store.communityUser(u.memberId, u.nickname));
			return Store.abs(req.base, List.of(Store.row("userId", info.get("userId"), "nickName", info.get("nickName"),
					"state", info.get("state"), "logoUrl", info.get("logoUrl")))).get(0);
		}
		case "getad": {
			// The banner shows the newest posts, each with its circle's picture.
			List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : Store.page(store.posts(0, ""), 1, 3)) {
				Map<String, Object> c = store.circle((Integer) p.get("cricleId"));
				ads.add(Store.row("cricleId", p.get("cricleId"), "title", p.get("title"), "postId", p.get("id"),
						"imageUrl", c.get("imageUrl")));
			}
			return Store.abs(req.base, ads);
		}
		case "mycircle":
			return Store.abs(req.base, Store.page(store.circles(userId, true), pageNo, pageSize));
		case "recommoncircle":
			return Store.abs(req.base, Store.page(store.circles(userId, false), pageNo, pageSize));
		case "addtocircle": {
			boolean join = req.intParam("type", 1) == 1;
			store.joinCircle(circleId, userId, join);
			return join ? "加入成功" : "退出成功";
		}
		case "getcirclepost": {
			if (store.circle(circleId) == null) {
				throw new Refused("圈子不存在");
			}
			List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : Store.page(store.posts(circleId, ""), pageNo, 10)) {
				Map<String, Object> author = store.communityUserInfo((Integer) p.get("userId"));
				posts.add(Store.row("id", p.get("id"), "title", p.get("title"), "number", p.get("backNumber"),
						"isFresh", p.get("isFresh"), "isEssence", p.get("isEssence"), "isTop", p.get("isTop"),
						"logoUrl", author.get("logoUrl"), "user", author.get("nickName"), "date", p.get("time")));
			}
			return Store.row("admin", new ArrayList<Object>(), "number", store.circle(circleId).get("person"),
					"posts", Store.abs(req.base, posts), "isAdd", store.isMember(circleId, userId) ? 1 : 0);
		}
		case "publishtopic":
			store.publishPost(circleId, userId, req.param("title"), req.param("content"), req.param("tags"));
			return "发布成功";
		case "searchpost":
			return newPosts(req, Store.page(store.posts(0, req.param("keyword")), pageNo, pageSize));
		case "gettopic":
			return newPosts(req, Store.page(store.posts(0, ""), pageNo, pageSize));
		default:
			return NOT_FOUND;
		}
	}

	/** Posts in the NewPostBean shape: the post, its author and its circle. */
	private List<Map<String, Object>> newPosts(Req req, List<Map<String, Object>> posts) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> p : posts) {
			Map<String, Object> author = store.communityUserInfo((Integer) p.get("userId"));
			Map<String, Object> c = store.circle((Integer) p.get("cricleId"));
			list.add(Store.row("id", p.get("id"), "name", p.get("title"), "content", p.get("content"), "time", p.get("time"),
					"cricleId", p.get("cricleId"), "belong", c.get("name"), "cricleTitle", c.get("name"),
					"cricleLogo", c.get("imageUrl"), "userId", p.get("userId"), "nickName", author.get("nickName"),
					"imageUrl", author.get("logoUrl"), "contentImageUrl", "", "backNumber", p.get("backNumber"),
					"zan", p.get("zan"), "isTop", p.get("isTop"), "isFresh", p.get("isFresh"),
					"isEssence", p.get("isEssence"), "cricleAdmin", new ArrayList<Object>()));
		}
		return Store.abs(req.base, list);
	}
}
