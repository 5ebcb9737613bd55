/*
 * Response type for GetTieziPraisedService that adds one list of PraiseInfoBean entries to the
 * BaseResponse fields.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.PraiseInfoBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class GetTieziPraisedResponse extends BaseResponse {
        /**
         * Starts as null; getData returns whatever reference was last stored.
         */
        private List<PraiseInfoBean> data;

        public List<PraiseInfoBean> getData() {
                return data;
        }

        public void setData(List<PraiseInfoBean> data) {
                this.data = data;
        }

}
