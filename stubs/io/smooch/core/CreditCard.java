// Stands in for the chat SDK's credit card; callers only pass it on to the chat core.
package io.smooch.core;

public class CreditCard {
}
