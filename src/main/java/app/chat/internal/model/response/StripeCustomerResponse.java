/*
 * An ApiResponse typed to a StripeCustomer body; it forwards status, headers and data unchanged to
 * the base class.
 */
package app.chat.internal.model.response;

import app.chat.internal.model.StripeCustomer;

import java.util.Map;

public class StripeCustomerResponse extends ApiResponse<StripeCustomer> {
    public StripeCustomerResponse(int status, Map<String, String> headers, StripeCustomer data) {
        super(status, headers, data);
    }
}
