// Stand-in for the ads library's initialization status, handed to the completion listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
