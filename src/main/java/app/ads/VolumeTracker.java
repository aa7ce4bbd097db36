/*
 * Holds a volume and an enabled flag guarded by the instance lock, and reads the device's
 * music-stream volume as a fraction of its maximum.
 */
package app.ads;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeTracker {

  public boolean enabled = false;
  public float volume = 1.0F;

  /**
   * A negative stored volume reads as 1.0, so -1 means full volume; 0 and above are returned as
   * stored.
   */
  public final float getVolume() {
    synchronized (this) {
      boolean nonNegative = this.volume >= 0.0F;

      try {
        if (!nonNegative) {
          return 1.0F;
        }
      } catch (Throwable e) {
        throw new IllegalMonitorStateException();
      }

      return this.volume;
    }
  }

  public final boolean isEnabled() {
    boolean result = false;
    synchronized (this) {
      result = this.enabled;
      return result;
    }
  }

  /**
   * Returns 0 when there is no audio service or the maximum is 0, which avoids dividing by zero;
   * volume 5 of 15 gives about 0.33.
   */
  public static float getDeviceVolumeRatio(final Context context) {
    AudioManager audioManager = ((AudioManager) context.getSystemService("audio"));
    if (audioManager == null) {
      return 0.0F;
    }

    int maxVolume = audioManager.getStreamMaxVolume(3);
    int currentVolume = audioManager.getStreamVolume(3);
    return maxVolume == 0 ? 0.0F : (float) currentVolume / (float) maxVolume;
  }
}
