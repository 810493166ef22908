/*
 * Holds an HttpClient whose baseUrl the constructor overwrites with the Stripe API host.
 */
package app.api;

public class StripeClient {
    public final HttpClient httpClient;

    public StripeClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        this.httpClient.baseUrl = "https://api.stripe.com";
    }
}
