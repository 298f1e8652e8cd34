/*
 * Holds a fixed JSON update response with ecode 0, empty emsg and data.currentVersion 2.
 */
package com.imooc.lib_update.app;

public class MockData {
    /**
     * Stored as raw JSON text, so callers parse it themselves.
     */
    public static final String UPDATE_DATA = "{\n" +
            "  \"ecode\": 0,\n" +
            "  \"emsg\": \"\",\n" +
            "  \"data\": {\n" +
            "    \"currentVersion\": 2\n" +
            "  }\n" +
            "}";
}
