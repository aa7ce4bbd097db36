/*
 * Names a concrete ResponseListener type with no added behaviour; StringRequest stores one as its
 * callback.
 */
package app.ads;

import app.ads2.ResponseListener;

public final class ResponseCallback extends ResponseListener {}
