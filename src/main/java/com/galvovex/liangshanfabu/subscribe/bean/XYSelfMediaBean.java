/*
 * A Serializable holder for accounts so they can travel in Intent extras, as the detail screen
 * reads them back with getSerializable("entity").
 */
package com.galvovex.liangshanfabu.subscribe.bean;

import java.io.Serializable;

/**
 * Self-media accounts a reader can subscribe to.
 */
public class XYSelfMediaBean implements Serializable {

    /**
     * One account, with all fields held as text; the id is a String here while SelfMediaDetailBean
     * gives it as an int.
     */
    public static class XYEntity implements Serializable {
        private String xyID;
        private String topic;
        private String description;
        private String icon;

        public String getXyID() {
            return xyID;
        }

        public void setXyID(String xyID) {
            this.xyID = xyID;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
