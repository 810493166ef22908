// Stands in for the chat SDK's result callback and its Response (status, error, data).
package io.smooch.core;

public interface SmoochCallback {
    void run(Response response);

    class Response {
        private final int status;
        private final String error;

        /**
         * Drops data; the SDK's Response also offers getData.
         */
        public Response(int status, String error, Object data) {
            this.status = status;
            this.error = error;
        }

        public int getStatus() {
            return status;
        }

        /** Null on success. */
        public String getError() {
            return error;
        }
    }
}
