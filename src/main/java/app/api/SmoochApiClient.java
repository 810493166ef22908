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

/**
 * Builds and sends each REST call as a SmoochRequest that carries the shared httpClient and the
 * auth delegate and callback, so any call can be re-sent after a 401. Every path is formatted from
 * appId at call time.
 */
public class SmoochApiClient {
    public static final MediaType JPEG_MEDIA_TYPE = MediaType.get("image/jpeg");
    public final AuthenticationCallback authCallback;
    public final AuthenticationDelegate authDelegate;
    public final HttpClient httpClient;
    /**
     * Not final, so changing it redirects later requests. String.format writes a null appId into
     * the path as the text "null".
     */
    public String appId;

    public SmoochApiClient(HttpClient httpClient, String str, AuthenticationDelegate authenticationDelegate, AuthenticationCallback authenticationCallback) {
        this.httpClient = httpClient;
        this.appId = str;
        this.authDelegate = authenticationDelegate;
        this.authCallback = authenticationCallback;
    }

    /**
     * Exchanges an auth code for auth data. The client map is sent as-is under "client".
     */
    public void authenticateWithCode(String str, Map<String, Object> map, Callback<AuthResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("authCode", str);
        hashMap.put("client", map);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers/authcode", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        // The body is parsed as AuthData only when a callback is set. With no callback the request
        // is still sent and the reply is dropped.
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<AuthResponse> callback2 = callback;
                if (callback2 != null) {
                    // The cast assumes httpClient.jsonParser is an HttpClient.JsonParser; any
                    // other type throws ClassCastException here.
                    callback2.onResult(new AuthResponse(i2, map, (AuthData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, AuthData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * Author block shared by the activity, message, postback and subscribe bodies. The role is
     * always "appUser".
     */
    public final Map<String, Object> createAuthor(Map<String, Object> map, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("role", "appUser");
        hashMap.put("client", map);
        hashMap.put("appUserId", str);
        return hashMap;
    }

    /**
     * The request object is sent as the body unchanged, in the builder's default JSON format.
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
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<AppUserResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new AppUserResponse(i2, map, (AppUserData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, AppUserData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUser must be non-null, since getId() is called without a check. str goes into the body as
     * "intent".
     */
    public void createConversation(String str, AppUser appUser, Callback<ConversationResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("intent", str);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers/%s/conversation", this.appId, appUser.getId());
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str2) {
                Callback<ConversationResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new ConversationResponse(i2, map, (ConversationData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str2, ConversationData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * The only path under /sdk/. No body is sent.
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
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<AppConfigResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new AppConfigResponse(i2, map, (AppConfig) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, AppConfig.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUser must be non-null, because getId() is read without a check.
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
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<AppUserResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new AppUserResponse(i2, map, (AppUserData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, AppUserData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * Returns without sending and without calling back when the conversation or its id is null.
     * The log names "getConversation" as the action.
     */
    public void fetchMessages(Conversation conversation, Callback<ConversationResponse> callback) {
        if (conversation == null || conversation.id == null) {
            Log.e("SmoochApiClient", "Attempted to call " + "getConversation" + " without conversation. Ignoring!");
            return;
        }
        SmoochRequest.Builder builder = SmoochRequest.builder();
        // Empty query map: GET hands queryParams to the transport, and no parameters are added.
        builder.queryParams = new HashMap();
        builder.method = SmoochRequest.HttpMethod.GET;
        builder.path = String.format("/apps/%s/conversations/%s/messages", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<ConversationResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new ConversationResponse(i2, map, (ConversationData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, ConversationData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * appUser must be non-null, because getId() is read without a check.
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
            public void onResponse(int i2, Map<String, String> map, String str) {
                // Unlike the other handlers, this one parses the body before the callback check,
                // so parsing runs even when no callback is set.
                StripeCustomerResponse stripeCustomerResponse = new StripeCustomerResponse(i2, map, (StripeCustomer) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, StripeCustomer.class));
                Callback<StripeCustomerResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(stripeCustomerResponse);
                }
            }
        };
        builder.build().execute();
    }

    /**
     * True when appUser and its id are both present. Otherwise it logs the caller name passed in
     * str and returns false.
     */
    public final boolean isAppUserValid(AppUser appUser, String str) {
        boolean z = appUser == null || appUser.getId() == null;
        if (z) {
            Log.e("SmoochApiClient", "Attempted to call " + str + " without appUser. Ignoring!");
        }
        return !z;
    }

    /**
     * appUser must be non-null. str is the session token.
     */
    public void login(AppUser appUser, String str, Map<String, Object> map, Callback<AppUserResponse> callback) {
        HashMap hashMap = new HashMap();
        String str2 = appUser.appUserId;
        // appUserId and sessionToken are sent together or not at all: both are left out if either
        // is null.
        if (!(str == null || str2 == null)) {
            hashMap.put("appUserId", str2);
            hashMap.put("sessionToken", str);
        }
        // userId and client are put on every login, even when null.
        hashMap.put("userId", appUser.userId);
        hashMap.put("client", map);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/login", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<AppUserResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new AppUserResponse(i2, map, (AppUserData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, AppUserData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * Only the client map goes in the body. The reply body is not parsed.
     */
    public void logout(AppUser appUser, Map<String, Object> map, Callback<EmptyResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("client", map);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers/%s/logout", this.appId, appUser.getId());
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<EmptyResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new EmptyResponse(i2, map));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * str is the activity type and str2 becomes the author's appUserId. conversation must be
     * non-null, since its id is read without a check.
     */
    public void postActivity(Conversation conversation, String str, Map<String, Object> map, String str2, Callback<EmptyResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("type", str);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("activity", hashMap);
        hashMap2.put("author", createAuthor(map, str2));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap2;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/conversations/%s/activity", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<EmptyResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new EmptyResponse(i2, map));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * Builds {"message": ..., "author": ...}. text and role are always present; the other fields
     * are added only when non-null.
     */
    public void postMessage(Conversation conversation, MessageContent messageContent, Map<String, Object> map, String str, Callback<MessageResponse> callback) {
        HashMap hashMap = new HashMap();
        // Compares against the constant first, so a null type yields false instead of throwing.
        boolean equals = MessageType.Location.getValue().equals(messageContent.type);
        hashMap.put("text", messageContent.text);
        hashMap.put("role", "appUser");
        String str2 = messageContent.type;
        if (str2 != null) {
            hashMap.put("type", str2);
        }
        // Coordinates are sent only for Location messages. On other types they are left out even
        // when set.
        if (equals && messageContent.getCoordinates() != null) {
            hashMap.put("coordinates", messageContent.getCoordinates());
        }
        String str3 = messageContent.payload;
        if (str3 != null) {
            hashMap.put("payload", str3);
        }
        Map<String, Object> map2 = messageContent.metadata;
        if (map2 != null) {
            hashMap.put("metadata", map2);
        }
        HashMap hashMap2 = new HashMap();
        hashMap2.put("message", hashMap);
        hashMap2.put("author", createAuthor(map, str));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap2;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/conversations/%s/messages", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<MessageResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new MessageResponse(i2, map, (MessageData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, MessageData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * Only actionId is taken from paymentRequest.
     */
    public void postPostback(Conversation conversation, PaymentRequest paymentRequest, Map<String, Object> map, String str, Callback<EmptyResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("actionId", paymentRequest.actionId);
        HashMap hashMap2 = new HashMap();
        hashMap2.put("postback", hashMap);
        hashMap2.put("author", createAuthor(map, str));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap2;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/conversations/%s/postback", this.appId, conversation.id);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<EmptyResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new EmptyResponse(i2, map));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * str is the conversation id, used as-is in the path, where the other conversation calls take
     * a Conversation.
     */
    public void subscribeToConversation(String str, Map<String, Object> map, String str2, Callback<ConversationResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("author", createAuthor(map, str2));
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.body = hashMap;
        builder.path = String.format("/apps/%s/conversations/%s/subscribe", this.appId, str);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<ConversationResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new ConversationResponse(i2, map, (ConversationData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, ConversationData.class)));
                }
            }
        };
        builder.build().execute();
    }

    /**
     * str fills the clients segment of the path and str2 is the push token. The body is built
     * before the check but is sent only for a valid appUser.
     */
    public void updatePushToken(AppUser appUser, String str, String str2, Callback<EmptyResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("pushNotificationToken", str2);
        // An invalid appUser sends nothing and never invokes the callback.
        if (isAppUserValid(appUser, "updatePushToken")) {
            SmoochRequest.Builder builder = SmoochRequest.builder();
            builder.body = hashMap;
            // The only PUT in this client. SmoochRequest.execute sets Content-Type from bodyFormat
            // for it.
            builder.method = SmoochRequest.HttpMethod.PUT;
            builder.path = String.format("/apps/%s/appusers/%s/clients/%s", this.appId, appUser.getId(), str);
            builder.httpClient = this.httpClient;
            builder.authDelegate = this.authDelegate;
            builder.authCallback = this.authCallback;
            builder.callback = new HttpClient.ResponseCallback() {
                @Override
                public void onResponse(int i2, Map<String, String> map, String str) {
                    Callback<EmptyResponse> callback2 = callback;
                    if (callback2 != null) {
                        callback2.onResult(new EmptyResponse(i2, map));
                    }
                }
            };
            builder.build().execute();
        }
    }

    /**
     * str is sent as "clientId". The reply is parsed as AuthData, as in authenticateWithCode.
     */
    public void upgradeAppUser(String str, Callback<AuthResponse> callback) {
        HashMap hashMap = new HashMap();
        hashMap.put("clientId", str);
        SmoochRequest.Builder builder = SmoochRequest.builder();
        builder.body = hashMap;
        builder.method = SmoochRequest.HttpMethod.POST;
        builder.path = String.format("/apps/%s/appusers/upgrade", this.appId);
        builder.httpClient = this.httpClient;
        builder.authDelegate = this.authDelegate;
        builder.authCallback = this.authCallback;
        builder.callback = new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int i2, Map<String, String> map, String str) {
                Callback<AuthResponse> callback2 = callback;
                if (callback2 != null) {
                    callback2.onResult(new AuthResponse(i2, map, (AuthData) ((HttpClient.JsonParser) SmoochApiClient.this.httpClient.jsonParser).parse(str, AuthData.class)));
                }
            }
        };
        builder.build().execute();
    }
}
