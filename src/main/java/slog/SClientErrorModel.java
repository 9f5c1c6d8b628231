/*
 * Collects a client error's code, description, scene and domain in a mutable builder, then passes
 * them on to SLogModel.Message.
 */
package slog;

/** The client error record written to the performance template (see SLogModel for the encoding). */
public final class SClientErrorModel {

    public static final class ClientError extends SLogModel.Message {
        /**
         * The constructor is package-private, so code outside this package makes records only
         * through newBuilder.
         */
        ClientError(Object... fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private int code;
            private String errorDescription, scenePlus, domain;

            public int getCode() { return code; }
            public void setCode(int v) { code = v; }
            public String getErrorDescription() { return errorDescription; }
            public void setErrorDescription(String v) { errorDescription = v; }
            public String getScenePlus() { return scenePlus; }
            public void setScenePlus(String v) { scenePlus = v; }
            public String getDomain() { return domain; }
            public void setDomain(String v) { domain = v; }

            public ClientError build() {
                // The fields go in the order code, description, scene, domain. A String left unset
                // is passed as null and an unset code as 0.
                return new ClientError(code, errorDescription, scenePlus, domain);
            }
        }
    }
}
