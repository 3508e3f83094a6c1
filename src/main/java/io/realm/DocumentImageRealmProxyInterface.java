/*
 * Declares realmGet$/realmSet$ pairs for two String fields and one byte[] image field.
 */
package io.realm;

public interface DocumentImageRealmProxyInterface {
    public String realmGet$type();
    public byte[] realmGet$image();
    public String realmGet$name();
    public void realmSet$type(String value);
    public void realmSet$image(byte[] value);
    public void realmSet$name(String value);
}
