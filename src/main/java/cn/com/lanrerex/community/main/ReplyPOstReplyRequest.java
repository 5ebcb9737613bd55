package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 回复一条回复（没有参数）
 */
public class ReplyPOstReplyRequest extends BaseRequest {
}
