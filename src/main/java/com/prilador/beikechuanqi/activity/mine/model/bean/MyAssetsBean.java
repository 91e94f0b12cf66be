/*
 * Keeps shells as a whole count and change as a float in DataBean. DataBean is Serializable, so it
 * can be put into a Bundle or Intent as is.
 */
package com.prilador.beikechuanqi.activity.mine.model.bean;

import java.io.Serializable;

/** The member's balances (consumer.consumerFdMemberAsset). */
public class MyAssetsBean {

    public static class DataBean implements Serializable {
        private int beekeBalance;
        private float redBalance;

        /** Shells. */
        public int getBeekeBalance() {
            return beekeBalance;
        }

        /** Change, in yuan. */
        public float getRedBalance() {
            return redBalance;
        }
    }
}
