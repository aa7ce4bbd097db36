/*
 * Pairs a nickname with a KeyHolder by passing both to NamedKeyBase.
 */
package app.security;

public final class NamedKeyHolder extends NamedKeyBase {
  public NamedKeyHolder(String nickname, KeyHolder key) {
    super(nickname, key);
  }
}
