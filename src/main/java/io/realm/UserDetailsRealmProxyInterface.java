/*
 * Declares realmGet$/realmSet$ accessor pairs for four String fields, including password, each
 * setter mirroring its getter.
 */
package io.realm;

public interface UserDetailsRealmProxyInterface {
    public String realmGet$email();
    public String realmGet$name();
    public String realmGet$password();
    public String realmGet$mobile();
    public void realmSet$email(String value);
    public void realmSet$name(String value);
    public void realmSet$password(String value);
    public void realmSet$mobile(String value);
}
