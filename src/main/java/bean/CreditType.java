package bean;

/**
 * One Key/Value entry of a dictionary reply: the label shown and the value sent.
 */
public class CreditType {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
