package app.api;

public class StripeClient {
    public final HttpClient httpClient;

    public StripeClient(HttpClient httpClient2) {
        this.httpClient = httpClient2;
        // Overwrites baseUrl on the passed HttpClient, which affects every user of that instance.
        this.httpClient.baseUrl = "https://api.stripe.com";
    }
}
