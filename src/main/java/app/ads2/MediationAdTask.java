/*
 * Configures AdTaskBase with the constant 9 and a null final argument.
 */
package app.ads2;

import app.ads.AdSettings;

public final class MediationAdTask extends AdTaskBase {

  public MediationAdTask(AdTaskHost host, AdSettings settings) {
    super(host, settings, 9, null);
  }
}
