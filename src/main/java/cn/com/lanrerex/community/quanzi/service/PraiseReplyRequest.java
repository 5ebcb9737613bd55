/*
 * Request that carries a user id and a reply id and builds its URL from the server address, the
 * path and the parameter string supplied by BaseRequest.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

public class PraiseReplyRequest extends BaseRequest {

        /**
         * Arguments go user id first, then reply id; since both are int, swapped arguments still
         * compile.
         */
        public PraiseReplyRequest(int userId,int postsreplayId) {
                super();
                this.userId=userId;
                this.postsreplayId=postsreplayId;
        }
        private int userId;
        private int postsreplayId;
        public int getUserId() {
                return userId;
        }

        public void setUserId(int userId) {
                this.userId = userId;
        }

        public int getPostsreplayId() {
                return postsreplayId;
        }

        public void setPostsreplayId(int postsreplayId) {
                this.postsreplayId = postsreplayId;
        }

        @Override
        public String getUrl() {
                // Joined in a fixed order: server address, then path, then the parameter string.
                return new StringBuilder().append(getSERVIER_URL()).append(getPath()).append(toParams()).toString();
        }

}
