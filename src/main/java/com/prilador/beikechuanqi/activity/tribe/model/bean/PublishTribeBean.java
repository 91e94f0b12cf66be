package com.prilador.beikechuanqi.activity.tribe.model.bean;

/** A tribe goods listing being published; here only its pictures. */
public class PublishTribeBean {

    /** One uploaded picture of the listing. */
    public static class TribeDoc {
        private String url;

        public TribeDoc(String url) {
            this.url = url;
        }
    }
}
