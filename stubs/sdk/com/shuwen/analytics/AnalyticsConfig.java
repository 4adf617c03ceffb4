/*
 * Stand-in for the Shuwen analytics SDK's settings (not served by any registry): the host the
 * events go to.
 */
package com.shuwen.analytics;

public class AnalyticsConfig {
    final String host;

    private AnalyticsConfig(String host) {
        this.host = host;
    }

    public static class Builder {
        private String host;

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public AnalyticsConfig build() {
            return new AnalyticsConfig(host);
        }
    }
}
