/*
 * Sends each chat API call for one app as a SmoochRequest and turns the reply into a typed
 * response for the caller. Every method fills a SmoochRequest.Builder with an HTTP method, a path
 * under the current appId, an optional body, and the shared httpClient, authDelegate and
 * authCallback, then runs build().execute(). The reply comes back through an anonymous
 * HttpClient.ResponseCallback. Where a data type applies, it decodes the body with
 * httpClient.jsonParser, wraps it with status and headers in a response object, and passes that to
 * the caller's Callback if one was given. The conversation calls that post content all share the
 * author map from createAuthor.
 */
package app.api;

import android.util.Log;

import app.chat.internal.model.AppConfig;
import app.chat.internal.model.AppUser;
import app.chat.internal.model.AppUserData;
import app.chat.internal.model.AuthData;
import app.chat.internal.model.Conversation;
import app.chat.internal.model.ConversationData;
import app.chat.internal.model.CreateAppUserRequest;
import app.chat.internal.model.MessageContent;
import app.chat.internal.model.MessageData;
import app.chat.internal.model.PaymentRequest;
import app.chat.internal.model.StripeCustomer;
import app.chat.internal.model.response.AppConfigResponse;
import app.chat.internal.model.response.AppUserResponse;
import app.chat.internal.model.response.AuthResponse;
import app.chat.internal.model.response.ConversationResponse;
import app.chat.internal.model.response.EmptyResponse;
import app.chat.internal.model.response.MessageResponse;
import app.chat.internal.model.response.StripeCustomerResponse;

