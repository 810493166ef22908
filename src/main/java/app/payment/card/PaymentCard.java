/*
 * Immutable, serializable record of card details. It has a helper that reads the numeric month or
 * year out of an expiry string such as "12/25", and a toString that lists all fields.
 */
package app.payment.card;

import java.io.Serializable;

public class PaymentCard implements Serializable
{
    public final String cardNumber;
    public final String expDate;
    public final String securityCode;
    public final String zipCode;
    public final CardType cardType;

    public PaymentCard(String cardNumber, String expDate, String securityCode, String zipCode, CardType cardType)
    {
        this.cardNumber = cardNumber;
        this.expDate = expDate;
        this.securityCode = securityCode;
        this.zipCode = zipCode;
        this.cardType = cardType;
    }

    // Returns the numeric part of the "/"-separated expiry date at the given index, or null if it can't be parsed
    public final Integer parseDatePart(int part)
    {
        if(expDate != null && expDate.contains("/"))
        {
            String[] splitDate = expDate.split("/");
            // Fewer than two parts returns null; for example "12/" splits to just ["12"]. For
            // "12/25", part 0 gives 12 and part 1 gives 25. Other indices are not checked here and
            // throw instead of returning null.
            if(splitDate.length > 1)
            {
                try
                {
                    return Integer.valueOf(splitDate[part]);
                }
                catch (NumberFormatException e)
                {
                    // Text that is not a number yields null instead of an exception. For example,
                    // "/12" gives an empty part 0, which cannot be parsed, so the result is null.
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        return "CreditCard{" +
                "cardNumber='" + cardNumber + '\'' +
                ", expDate='" + expDate + '\'' +
                ", securityCode='" + securityCode + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", cardType=" + cardType +
                '}';
    }
}
