// Stand-in for Baidu's car-navigation SDK (com.baidu.navisdk), which no registry serves: plans with the search stand-in's driving routes and shows them on a plain map.
package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

/** Settings of the guide view, such as "is_realnavi". */
public class BNGuideConfig {
    private final Bundle params;

    private BNGuideConfig(Bundle params) {
        this.params = params;
    }

    public static class Builder {
        private Bundle params = new Bundle();

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public BNGuideConfig build() {
            return new BNGuideConfig(params);
        }
    }
}