import io.smooch.core.AuthenticationCallback;
import io.smooch.core.AuthenticationDelegate;
import io.smooch.core.MessageType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class SmoochApiClient {
    public static final MediaType JPEG_MEDIA_TYPE = MediaType.get("image/jpeg");
    /**
     * Passed unchanged into every request. After a 401, SmoochRequest calls it with the refreshed
     * token before it sends again.
     */
    public final AuthenticationCallback authCallback;
    /**
     * Passed into every request. When it is set, a 401 reply is first handed to it for a token
     * refresh instead of going straight to the caller.
     */
    public final AuthenticationDelegate authDelegate;
    /**
     * Shared transport for every call. Its jsonParser also decodes the reply bodies in the
     * callbacks below.
     */
    public final HttpClient httpClient;
    /**
     * Not final, and read each time a path is formatted. Reassigning it changes only requests
     * built afterwards, since a built request keeps its finished path string.
     */
    public String appId;

    public SmoochApiClient(HttpClient httpClient, String appId, AuthenticationDelegate authDelegate, AuthenticationCallback authCallback) {
        this.httpClient = httpClient;
        this.appId = appId;
        this.authDelegate = authDelegate;
        this.authCallback = authCallback;
    }

    /**
     * Exchanges authCode for auth data. It POSTs {"authCode", "client"} to the appusers/authcode
     * path and decodes the reply as AuthData. No bodyFormat is set, so the builder's JSON default
     * applies.
     */
    public void authenticateWithCode(String authCode, Map<String, Object> client, Callback<AuthResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("authCode", authCode);
        hashMap.put("client", client);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers/authcode", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        // No status check is made here or in the other callbacks. Error statuses are wrapped just
        // like successes, so callers must read the status on the response themselves.
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new AuthResponse(status, headers, (AuthData) httpClient.jsonParser.parse(body, AuthData.class)));
                }
            }
        };
        // build() returns a request only when method, path, httpClient and callback are all set.
        // Each is assigned above, so the request is sent.
        builder.build().execute();
    }

    /**
     * Builds the author object for postActivity, postMessage, postPostback and
     * subscribeToConversation, with role fixed to appUser. A HashMap keeps null values, so a null
     * client or appUserId still becomes an entry.
     */
    public final Map<String, Object> createAuthor(Map<String, Object> client, String appUserId) {
        HashMap hashMap = new HashMap();
        hashMap.put("role", "appUser");
        hashMap.put("client", client);
        hashMap.put("appUserId", appUserId);
        return hashMap;
    }

    /**
     * The request object itself is the body, and httpClient turns it into JSON. The reply is
     * decoded as AppUserData, the same type that fetchAppUser and login produce.
     */
    public void createAppUser(CreateAppUserRequest createAppUserRequest, Callback<AppUserResponse> callback) {
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = createAppUserRequest;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new AppUserResponse(status, headers, (AppUserData) httpClient.jsonParser.parse(body, AppUserData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUser must be non-null, since getId() is called without a check. intent goes into the
     * body.
     */
    public void createConversation(String intent, AppUser appUser, Callback<ConversationResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("intent", intent);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        // For example, appId "a1" and user id "u9" give the path
        // /apps/a1/appusers/u9/conversation.
        builder.path = String.format("/apps/%s/appusers/%s/conversation", this.appId, appUser.getId());
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new ConversationResponse(status, headers, (ConversationData) httpClient.jsonParser.parse(body, ConversationData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * Reads the app's configuration with a GET under /sdk/ rather than /apps/. It sends no body,
     * and queryParams stays null when passed to the transport.
     */
    public void fetchAppConfig(Callback<AppConfigResponse> callback) {
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.method = SmoochRequest.HttpMethod.GET;
        builder.path = String.format("/sdk/apps/%s/config", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new AppConfigResponse(status, headers, (AppConfig) httpClient.jsonParser.parse(body, AppConfig.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUser must be non-null, because getId() is called without a check. Unlike updatePushToken,
     * this method does not go through isAppUserValid.
     */
    public void fetchAppUser(AppUser appUser, Callback<AppUserResponse> callback) {
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.method = SmoochRequest.HttpMethod.GET;
        builder.path = String.format("/apps/%s/appusers/%s", this.appId, appUser.getId());
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new AppUserResponse(status, headers, (AppUserData) httpClient.jsonParser.parse(body, AppUserData.class)));
                }
            }
        };
        builder.build().execute();
    }

    public void fetchMessages(Conversation conversation, Callback<ConversationResponse> callback) {
        // A missing conversation or id ends the call after a log line. No request is sent and the
        // callback is never invoked, so a caller waiting on it gets no reply at all.
        if (conversation == null || conversation.id == null) {
            Log.e("SmoochApiClient", "Attempted to call " + "getConversation" + " without conversation. Ignoring!");
            return;
        }
        SmoochRequest.Builder builder = SmoochRequest.builder();
        // An empty query map is passed rather than null, so the GET carries no query parameters.
        builder.queryParams = new HashMap();
        builder.method = SmoochRequest.HttpMethod.GET;
        // Uses the same path as postMessage. Here GET reads the messages, while postMessage uses
        // POST to add one.
        builder.path = String.format("/apps/%s/conversations/%s/messages", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new ConversationResponse(status, headers, (ConversationData) httpClient.jsonParser.parse(body, ConversationData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUser must be non-null, because getId() is used in the path without a check.
     */
    public void fetchStripeCustomer(AppUser appUser, Callback<StripeCustomerResponse> callback) {
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.queryParams = new HashMap();
        builder.method = SmoochRequest.HttpMethod.GET;
        builder.path = String.format("/apps/%s/appusers/%s/stripe/customer", this.appId, appUser.getId());
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                // The body is decoded before callback is checked, so decoding happens even when no
                // callback was given.
                StripeCustomerResponse stripeCustomerResponse = new StripeCustomerResponse(status, headers, (StripeCustomer) httpClient.jsonParser.parse(body, StripeCustomer.class));
                if (callback != null) {
                    callback.onResult(stripeCustomerResponse);
                }
            }
        };
        builder.build().execute();
    }

    /**
     * True when appUser and its id are both present. Otherwise it logs the caller name passed in
     * caller and returns false.
     */
    public final boolean isAppUserValid(AppUser appUser, String caller) {
        // Validity rests only on getId(). A user object whose getId() returns null is rejected
        // whatever its other fields hold.
        boolean invalid = appUser == null || appUser.getId() == null;
        if (invalid) {
            Log.e("SmoochApiClient", "Attempted to call " + caller + " without appUser. Ignoring!");
        }
        return !invalid;
    }

    /**
     * appUser must be non-null. sessionToken is the session token.
     */
    public void login(AppUser appUser, String sessionToken, Map<String, Object> client, Callback<AppUserResponse> callback) {
        HashMap hashMap = new HashMap();
        String appUserId = appUser.appUserId;
        // appUserId and sessionToken are sent only as a pair. If either is null, both are left
        // out. For example, appUserId "u9" with a null sessionToken sends only userId and client.
        if (!(sessionToken == null || appUserId == null)) {
            hashMap.put("appUserId", appUserId);
            hashMap.put("sessionToken", sessionToken);
        }
        // userId is always put, even when it is null, as is client.
        hashMap.put("userId", appUser.userId);
        hashMap.put("client", client);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/login", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new AppUserResponse(status, headers, (AppUserData) httpClient.jsonParser.parse(body, AppUserData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUser must be non-null, because getId() is not checked. The body holds only client. The
     * reply body is ignored, and EmptyResponse carries just status and headers.
     */
    public void logout(AppUser appUser, Map<String, Object> client, Callback<EmptyResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("client", client);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers/%s/logout", this.appId, appUser.getId());
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new EmptyResponse(status, headers));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUserId becomes the author's. conversation must be non-null, since its id is read without
     * a check.
     */
    public void postActivity(Conversation conversation, String type, Map<String, Object> client, String appUserId, Callback<EmptyResponse> callback) {
        // The body takes the shape {"activity": {"type": type}, "author": createAuthor(...)}. The
        // activity type string is passed through without checks.
        HashMap hashMap = new HashMap();
        hashMap.put("type", type);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("activity", hashMap);
        hashMap2.put("author", createAuthor(client, appUserId));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap2;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/conversations/%s/activity", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new EmptyResponse(status, headers));
                }
            }
        };
        builder.build().execute();
    }

    public void postMessage(Conversation conversation, MessageContent messageContent, Map<String, Object> client, String appUserId, Callback<MessageResponse> callback) {
        HashMap hashMap = new HashMap();
        // The constant's equals is called on the message type, so a null type gives false instead
        // of throwing.
        boolean equals = MessageType.Location.getValue().equals(messageContent.type);
        // text and role are always put, even when text is null. The other fields are added only
        // when present.
        hashMap.put("text", messageContent.text);
        hashMap.put("role", "appUser");
        String type = messageContent.type;
        if (type != null) {
            hashMap.put("type", type);
        }
        // Coordinates are sent only for location messages that have them. A location message with
        // null coordinates is sent without that field.
        if (equals && messageContent.getCoordinates() != null) {
            hashMap.put("coordinates", messageContent.getCoordinates());
        }
        String payload = messageContent.payload;
        if (payload != null) {
            hashMap.put("payload", payload);
        }
        // For example, a message with a null type, no payload and no metadata sends a message map
        // of just {text, role}.
        Map<String, Object> metadata = messageContent.metadata;
        if (metadata != null) {
            hashMap.put("metadata", metadata);
        }
        // The message is nested under "message" next to "author", the same pattern postActivity
        // and postPostback use.
        HashMap hashMap2 = new HashMap();
        hashMap2.put("message", hashMap);
        hashMap2.put("author", createAuthor(client, appUserId));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap2;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/conversations/%s/messages", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new MessageResponse(status, headers, (MessageData) httpClient.jsonParser.parse(body, MessageData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * Only actionId is read from paymentRequest, so paymentRequest and conversation must both be
     * non-null.
     */
    public void postPostback(Conversation conversation, PaymentRequest paymentRequest, Map<String, Object> client, String appUserId, Callback<EmptyResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("actionId", paymentRequest.actionId);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("postback", hashMap);
        hashMap2.put("author", createAuthor(client, appUserId));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap2;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/conversations/%s/postback", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new EmptyResponse(status, headers));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * conversationId is used as-is in the path, where the other conversation calls take a
     * Conversation.
     */
    public void subscribeToConversation(String conversationId, Map<String, Object> client, String appUserId, Callback<ConversationResponse> callback) {
        HashMap hashMap = new HashMap();
        // The body holds only the author. The reply is decoded as ConversationData, as in
        // fetchMessages and createConversation.
        hashMap.put("author", createAuthor(client, appUserId));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.body = hashMap;
        builder.path = String.format("/apps/%s/conversations/%s/subscribe", this.appId, conversationId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new ConversationResponse(status, headers, (ConversationData) httpClient.jsonParser.parse(body, ConversationData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * clientId fills the clients segment of the path. The body is built before the check but is
     * sent only for a valid appUser.
     */
    public void updatePushToken(AppUser appUser, String clientId, String pushToken, Callback<EmptyResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("pushNotificationToken", pushToken);
        // When the user is invalid, nothing is sent and callback is never called. The only sign of
        // the failure is the log line from isAppUserValid.
        if (isAppUserValid(appUser, "updatePushToken")) {
            SmoochRequest.Builder builder = SmoochRequest.builder();
            builder.body = hashMap;
            // This is the only PUT in this class, so it is the only call that takes
            // SmoochRequest's PUT branch.
            builder.method = SmoochRequest.HttpMethod.PUT;
            builder.path = String.format("/apps/%s/appusers/%s/clients/%s", this.appId, appUser.getId(), clientId);
            builder.httpClient = this.httpClient;
            builder.authDelegate = this.authDelegate;
            builder.authCallback = this.authCallback;
            builder.callback = new HttpClient.ResponseCallback() {
                @Override
                public void onResponse(int status, Map<String, String> headers, String body) {
                    if (callback != null) {
                        callback.onResult(new EmptyResponse(status, headers));
                    }
                }
            };
            builder.build().execute();
        }
    }

    /**
     * The reply is parsed as AuthData, as in authenticateWithCode.
     */
    public void upgradeAppUser(String clientId, Callback<AuthResponse> callback) {
        HashMap hashMap = new HashMap();
        // The body carries only clientId, and the path holds no app user id.
        hashMap.put("clientId", clientId);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers/upgrade", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int status, Map<String, String> headers, String body) {
                if (callback != null) {
                    callback.onResult(new AuthResponse(status, headers, (AuthData) httpClient.jsonParser.parse(body, AuthData.class)));
                }
            }
        };
        builder.build().execute();
    }
}
