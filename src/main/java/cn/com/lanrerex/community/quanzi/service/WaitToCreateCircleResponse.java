/*
 * Response type for WaitToCreateCircleService carrying a list of WaitToCreate entries over the
 * BaseResponse fields.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.bean.WaitToCreate;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

public class WaitToCreateCircleResponse extends BaseResponse{
        /**
         * Starts as null; getData returns the reference last stored.
         */
        private List<WaitToCreate> data;

        public List<WaitToCreate> getData() {
                return data;
        }

        public void setData(List<WaitToCreate> data) {
                this.data = data;
        }

}
