// Stand-in for the Baidu speech demo module's RecogResult (not served): only the member this app reads.
package com.baidu.aip.asrwakeup3.core.recog;

/** One recognition event, kept as the engine's JSON. */
public class RecogResult {

    private final String origalJson;

    RecogResult(String origalJson) {
        this.origalJson = origalJson;
    }

    public String getOrigalJson() {
        return origalJson;
    }
}
