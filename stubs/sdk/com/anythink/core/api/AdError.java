// Stand-in for the AnyThink (TopOn) ad SDK, which is not served to this build: a plain
// replacement with only what io.video.app uses. It delivers no ad unless a test sets
// com.anythink.core.api.ATAdStandIn.deliver = true.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:[" + code + "] desc:[" + desc + "]";
    }
}
