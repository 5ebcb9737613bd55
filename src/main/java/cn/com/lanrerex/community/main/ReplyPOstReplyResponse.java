/*
 * Adds no members to BaseResponse, so it holds only what the base class defines.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseResponse;

public class ReplyPOstReplyResponse extends BaseResponse {
}
