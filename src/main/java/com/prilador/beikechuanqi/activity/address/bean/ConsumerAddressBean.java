package com.prilador.beikechuanqi.activity.address.bean;

import java.io.Serializable;

/**
 * A member's delivery addresses.
 */
public class ConsumerAddressBean {

    /** One address; all_address is the full text, led by the country. */
    public static class ConsumerData implements Serializable {
        private String address_id;
        private String area_id;
        private String consignee;
        private String mobile;
        private String all_address;
        private boolean is_major_addr;

        public String getAddress_id() {
            return address_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAllAddress() {
            return all_address;
        }

        /** True for the member's default address. */
        public boolean is_major_addr() {
            return is_major_addr;
        }
    }
}
