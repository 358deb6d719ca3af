/*
 * The common envelope of server replies, filled by fastjson through the setters. Callers test the
 * code first and only then parse result again into their own list or record type.
 */
package com.dratevex.ResumeArtifact.model;

/**
 * A server reply: {"error":{"code":200},"result":"..."}. result holds the JSON text of the
 * payload, which callers parse a second time.
 */
public class EnterpriseList {

    private ErrorInfo error;
    private String result;

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /** 200 is a success, 1 a refused request. */
    public static class ErrorInfo {
        /**
         * 0 when the reply's "error" has no code; getError itself is null when the reply lacks
         * "error".
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
