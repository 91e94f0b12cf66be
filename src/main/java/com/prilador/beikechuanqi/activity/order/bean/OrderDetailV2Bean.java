package com.prilador.beikechuanqi.activity.order.bean;

/** Order detail; here only its logistics part (order.consumer.findOrderLogisticsInfo). */
public class OrderDetailV2Bean {

    public static class DataBean {

        public static class LogisticsMapBean {
            private String ename;
            private String express_no;
            private String state;

            public String getEname() {
                return ename;
            }

            public String getExpress_no() {
                return express_no;
            }

            /** Where the parcel is, e.g. "运输中" or "已签收". */
            public String getState() {
                return state;
            }
        }
    }
}
