/*
 * Checks parseDatePart on a card's expiry string: index 0 reads the number before the slash and
 * index 1 the number after it, while an empty or non-numeric part gives null instead of throwing.
 */
package app.payment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PaymentCardTest {
    private static PaymentCard card(String expDate) {
        return new PaymentCard("4242424242424242", expDate, "123", "12345", null);
    }

    @Test
    public void parseDatePartReadsMonthAndYearOrGivesNull() {
        assertEquals(Integer.valueOf(12), card("12/25").parseDatePart(0));
        assertEquals(Integer.valueOf(25), card("12/25").parseDatePart(1));
        assertNull(card("12/").parseDatePart(0));
        assertNull(card("ab/cd").parseDatePart(0));
    }
}
