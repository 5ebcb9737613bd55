/*
 * Part of the stand-in for the app's servers (stubs/server): the community API, GET
 * /community/<Name>?<request fields> answering {"result", "message", "data"}: the community user
 * of a patient member, the banner, circles (mine, recommended, detail, tags), joining, posts
 * (lists, search, detail, publishing, replies, likes), notices, private messages, following and
 * the user center.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers each community request from the shared Store. handle strips "/community/" and passes the
 * rest of the path to answer, whose switch gives back one of several things: a message text for
 * actions, a list or map of rows, an Unread page, or the NOT_FOUND marker for unknown names, which
 * handle turns into a null Reply. handle then builds the envelope from what it got. A text becomes
 * both result and message. An empty list, or empty "posts", becomes "No more data", or "no more
 * data" for getcirclepost. A map keyed "userInfo", "pravateInfo" or "Levels" is spread at the top
 * level. An Unread adds noReadCount. Anything else goes under "data". A Refused thrown by the
 * Store or here becomes a reply whose result and message are its text. Picture and logo paths are
 * made absolute with the request's base through Store.abs, and uploaded pictures are saved through
 * the Store's photos.
 */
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
			if (data instanceof Map && (((Map<?, ?>) data).containsKey("userInfo") || ((Map<?, ?>) data).containsKey("pravateInfo")
					|| ((Map<?, ?>) data).containsKey("Levels"))) {
				// UserCenter, GetMsg, GradeInfo and the user lists answer under their own key instead of "data".
				Map<String, Object> reply = Store.row("result", "success", "message", "");
				for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
					reply.put((String) e.getKey(), e.getValue());
				}
				return Reply.json(reply);
			}
			if (data instanceof Unread) {
				Unread u = (Unread) data;
				Object none = u.page.isEmpty() ? "No more data" : "success";
				return Reply.json(Store.row("result", none, "message", none, "data", u.page, "noReadCount", u.count));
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
			store.publishPost(circleId, userId, req.param("title"), req.param("content"), req.param("tags")).put("image", photo(req));
			return "发布成功";
		case "searchpost":
			return newPosts(req, Store.page(store.posts(0, req.param("keyword")), pageNo, pageSize));
		case "gettopic":
			return newPosts(req, Store.page(store.posts(0, ""), pageNo, pageSize));
		case "getpostdetail": {
			int postId = req.intParam("postId", 0);
			Map<String, Object> p = store.post(postId);
			Map<String, Object> author = store.communityUserInfo((Integer) p.get("userId"));
			List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
			int n = 0;
			for (Map<String, Object> r : Store.page(store.replies(postId), pageNo, pageSize)) {
				Map<String, Object> who = store.communityUserInfo((Integer) r.get("userId"));
				replies.add(Store.row("one_replyId", r.get("id"), "one_userId", r.get("userId"), "one_userName", who.get("nickName"),
						"one_imageUrl", r.getOrDefault("image", ""), "one_userImageUrl", who.get("logoUrl"), "one_date", r.get("time"),
						"one_content", r.get("content"), "squence", (pageNo - 1) * pageSize + (++n), "one_praiseStatus", store.praisedReply(userId, r.get("id")) ? 1 : 0,
						"one_praiseCount", r.get("zan")));
				List<Map<String, Object>> all = store.replies(postId);
				for (int i = 0; i < all.size(); i++) {
					Map<String, Object> to = all.get(i);
					if (!to.get("id").equals(r.get("replyTo"))) continue;
					// a reply to a reply quotes its floor
					replies.get(replies.size() - 1).putAll(Store.row("two_userName", store.communityUserInfo((Integer) to.get("userId")).get("nickName"),
							"two_squence", String.valueOf(i + 1), "two_date", to.get("time"), "two_replyId", String.valueOf(to.get("id")),
							"two_content", to.get("content")));
				}
			}
			List<Object> praiseLogos = new ArrayList<Object>();
			for (Integer u : store.praisers(postId)) {
				praiseLogos.add(req.base + store.communityUserInfo(u).get("logoUrl"));
			}
			Map<String, Object> detail = Store.row("louzhuId", p.get("userId"), "name", author.get("nickName"),
					"imageUrl", author.get("logoUrl"), "date", p.get("time"), "number", p.get("backNumber"),
					"content", p.get("content"), "contentImageUrl", p.getOrDefault("image", ""), "join", store.isMember((Integer) p.get("cricleId"), userId) ? 1 : 0,
					"praiseStatus", store.praisers(postId).contains(userId) ? 1 : 0, "praiseCount", p.get("zan"),
					"praiseLogoUrl", praiseLogos);
			detail = Store.abs(req.base, List.of(detail)).get(0);
			detail.put("replay", Store.abs(req.base, replies));
			return detail;
		}
		case "replypost":
			// (userId, postId, replyType, replyId, cricleId, content) and a picture
			store.reply(userId, req.intParam("postId", 0), req.intParam("replyId", 0), req.param("content")).put("image", photo(req));
			return "回复成功";
		case "praisepost":
			return store.praisePost(userId, req.intParam("postId", 0)) ? "点赞成功" : "已取消点赞";
		case "getcircledetail": {
			Map<String, Object> c = store.circle(circleId);
			if (c == null) {
				throw new Refused("圈子不存在");
			}
			return Store.abs(req.base, List.of(Store.row("title", c.get("title"), "type", store.circleType(c.get("typeId")).get("name"), "content", c.get("title"),
					"admin_imageUrl", c.get("imageUrl"), "peopleNum", c.get("person"), "postsNum", c.get("postsCount"),
					"duiHuaCiShu", 0, "adminUserId", 0, "status", store.isMember(circleId, userId) ? 1 : 0,
					"quanzhu", new ArrayList<Object>(), "rules", new ArrayList<Object>()))).get(0);
		}
		case "gettag":
			return Store.page(store.tags(circleId), pageNo, pageSize);
		case "dt_notice": {
			List<Map<String, Object>> all = store.notices(userId);
			return withUnread(Store.abs(req.base, Store.page(all, pageNo, 10)), all);
		}
		case "dt_noticeupdate":
			store.updateNotice(req.intParam("informId", 0), req.intParam("type", 0));
			return "操作成功";
		case "dt_msg": {
			// The newest message from each sender.
			List<Map<String, Object>> latest = new ArrayList<Map<String, Object>>();
			List<Object> senders = new ArrayList<Object>();
			for (Map<String, Object> m : store.inbox(userId)) {
				if (senders.contains(m.get("from"))) continue;
				senders.add(m.get("from"));
				Map<String, Object> from = store.communityUserInfo((Integer) m.get("from"));
				latest.add(Store.row("senderId", m.get("from"), "senderName", from.get("nickName"), "senderIcon", from.get("logoUrl"),
						"isRead", m.get("isRead"), "sendTime", m.get("time"), "sendContent", m.get("message")));
			}
			return withUnread(Store.abs(req.base, Store.page(latest, pageNo, 10)), store.inbox(userId));
		}
		case "sendmsg":
			store.sendMessage(userId, req.intParam("chatId", 0), req.param("content"));
			return "发送成功";
		case "getmsg": {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> m : store.conversation(userId, req.intParam("chatId", 0))) {
				list.add(Store.row("userId", m.get("from"), "message", m.get("message"), "sendTime", m.get("time"),
						"logo", store.communityUserInfo((Integer) m.get("from")).get("logoUrl")));
			}
			return Store.row("pravateInfo", Store.abs(req.base, list));
		}
		case "attenhim":
			// (userId, type 1 follow / 0 unfollow, attentionId)
			store.follow(userId, req.intParam("attentionId", 0), req.intParam("type", 0) == 1);
			return req.intParam("type", 0) == 1 ? "关注成功" : "已取消关注";
		case "getattentionlist": {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : store.posts(0, "")) {
				if (!store.follows(userId, p.get("userId"))) continue;
				Map<String, Object> a = store.communityUserInfo((Integer) p.get("userId"));
				Map<String, Object> c = store.circle((Integer) p.get("cricleId"));
				list.add(Store.row("postId", p.get("id"), "title", p.get("title"), "content", p.get("content"),
						"contentImage", p.getOrDefault("image", ""), "commentNum", p.get("backNumber"), "userId", p.get("userId"),
						"nickName", a.get("nickName"), "userIcon", a.get("logoUrl"), "belongCircle", c.get("name"),
						"belongCircleId", c.get("id"), "publishTime", p.get("time")));
			}
			return Store.abs(req.base, Store.page(list, pageNo, 10));
		}
		case "usercenter":
			return Store.row("userInfo", userInfo(req, userId, 0));
		case "personhomepage":
			// type: 1 when the viewer follows the person
			return Store.row("userInfo", userInfo(req, req.intParam("personId", 0), store.follows(userId, req.intParam("personId", 0)) ? 1 : 0));
		case "circlechildtype":
			return Store.abs(req.base, Store.page(store.circleTypes(), pageNo, pageSize));
		case "getchildtypelist": {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : store.circlesOfType(req.intParam("cricletypeId", 0))) {
				list.add(Store.row("id", c.get("id"), "imageUrl", c.get("imageUrl"), "name", c.get("name"), "title", c.get("title")));
			}
			return Store.abs(req.base, Store.page(list, pageNo, pageSize));
		}
		case "waittocreatecircle":
			return Store.abs(req.base, Store.page(store.waitingCircles(), pageNo, pageSize));
		case "topraize":
			store.voteWaitingCircle(userId, circleId);
			return "点赞成功";
		case "signcircle":
			return "签到成功，积分+" + store.signIn(userId);
		case "praisereply":
			return store.praiseReply(userId, req.intParam("postsreplayId", 0)) ? "点赞成功" : "已取消点赞";
		case "complainpost":
			store.complain(userId, "post", req.intParam("postId", 0));
			return "举报成功";
		case "complainreply":
			store.complain(userId, "reply", req.intParam("postsreplayId", 0));
			return "举报成功";
		case "deletereply":
			store.deleteReply(userId, req.intParam("replyId", 0));
			return "删除成功";
		case "deletetopic":
			store.deletePost(userId, req.intParam("postId", 0));
			return "删除成功";
		case "publishreplytopic": {
			// type 1: the user's posts; 0: the posts the user replied to
			List<Map<String, Object>> mine = req.intParam("type", 0) == 1 ? postsBy(userId) : store.repliedPosts(userId);
			return newPosts(req, Store.page(mine, pageNo, 10));
		}
		case "hisfans":
		case "hisattention": {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Integer other : store.followList(userId, name.equals("hisfans"))) {
				list.add(person(other));
			}
			return Store.row("userInfo", Store.abs(req.base, Store.page(list, pageNo, 10)));
		}
		case "superman": {
			// The community's users with the most points
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Integer other : store.communityUserIds()) {
				list.add(person(other));
			}
			list.sort((a, b) -> (Integer) b.get("user_score") - (Integer) a.get("user_score"));
			return Store.row("userInfo", Store.abs(req.base, list));
		}
		case "hiscircle": {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : store.circles(userId, true)) {
				list.add(Store.row("cricleId", c.get("id"), "logo", c.get("imageUrl"), "name", c.get("name"), "title", c.get("title"),
						"type", store.circleType(c.get("typeId")).get("name"), "person", c.get("person"), "repry", c.get("postsCount")));
			}
			return Store.abs(req.base, Store.page(list, pageNo, 10));
		}
		case "myscore": {
			List<Map<String, Object>> rules = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> entries = store.scores(userId);
			for (Object[] rule : Store.SCORE_RULES) {
				int count = 0;
				for (Map<String, Object> e : entries) {
					if (rule[0].equals(e.get("integralrule"))) count++;
				}
				rules.add(Store.row("integralrule", rule[0], "score", rule[1], "count", count));
			}
			return Store.row("userInfo", Store.row("totalScore", store.totalScore(userId), "scores", entries, "integrals", rules));
		}
		case "gradeinfo": {
			List<Map<String, Object>> levels = new ArrayList<Map<String, Object>>();
			for (Object[] g : Store.GRADES) {
				levels.add(Store.row("level_name", g[0], "level_score", g[1], "level_image", "/img/grade-" + (levels.size() + 1) + ".png"));
			}
			return Store.row("Levels", Store.abs(req.base, levels));
		}
		case "getuserinfo": {
			Map<String, Object> u = user(userId);
			return Store.abs(req.base, List.of(Store.row("nickName", u.get("nickName"), "imageUrl", u.get("logoUrl"),
					"sex", Integer.parseInt((String) u.getOrDefault("sex", "1")), "age", u.getOrDefault("age", ""),
					"telephone", u.getOrDefault("telephone", "")))).get(0);
		}
		case "modifyuserinfo": {
			String avatar = photo(req);
			if (!avatar.isEmpty()) user(userId).put("logoUrl", avatar);
			store.modifyCommunityUser(userId, req.param("remark"), req.param("age"), req.param("telephone"),
					req.param("nickName"), req.param("sex"));
			return "修改成功";
		}
		default:
			return NOT_FOUND;
		}
	}

	/** The address of the request's uploaded picture, kept among the photos, or "". */
	private String photo(Req req) {
		byte[] data = req.files.get("uploadFile");
		return data == null || data.length == 0 ? "" : req.base + "/photo/" + store.savePhoto(data, "jpg");
	}

	private Map<String, Object> user(int userId) {
		Map<String, Object> u = store.communityUserInfo(userId);
		if (u == null) {
			throw new Refused("用户不存在");
		}
		return u;
	}

	private List<Map<String, Object>> postsBy(int userId) {
		List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> p : store.posts(0, "")) {
			if (p.get("userId").equals(userId)) mine.add(p);
		}
		return mine;
	}

	/** A user's profile (UserInfoBean): points, grade, follows and fans, their posts and the posts they replied to. */
	private Map<String, Object> userInfo(Req req, int userId, int type) {
		Map<String, Object> u = user(userId);
		List<Map<String, Object>> mine = postsBy(userId);
		List<Map<String, Object>> replied = store.repliedPosts(userId);
		int score = store.totalScore(userId);
		Map<String, Object> info = Store.row("user_id", userId, "user_name", u.get("nickName"), "user_image", u.get("logoUrl"),
				"user_level", Store.level(score), "user_mark", u.getOrDefault("remark", ""), "user_score", String.valueOf(score),
				"attention", store.followCount(userId, false), "fans", store.followCount(userId, true),
				"publishPostsCount", mine.size(), "answerPostsCount", replied.size(), "type", type);
		info = Store.abs(req.base, List.of(info)).get(0);
		info.put("publishPosts", newPosts(req, Store.page(mine, 1, 5)));
		info.put("answerPosts", newPosts(req, Store.page(replied, 1, 5)));
		return info;
	}

	/** A user in a list of fans, follows or experts (AttentionFansBean, SuperManBean). */
	private Map<String, Object> person(int userId) {
		Map<String, Object> u = user(userId);
		int score = store.totalScore(userId);
		return Store.row("userId", userId, "userName", u.get("nickName"), "userLogo", u.get("logoUrl"),
				"user_level", Store.level(score), "user_score", score, "fanshot", store.followCount(userId, true),
				"cricleCount", store.circles(userId, true).size(), "remark", u.getOrDefault("remark", ""),
				"sex", Integer.parseInt((String) u.getOrDefault("sex", "1")), "age", 0);
	}

	/** A page of notices or messages and the count of unread ones among all. */
	private static final class Unread {
		final List<Map<String, Object>> page;
		final int count;

		Unread(List<Map<String, Object>> page, int count) {
			this.page = page;
			this.count = count;
		}
	}

	private static Unread withUnread(List<Map<String, Object>> page, List<Map<String, Object>> all) {
		int n = 0;
		for (Map<String, Object> m : all) {
			if (Integer.valueOf(0).equals(m.get("isRead"))) n++;
		}
		return new Unread(page, n);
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
					"imageUrl", author.get("logoUrl"), "contentImageUrl", p.getOrDefault("image", ""), "backNumber", p.get("backNumber"),
					"zan", p.get("zan"), "isTop", p.get("isTop"), "isFresh", p.get("isFresh"),
					"isEssence", p.get("isEssence"), "cricleAdmin", new ArrayList<Object>()));
		}
		return Store.abs(req.base, list);
	}
}
