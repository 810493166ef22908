/*
 * A mutable model of one coin transaction. setCoinStatus writes the type field, not status, which
 * setStatus and getStatus use.
 */
package app.ralsavia.model;

/**
 * One coin transaction: type is "income" or "outcome".
 */
public class CoinItem {
    public String coin;
    public String type;
    public String description;
    public String status;

    public String getStatus() {
        return status;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoinStatus(String type) {
        this.type = type;
    }

    public void setDesc(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
